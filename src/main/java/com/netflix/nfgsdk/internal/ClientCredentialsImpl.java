/*
 * Checks and holds one set of client credentials: an app id, a key version, a token, and a secret
 * key built from an encoded secret string. The class initializer fills the static message and
 * algorithm strings through GameAppContext.decryptString, so they are set before any constructor
 * can run. The fields are final, so an instance does not change after it is built.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.EncodingUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.io.IOException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

class ClientCredentialsImpl implements ClientCredentials {
    /**
     * Algorithm name given to SecretKeySpec. It is assigned only in initStrings.
     */
    static String keyAlgorithm;
    static String logTag;
    static String missingAppIdMessage;
    static String missingKeyMessage;
    static String missingSecretMessage;
    private final String appId;
    private final int keyVersion;
    private final SecretKey secretKey;
    private final String token;

    static {
        initStrings(false);
    }

    // Fills the static strings from their obfuscated form.
    public static void initStrings(boolean unusedForNow) {
        // Passing true just runs the assignments twice. The static block passes false.
        if (unusedForNow) {
            initStrings(false);
        }
        missingAppIdMessage = GameAppContext.decryptString("");
        missingKeyMessage = GameAppContext.decryptString("");
        missingSecretMessage = GameAppContext.decryptString("");
        logTag = GameAppContext.decryptString("");
        keyAlgorithm = GameAppContext.decryptString("");
    }

    public ClientCredentialsImpl(String appId2, int keyVersion2, String keySecret, String token2) throws IOException {
        // A blank app id or a blank secret stops construction with an exception. A blank token is
        // only logged and is then stored as given, so getToken can return a blank value.
        if (StringUtils.isBlank(appId2)) {
            throw new IllegalArgumentException(missingAppIdMessage);
        } else if (StringUtils.isBlank(keySecret)) {
            throw new IllegalArgumentException(missingSecretMessage);
        } else {
            if (StringUtils.isBlank(token2)) {
                Log.error(logTag, missingKeyMessage);
            }
            this.appId = appId2;
            this.keyVersion = keyVersion2;
            this.token = token2;
            // EncodingUtils.decode turns the secret text into raw bytes, and the whole byte array
            // becomes the key under keyAlgorithm.
            byte[] keySecretBytes = EncodingUtils.decode(keySecret);
            this.secretKey = new SecretKeySpec(keySecretBytes, 0, keySecretBytes.length, keyAlgorithm);
        }
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public SecretKey getSecretKey() {
        return this.secretKey;
    }

    @Override
    public int getKeyVersion() {
        return this.keyVersion;
    }

    @Override
    public String getToken() {
        return this.token;
    }
}
