/*
 * Wraps one Widevine MediaDrm through a key exchange and its later use. getEnvelope opens a
 * session and builds an offline key request. create feeds the server's response into that session
 * and records the key set ID, and restore reopens a stored key set in a new session. getCipher
 * turns a token's session into a CipherEngine for encrypt and decrypt, while isRetryable and
 * handleFailure sort failures. A SecureToken carries the IDs between calls and is updated in
 * place.
 */
package app.auth;

import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import app.crypto.CipherEngine;
import app.errors.Identity;
import app.errors.SecureToken;
import app.errors.TokenEnvelope;
import app.keyexchange.NullableLongAdapter;
import app.net.DrmCallbacks;
import app.net.DrmDeviceAuthAgent;
import app.network.ActivityTracker;
import drm.MediaDrmWrapper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ClientIdentity;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.HashMap;

/**
 * What a DRM session works with: the device's {@link MediaDrm}, where failures are reported and who hears the
 * outcome.
 */
public abstract class DrmSessionBase {
    public static final String TAG = WidevineDeviceInfo.decodeString("");
    public static final byte[] EMPTY_RESULT = Constants.EMPTY_BYTES;
    /** The algorithms of a MediaDrm crypto session (the only ones it offers). */
    static final String CIPHER_ALGORITHM = "AES/CBC/NoPadding";
    static final String MAC_ALGORITHM = "HmacSHA256";

    /** The agent the session works for. */
    public final DrmDeviceAuthAgent agent;
    /** Hears how the session's key check ended. */
    public final DrmCallbacks listener;
    /** Where failures are reported. */
    public final ErrorCallback callback;
    public final ActivityTracker tracker;
    /** The session's MediaDrm. */
    public final MediaDrmWrapper mediaDrm;

    public DrmSessionBase(DrmDeviceAuthAgent agent, DrmCallbacks listener, ErrorCallback callback,
                          ActivityTracker tracker) throws UnsupportedSchemeException {
        this.agent = agent;
        this.listener = listener;
        this.callback = callback;
        this.tracker = tracker;
        this.mediaDrm = new MediaDrmWrapper(ClientIdentity.WIDEVINE_UUID);
    }

    /** Whether the MediaDrm failed in a way that a fresh try can get past (its state was lost or reset). */
    public boolean isRetryable(Throwable t) {
        if (t instanceof MediaDrm.MediaDrmStateException) {
            return true;
        }
        // MediaDrmResetException exists only from API 23; the version test runs first, so older
        // devices never evaluate the instanceof.
        return Build.VERSION.SDK_INT >= 23 && t instanceof MediaDrmResetException;
    }

    /**
     * The crypto session of a key set: the token's DRM session, which is opened (and the token's stored keys
     * restored into it) when the token has none. Null when the token holds no keys.
     */
    public CipherEngine getCipher(SecureToken token) throws Exception {
        // Returns null when there is no token or neither ID is set; with only a session ID, the
        // restore below is skipped and that session is used as is.
        if (token == null || (token.sessionId == null && token.keySetId == null)) {
            return null;
        }
        if (token.sessionId == null) {
            byte[] sessionId = mediaDrm.drm.openSession();
            try {
                mediaDrm.restoreKeys(sessionId, token.keySetId.rawBytes, new HashMap<String, String>());
            } catch (Exception e) {
                // Closes the session just opened so that a failed restore does not leave it open,
                // then rethrows the original exception unchanged.
                mediaDrm.closeSession(sessionId);
                throw e;
            }
            // Stored on the token so that later getCipher calls, such as a second encrypt, reuse
            // this session instead of opening another.
            token.sessionId = sessionId;
        }
        final MediaDrm.CryptoSession session =
                mediaDrm.drm.getCryptoSession(token.sessionId, CIPHER_ALGORITHM, MAC_ALGORITHM);
        // Reorders the arguments: CipherEngine takes key, iv, data, while CryptoSession takes key
        // ID, data, iv.
        return new CipherEngine() {
            @Override
            public byte[] encrypt(byte[] key, byte[] iv, byte[] plaintext) {
                return session.encrypt(key, plaintext, iv);
            }

            @Override
            public byte[] decrypt(byte[] key, byte[] iv, byte[] ciphertext) {
                return session.decrypt(key, ciphertext, iv);
            }

            @Override
            public boolean verify(byte[] key, byte[] data, byte[] signature) {
                return session.verify(key, data, signature);
            }

            /** Signs {@code message} with the key {@code keyId} names. */
            @Override
            public byte[] sign(byte[] keyId, byte[] message) {
                return session.sign(keyId, message);
            }
        };
    }

    /** Encrypts {@code data} with the key {@code keyId} of the token's key set. */
    public byte[] encrypt(SecureToken token, Identity keyId, byte[] data, byte[] iv) throws Exception {
        CipherEngine cipher = getCipher(token);
        // getCipher runs before keyId is checked, so a token without a session still gets one
        // opened even when the result is null.
        return cipher == null || keyId == null ? null : cipher.encrypt(keyId.rawBytes, iv, data);
    }

    /** Decrypts {@code data} with the key {@code keyId} of the token's key set. */
    public byte[] decrypt(SecureToken token, Identity keyId, byte[] data, byte[] iv) throws Exception {
        CipherEngine cipher = getCipher(token);
        return cipher == null || keyId == null ? null : cipher.decrypt(keyId.rawBytes, iv, data);
    }

    /** Reports a failure that a fresh try did not get past; false: the operation gives up. */
    public boolean handleFailure(Throwable t) {
        // Always returns false after logging and reporting; the status code passed on is the b()
        // of the Status that classifyError returns.
        Log.errorWithThrowable(TAG, WidevineDeviceInfo.decodeString(""), t);
        callback.reportError(callback.classifyError(t).b(), t);
        return false;
    }

    /**
     * Opens a DRM session and makes its key request: the request the key exchange sends, holding the session that
     * the server's key response goes into.
     */
    public final TokenEnvelope getEnvelope() {
        SecureToken token = new SecureToken();
        try {
            // The session ID goes on the token first, so that the catch can close it if
            // getKeyRequest fails.
            token.sessionId = mediaDrm.drm.openSession();
            // Uses empty init data, an offline key type and no optional parameters; only the
            // request bytes are kept, in token.data.
            token.data = mediaDrm.drm.getKeyRequest(token.sessionId, Constants.EMPTY_BYTES,
                    WidevineDeviceInfo.decodeString(""), MediaDrm.KEY_TYPE_OFFLINE,
                    new HashMap<String, String>()).getData();
        } catch (Throwable t) {
            if (token.sessionId != null) {
                mediaDrm.closeSession(token.sessionId);
            }
            // Any failure, checked or not, leaves as an unchecked IllegalStateException wrapping
            // KeyRequestFailedException, so the method declares no exceptions.
            throw new IllegalStateException(new KeyRequestFailedException(WidevineDeviceInfo.decodeString(""), t));
        }
        return new TokenEnvelope(token);
    }

    /** Puts the server's key response into the request's session and stores its keys: the key set that results. */
    public SecureToken create(NullableLongAdapter request, byte[] keyResponse) {
        // The cast expects the TokenEnvelope that getEnvelope returned; its token is updated in
        // place, so the envelope and the result share one object.
        SecureToken token = ((TokenEnvelope) request).source;
        try {
            // For an offline key, provideKeyResponse returns the key set ID, which restore later
            // takes to rebuild the session.
            token.keySetId = new Identity(mediaDrm.drm.provideKeyResponse(token.sessionId, keyResponse));
        } catch (Throwable t) {
            throw new IllegalStateException(
                    new ProvideKeyResponseFailedException(WidevineDeviceInfo.decodeString(""), t));
        }
        return token;
    }

    /** The key set stored under {@code keySetId}, restored into a fresh DRM session. */
    public SecureToken restore(Identity keySetId) throws RestoreKeyFailedException {
        SecureToken token = new SecureToken();
        token.keySetId = keySetId;
        try {
            byte[] sessionId = mediaDrm.drm.openSession();
            // Set before restoreKeys so that a failed restore can close the session; if
            // openSession itself fails, sessionId stays null and nothing is closed.
            token.sessionId = sessionId;
            mediaDrm.restoreKeys(sessionId, keySetId.rawBytes, new HashMap<String, String>());
        } catch (Throwable t) {
            if (token.sessionId != null) {
                mediaDrm.closeSession(token.sessionId);
            }
            // Unlike getEnvelope and create, this method surfaces failures as a checked
            // RestoreKeyFailedException.
            throw new RestoreKeyFailedException(WidevineDeviceInfo.decodeString(""), t);
        }
        return token;
    }
}
