/*
 * Loads client credentials once per process from a text file in the app's assets and caches them
 * in a static field. getCredentials calls readConfig, which joins the file's lines and passes the
 * result to TokenDecoder. Fields of the decoded token's header, plus its signature, become the
 * arguments of the ClientCredentialsImpl constructor. Because the method is synchronized, callers
 * that arrive together on first use read the file only once. A failure leaves the cache empty, so
 * a later call tries again.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.mediaclient.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import app.token.SignedToken;
import app.token.TokenDecoder;
import app.token.TokenHeader;

public abstract class CredentialsProvider {
    static String configFileName;
    /**
     * Null until the first successful getCredentials call. Once it is set, getCredentials returns
     * it without reading the file again.
     */
    public static ClientCredentialsImpl instance;
    static String initFailedMessage;
    static String ioErrorMessage;
    static String loadErrorMessage;
    static String loadedMessage;
    static String logTag;
    public static int version = 6856;

    public static synchronized ClientCredentials getCredentials(Context context) {
        ClientCredentialsImpl clientCredentialsImpl = instance;
        if (clientCredentialsImpl != null) {
            return clientCredentialsImpl;
        }
        String appId;
        int keyVersion;
        String keySecret;
        String token;
        // Any failure while reading or decoding the file, unchecked ones included, is logged and
        // rethrown wrapped in a RuntimeException, so this method never returns null.
        try {
            SignedToken decoded = readConfig(context);
            TokenHeader header = decoded.getHeader();
            // The header's key id becomes the app id, its version becomes the key version and its
            // algorithm field becomes the key secret. The token's signature becomes the token.
            appId = header.getKeyId();
            keyVersion = header.getVersion();
            keySecret = header.getAlgorithm();
            token = decoded.getSignature();
            Log.debug(logTag, loadedMessage);
        } catch (Throwable exception2) {
            Object[] args = {exception2};
            Log.warnWithArgs(logTag, loadErrorMessage, args);
            throw new RuntimeException(exception2);
        }
        try {
            // An IllegalArgumentException from the constructor (blank app id or secret) is not
            // caught here and reaches the caller unchanged. Only the constructor's declared
            // IOException is turned into an IllegalStateException.
            ClientCredentialsImpl clientCredentialsImpl2 = new ClientCredentialsImpl(appId, keyVersion, keySecret, token);
            instance = clientCredentialsImpl2;
            return clientCredentialsImpl2;
        } catch (IOException exception) {
            Log.errorWithThrowable(logTag, ioErrorMessage, exception);
            throw new IllegalStateException(initFailedMessage, exception);
        }
    }

    public static SignedToken readConfig(Context context) throws IOException, JSONException {
        String fileName = configFileName;
        StringBuilder tokenString = new StringBuilder();
        // The file name comes from the static configFileName, and the asset stream is decoded as
        // UTF-8.
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            // Line breaks are dropped, so a token split across several lines is joined into one
            // string before decoding.
            tokenString.append(line);
        }
        reader.close();
        return TokenDecoder.decode(tokenString.toString());
    }

    static {
        initStrings(false);
    }

    // Fills the static strings from their obfuscated form.
    public static void initStrings(boolean unusedForNow) {
        if (unusedForNow) {
            initStrings(false);
        }
        logTag = GameAppContext.decryptString("");
        initFailedMessage = GameAppContext.decryptString("");
        loadedMessage = GameAppContext.decryptString("");
        ioErrorMessage = GameAppContext.decryptString("");
        configFileName = GameAppContext.decryptString("");
        loadErrorMessage = GameAppContext.decryptString("");
    }
}
