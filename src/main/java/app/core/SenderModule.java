/*
 * One static, mutable RequestSender, shared by every reader of the class.
 */
package app.core;

/** Holds the request sender that service holders are built with. */
public final class SenderModule {
    public static RequestSender sender;
}
