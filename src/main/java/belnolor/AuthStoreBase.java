package belnolor;

/** Where the auth check keeps the gamer access token it is given. */
public abstract class AuthStoreBase {
}
