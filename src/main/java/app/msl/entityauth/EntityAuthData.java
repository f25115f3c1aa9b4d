/*
 * Narrows the constructor to this package's EntityAuthScheme, so every scheme passed has
 * registered itself by name.
 */
package app.msl.entityauth;

/** Entity-authentication data of a registered scheme (see {@link entityauth.EntityAuthData}). */
public abstract class EntityAuthData extends entityauth.EntityAuthData {
    protected EntityAuthData(EntityAuthScheme scheme) {
        super(scheme);
    }
}
