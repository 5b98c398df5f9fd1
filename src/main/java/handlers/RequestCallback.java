package handlers;

/** Told how a built request went. */
public interface RequestCallback {
}
