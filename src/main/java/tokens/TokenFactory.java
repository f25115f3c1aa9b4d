/*
 * Implementations supply getIdentity, the only member, as a string.
 */
package tokens;

/** The token factory of an MSL context. */
public interface TokenFactory {
    String getIdentity();
}
