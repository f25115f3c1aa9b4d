// Stand-in for the maker's message-security library (com.netflix.msl.auth), which no public registry serves.
// Written from this project's callers only: a message's master token, as a message dump reads it.
package com.netflix.msl.auth;

import app.msl.settings.MslSettings;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.core.CryptoMode;
import com.netflix.msl.io.MslEncoderException;

public abstract class MasterToken {
    /** The token's scheme: its name and whether it secures the message. */
    public static final class Scheme {
        public String name;
        public boolean secure;
    }

    public Scheme scheme;

    public abstract String getIdentity();

    public abstract Object getData(MslSettings settings, CryptoMode mode) throws MslCryptoException, MslEncoderException;
}
