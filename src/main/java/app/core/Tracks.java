package app.core;

/** The tracks of the current item. */
public class Tracks {
}
