package app.core;

/**
 * Root of the text helper classes; it holds no members.
 */
public class TextRoot {
}
