/*
 * Only one kind exists, DEFAULT, so the choice never varies.
 */
package auth;

/** Which crypto a {@link MasterTokenIdentity} is made for. */
public enum AuthKind {
    DEFAULT
}
