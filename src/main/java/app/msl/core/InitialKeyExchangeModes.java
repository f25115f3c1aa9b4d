/*
 * A mutable HashSet that starts out holding only KeyExchangeMode.DEFAULT; callers may add or
 * remove modes afterwards.
 */
package app.msl.core;

import app.msl.settings.KeyExchangeMode;

import java.util.HashSet;

/** The key-exchange modes a session's MSL context is built with: the one mode clients use. */
public final class InitialKeyExchangeModes extends HashSet<KeyExchangeMode> {
    public InitialKeyExchangeModes(MslSessionBase session) {
        add(KeyExchangeMode.DEFAULT);
    }
}
