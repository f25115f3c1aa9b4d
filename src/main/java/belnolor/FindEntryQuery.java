package belnolor;

/** Where the auth check keeps when the player's game access runs out. */
public interface FindEntryQuery {
}
