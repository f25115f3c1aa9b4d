package app.auth;

public interface Constants {
    /** An empty byte array. */
    static final byte[] EMPTY_BYTES = new byte[] {};
}
