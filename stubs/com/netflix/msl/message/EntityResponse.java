// Stand-in for the maker's message-security library (com.netflix.msl.message), which no public registry serves.
// Written from this project's callers only: a message header, as a message dump reads it.
package com.netflix.msl.message;

import com.netflix.msl.auth.MasterToken;
import com.netflix.msl.core.MslEncodable;
import com.netflix.msl.tokens.KeyEntry;
import com.netflix.msl.tokens.MasterTokenData;
import com.netflix.msl.user.UserIdToken;

import java.util.List;

public class EntityResponse extends Response {
    /** The sending entity's token; times in seconds since the epoch. */
    public static final class Entity {
        public long serialNumber;
        public long expiration;
        public Object attributes;
        public long renewalWindow;
        public long start;
    }

    public MasterToken masterToken;
    public MasterTokenData tokenData;
    public MslEncodable cacheValue;
    public Entity entity;
    public boolean renewable;
    public boolean handshake;
    public long id;
    public Object details;
    public MslEncodable token;
    public List<UserIdToken> userIdTokens;
    public MslEncodable userAuthData;
    public List<KeyEntry> keyEntries;
}
