package app.core;

/** The commands a player offers. */
public class PlayerCommands {
}
