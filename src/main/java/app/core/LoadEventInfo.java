package app.core;

/** Information about a load. */
public class LoadEventInfo {
}
