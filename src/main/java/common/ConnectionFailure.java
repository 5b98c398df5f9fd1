package common;

/** Why a client could not connect to its remote service. */
public final class ConnectionFailure {
}
