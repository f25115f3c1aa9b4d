/*
 * A named identity whose every instance records itself by name in a shared registry. Equality and
 * hashing use only the name, so instances of any subclass with the same name compare equal.
 */
package messaging;

import java.util.HashMap;

public class EntityName implements keyexchange.KeyExchangeScheme {
    /**
     * The constructor locks on this map while writing; a new instance whose name is already
     * present replaces the earlier entry.
     */
    public static final HashMap registry = new HashMap();

    public static final EntityName DEFAULT;

    static {
        // Created only to be registered; no field keeps a reference to it.
        new EntityName( EntityType.decodeString(""));
        DEFAULT = new EntityName( EntityType.decodeString(""));
    }

    public final String name;

    public EntityName(String name) {
        this.name = name;
        synchronized (registry) {
            registry.put(name, this);
        }
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EntityName && this.name.equals(((EntityName) obj).name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
