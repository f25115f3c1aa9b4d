package app.crypto;

/** The crypto settings a DRM-backed MSL context is made with. */
public interface CryptoSettings {
}
