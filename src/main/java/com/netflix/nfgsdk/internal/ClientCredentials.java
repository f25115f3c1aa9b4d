/*
 * Credentials contract that adds a token to the base credentials.
 */
package com.netflix.nfgsdk.internal;

import app.credentials.CredentialsBase;

public interface ClientCredentials extends CredentialsBase {
    String getToken();
}
