package app.core;

/** The data a load is for. */
public class MediaLoadData {
}
