package crypto;

/** The crypto context of an MSL context or of a master token (the sealing side: {@link app.msl.crypto.AuthData}). */
public interface CryptoContext extends app.msl.crypto.AuthData {
}
