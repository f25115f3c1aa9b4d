package tokens;

/** The entity-authentication factory an MSL context hands out for a {@link FactoryKey}. */
public interface Factory extends entityauth.EntityAuthFactory {
}
