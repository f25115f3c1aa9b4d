// Stand-in for the maker's message-security library (com.netflix.msl.core), which no public registry serves.
// Written from this project's callers only: the mode a token is encoded in for a message dump.
package com.netflix.msl.core;

public enum CryptoMode {
    DEFAULT
}
