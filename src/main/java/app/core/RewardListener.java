package app.core;

/** Told of rewards an ad earns. */
public interface RewardListener {
}
