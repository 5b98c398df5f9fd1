package app.core;

/** A handler made by a Clock. */
public interface HandlerWrapper {
}
