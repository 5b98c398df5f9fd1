package crypto;

/** The parameters of a key, without its key material. */
public interface KeyParameters {
}
