package client;

/** Details of the current ad. */
public interface AdInfo {
}
