// Stand-in for the maker's message-security library (com.netflix.msl.tokens), which no public registry serves.
// Written from this project's callers only: a master token's contents; times in seconds since the epoch.
package com.netflix.msl.tokens;

public class MasterTokenData {
    public String identity;
    public Object issuer;
    public long renewalWindow;
    public Object attributes;
    public long expiration;
    public long sequenceNumber;
    public Object sessionData;
    public long serialNumber;
}
