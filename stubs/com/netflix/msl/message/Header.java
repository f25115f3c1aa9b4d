// Stand-in for the maker's message-security library (com.netflix.msl.message), which no public registry serves.
// Written from this project's callers only: an error header, as a message dump reads it.
package com.netflix.msl.message;

import com.netflix.msl.auth.MasterToken;

public class Header extends Response {
    public String text;
    public int code;
    public long id;
    public Object details;
    public String note;
    /** Seconds since the epoch, or null. */
    public Long timestamp;
    public MasterToken masterToken;
}
