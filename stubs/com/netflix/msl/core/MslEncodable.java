// Stand-in for the maker's message-security library (com.netflix.msl.core), which no public registry serves.
// Written from this project's callers only: something that encodes itself to bytes for a message dump.
package com.netflix.msl.core;

import app.msl.settings.MslSettings;
import com.netflix.msl.io.MslEncoderException;

public interface MslEncodable {
    /** The format tokens are dumped in. */
    int ENCODING_FORMAT = 0;

    byte[] encode(MslSettings settings, CryptoMode mode) throws MslEncoderException;
}
