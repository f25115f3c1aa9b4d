package app.network3;

/** Hands the transport the Android context it runs in. */
public interface ContextProvider {
}
