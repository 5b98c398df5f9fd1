/*
 * Single-method serializer, the counterpart of ParametersParser; failures surface as
 * GeneralSecurityException.
 */
package app.core;

import crypto.KeyParameters;

import java.security.GeneralSecurityException;

/** Turns key parameters into a serialization. */
public interface ParametersSerializer {
    Serialization serializeParameters(KeyParameters parameters) throws GeneralSecurityException;
}
