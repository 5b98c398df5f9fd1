/*
 * Single-method parser; implementations throw GeneralSecurityException when a serialization cannot
 * become parameters.
 */
package app.core;

import crypto.KeyParameters;

import java.security.GeneralSecurityException;

/** Turns a serialization back into key parameters. */
public interface ParametersParser {
    KeyParameters parseParameters(Serialization serialization) throws GeneralSecurityException;
}
