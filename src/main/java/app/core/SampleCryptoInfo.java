package app.core;

/** How a sample is encrypted. */
public class SampleCryptoInfo {
}
