/*
 * Names an entity-authentication scheme as a factory key; getName and toString both return the
 * name given at construction, unchanged.
 */
package entityauth;

import tokens.FactoryKey;

/** A way an entity authenticates itself in a message, known by its name. */
public class EntityAuthScheme implements FactoryKey {
    public final String name;

    public EntityAuthScheme(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
