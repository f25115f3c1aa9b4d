/*
 * Each new instance replaces any earlier one of the same name in the shared concurrent registry,
 * so the last one constructed wins a lookup.
 */
package app.msl.entityauth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An entity-authentication scheme that registers itself by name, so that a context can look it up. */
public class EntityAuthScheme extends entityauth.EntityAuthScheme {
    public static final Map<String, EntityAuthScheme> registry = new ConcurrentHashMap<>();

    public EntityAuthScheme(String name) {
        super(name);
        registry.put(name, this);
    }
}
