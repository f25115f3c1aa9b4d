// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only: the server answered with an error message; it is kept as `a`.
package com.netflix.msl;

import app.msl.response.MslErrorMessage;

public class MslErrorException extends MslException {
    public final MslErrorMessage a;

    public MslErrorException(MslErrorMessage error) {
        super(null, String.valueOf(error));
        this.a = error;
    }
}
