/*
 * Wraps a DrmSessionBase so that encrypt, decrypt, sign and verify each get one retry. Each
 * operation runs once; if isRetryable accepts the error, token.sessionId is cleared and the
 * operation runs again. A second failure goes to handleFailure and is then wrapped in that
 * operation's checked exception, except verify, which returns false instead of throwing. In
 * encrypt, decrypt and sign a null result is returned as DrmSessionBase.EMPTY_RESULT. Log messages
 * are static strings set by initMessages when the class loads.
 */
package app.drm.session;

import com.netflix.mediaclient.Log;
import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;

import java.util.Objects;

import app.auth.DrmSessionBase;
import app.auth.DrmSessionManager;
import app.auth.WidevineSessionManager;
import app.crypto.CipherEngine;
import app.errors.Identity;
import app.errors.SecureToken;
import app.keyexchange.NullableLongAdapter;

public final class RetryingCryptoContext {
    public final DrmSessionBase cryptoContext;

    static String encryptNoKeyMessage;
    static String verifyResultPrefix;
    static String decryptLogTag;
    static String defaultIdentity;
    static String signNoKeyMessage;
    static String verifyNoKeyMessage;
    static String signNoKeyFallbackMessage;

    static {
        initMessages(false);
    }

    /**
     * As in the other initializers, isAvail true only adds an earlier pass with false, and all
     * seven fields end up assigned.
     */
    public static void initMessages(boolean isAvail) {
        if (isAvail) {
            initMessages(false);
        }
        encryptNoKeyMessage = MslAppDependencies.xorDecode("");
        verifyResultPrefix = MslAppDependencies.xorDecode("");
        decryptLogTag = MslAppDependencies.xorDecode("");
        defaultIdentity = MslAppDependencies.xorDecode("");
        signNoKeyMessage = MslAppDependencies.xorDecode("");
        verifyNoKeyMessage = MslAppDependencies.xorDecode("");
        signNoKeyFallbackMessage = MslAppDependencies.xorDecode("");
    }

    public final byte[] encryptWithRetry(SecureToken token, Identity identity, byte[] input, byte[] input2) throws EncryptFailedException {
        DrmSessionBase context = this.cryptoContext;
        // Only forces a NullPointerException here if cryptoContext is null.
        context.getClass();
        byte[] result = null;
        try {
            result = context.encrypt(token, identity, input, input2);
        } catch (Throwable all) {
            // Example: the first encrypt throws a retryable error, sessionId is cleared, and the
            // retry returns null, so the caller gets EMPTY_RESULT. If the retry throws instead,
            // handleFailure sees the error before it is wrapped.
            if (context.isRetryable(all)) {
                token.sessionId = null;
                try {
                    result = context.encrypt(token, identity, input, input2);
                } catch (Throwable th) {
                    context.handleFailure(th);
                    throw new EncryptFailedException(th.getMessage(), th);
                }
            } else {
                // A non-retryable error is wrapped at once, without calling handleFailure.
                throw new EncryptFailedException(all.getMessage(), all);
            }
        }
        return result == null ? DrmSessionBase.EMPTY_RESULT : result;
    }

    public final byte[] decryptWithRetry(SecureToken token, Identity identity, byte[] input, byte[] input2) throws DecryptFailedException {
        DrmSessionBase context = this.cryptoContext;
        context.getClass();
        Log.debug(DrmSessionBase.TAG, decryptLogTag);

        byte[] result = null;
        try {
            result = context.decrypt(token, identity, input, input2);
        } catch (Throwable all) {
            // Same retry rules as encryptWithRetry, with the checks in reverse order.
            if (!context.isRetryable(all)) {
                throw new DecryptFailedException(all.getMessage(), all);
            } else {
                token.sessionId = null;

                try {
                    result = context.decrypt(token, identity, input, input2);
                } catch (Throwable th) {
                    context.handleFailure(th);
                    throw new DecryptFailedException(th.getMessage(), th);
                }
            }
        }

        return result == null ? DrmSessionBase.EMPTY_RESULT : result;
    }

    /**
     * Returns false, without throwing, when there is no cipher, when identity is null, or when a
     * non-retryable error occurs.
     */
    public final boolean verifyWithRetry(SecureToken token, Identity identity, byte[] input, byte[] input2) throws VerifyFailedException {
        DrmSessionBase cryptoCtx = this.cryptoContext;
        boolean result = false;

        try {
            CipherEngine cipher = cryptoCtx.getCipher(token);
            // Without a cipher for the token, only a warning is logged and the result stays false.
            if (cipher == null) {
                Log.warn(DrmSessionBase.TAG, verifyNoKeyMessage);
            } else if (identity != null) {
                result = cipher.verify(identity.rawBytes, input, input2);
            } else {
                Log.warn(DrmSessionBase.TAG, encryptNoKeyMessage);
            }
        } catch (Throwable e) {
            if (!cryptoCtx.isRetryable(e)) {
                return false;
            }
            token.sessionId = null;
            try {
                CipherEngine cipher = cryptoCtx.getCipher(token);
                if (cipher == null) {
                    Log.warn(DrmSessionBase.TAG, verifyNoKeyMessage);
                } else if (identity != null) {
                    result = cipher.verify(identity.rawBytes, input, input2);
                } else {
                    Log.warn(DrmSessionBase.TAG, encryptNoKeyMessage);
                }
            } catch (Throwable e2) {
                // When handleFailure returns true, control falls through and the method returns
                // result, which the failed call left unchanged.
                if (!cryptoCtx.handleFailure(e2)) {
                    return false;
                }
            }
        }
        if (Log.enabled) {
            Log.debug(DrmSessionBase.TAG, new StringBuilder(verifyResultPrefix).append(result).toString());
        }
        return result;
    }

    public final SecureToken createKey(NullableLongAdapter type, byte[] encoded, Identity senderIdentity, Identity recipientIdentity) {
        DrmSessionBase context = this.cryptoContext;
        return context.create(type, encoded);
    }

    public RetryingCryptoContext(WidevineSessionManager cryptoContext) {
        this.cryptoContext = cryptoContext;
    }

    /**
     * The returned string does not depend on this session, but the cast and null check make the
     * call throw unless cryptoContext is a DrmSessionManager whose mediaDrm is set.
     */
    public final String getDefaultIdentity() {
        Objects.requireNonNull(((DrmSessionManager) this.cryptoContext).mediaDrm);
        return defaultIdentity;
    }

    public final SecureToken restoreKey(Identity identity) throws RestoreKeyFailedException {
        return cryptoContext.restore(identity);
    }

    /**
     * A missing cipher or a null identity only logs a warning and yields EMPTY_RESULT, not an
     * exception. Thrown errors follow the same single-retry path as encryptWithRetry.
     */
    public final byte[] sign(SecureToken token, Identity identity, byte[] input) throws SignFailedException {
        DrmSessionBase context = this.cryptoContext;
        context.getClass();
        byte[] result = null;
        try {
            CipherEngine cipher = context.getCipher(token);
            if (cipher == null) {
                Log.warn(DrmSessionBase.TAG, signNoKeyMessage);
            } else if (identity != null) {
                result = cipher.sign(identity.rawBytes, input);
            } else {
                Log.warn(DrmSessionBase.TAG, signNoKeyFallbackMessage);
            }
        } catch (Throwable all) {
            if (context.isRetryable(all)) {
                token.sessionId = null;
                try {
                    CipherEngine cipher = context.getCipher(token);
                    if (cipher == null) {
                        Log.warn(DrmSessionBase.TAG, signNoKeyMessage);
                    } else if (identity != null) {
                        result = cipher.sign(identity.rawBytes, input);
                    } else {
                        Log.warn(DrmSessionBase.TAG, signNoKeyFallbackMessage);
                    }
                } catch (Throwable th) {
                    context.handleFailure(th);
                    throw new SignFailedException(th.getMessage(), th);
                }
            } else {
                throw new SignFailedException(all.getMessage(), all);
            }
        }
        return result != null ? result : DrmSessionBase.EMPTY_RESULT;
    }
}
