// Stand-in for the maker's JSON library: only its exception, which the message layer catches around a response's
// parsing. Unchecked, as its callers neither declare nor always catch it.
package com.netflix.android.org.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }
}
