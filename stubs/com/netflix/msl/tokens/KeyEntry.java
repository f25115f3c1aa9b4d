// Stand-in for the maker's message-security library (com.netflix.msl.tokens), which no public registry serves.
// Written from this project's callers only: a named token a message carries; start and end are -1 when unbounded.
package com.netflix.msl.tokens;

public class KeyEntry {
    public String name;
    public byte[] data;
    public boolean primary;
    public boolean required;
    public long start;
    public long end;
}
