// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only: the identity migration failed while the device was offline.
package com.netflix.msl;

public class EsnMigrationFailedNoNetworkException extends EsnMigrationFailedException {
    public EsnMigrationFailedNoNetworkException() {
        super();
    }
}
