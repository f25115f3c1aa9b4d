package app.msl.entityauth;

/** The entity-authentication factory an MSL context holds for a scheme. */
public interface EntityAuth extends entityauth.EntityAuthFactory {
}
