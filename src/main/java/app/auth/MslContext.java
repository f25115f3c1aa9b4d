/*
 * Holds the crypto settings and token store it is given, in package-visible fields, without
 * checks.
 */
package app.auth;

import app.crypto.CryptoSettings;
import app.errors.SecureToken;

public class MslContext {

	CryptoSettings settings;
	SecureToken tokenStore;
	

	public MslContext(CryptoSettings settings, SecureToken tokenStore) {
		this.settings = settings;
		this.tokenStore = tokenStore;
	}

}
