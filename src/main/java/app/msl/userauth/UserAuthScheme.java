/*
 * Each constructor call puts the new scheme into a static concurrent map keyed by name, and a
 * later scheme with the same name replaces the earlier entry.
 */
package app.msl.userauth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A user-authentication scheme that registers itself by name, so that a context can look it up. */
public class UserAuthScheme {
    public static final Map<String, UserAuthScheme> registry = new ConcurrentHashMap<>();

    public final String name;

    public UserAuthScheme(String name) {
        this.name = name;
        // A null name throws NullPointerException here, because ConcurrentHashMap rejects null
        // keys.
        registry.put(name, this);
    }

    @Override
    public String toString() {
        return name;
    }
}
