// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only: moving the stored tokens to a new device identity failed.
package com.netflix.msl;

public class EsnMigrationFailedException extends Exception {
    public EsnMigrationFailedException() {
        super();
    }

    public EsnMigrationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
