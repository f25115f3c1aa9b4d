package tokens;

/** A key that an MSL context looks an entity-authentication factory up by. */
public interface FactoryKey {
}
