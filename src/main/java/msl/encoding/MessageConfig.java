/*
 * Holds the settings for one message and exposes them through ResponseInfo, with most getters
 * returning constructor values unchanged. Null optional flags are replaced by defaults when the
 * object is built. writeTo streams the payload either in one write or in flushed chunks, and
 * always closes the output. removeDuplicates edits the writer's live token set when pruning is on.
 * forwardStream hands response headers to the listener. toString and the buffer-size error message
 * read static labels that initLabels fills when the class loads.
 */
package msl.encoding;

import app.msl.io.BodyWriter;
import app.msl.io.CacheKey;
import app.msl.io.RequestSpec;
import app.msl.io.ResponseInfo;
import app.msl.io.ResponseWriter;

import app.msl.ResponseSpec;
import app.msl.TokenEntry;

import app.msl.keyx.CacheValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.errors.TokenEnvelope;

import app.msl.core.CacheOptions;
import app.msl.core.MslSessionBase;

import app.http.HeaderResponseListener;
import app.http.HttpRequest2;
import app.http.ResponseListener;

import com.netflix.mediaclient.util.StringUtils;

import app.msl.io.ResponseReader;

public final class MessageConfig implements ResponseInfo {
    /**
     * Assigns every static label from HeaderBuilder.decodeString. Passing true runs a nested pass
     * with false first and then assigns the same fields again, so the fields end with the values
     * from the last assignments.
     */
    public static void initLabels(boolean reinit) {
        if (reinit) {
            initLabels(false);
        }
        openLabel = HeaderBuilder.decodeString("");
        labelAfterA = HeaderBuilder.decodeString("");
        labelAfterC = HeaderBuilder.decodeString("");
        labelAfterD = HeaderBuilder.decodeString("");
        labelAfterB = HeaderBuilder.decodeString("");
        labelAfterE = HeaderBuilder.decodeString("");
        labelAfterF = HeaderBuilder.decodeString("");
        labelAfterG = HeaderBuilder.decodeString("");
        labelAfterH = HeaderBuilder.decodeString("");
        labelAfterI = HeaderBuilder.decodeString("");
        labelAfterJ = HeaderBuilder.decodeString("");
        minBufferMessage = HeaderBuilder.decodeString("");
        minBufferSuffix = HeaderBuilder.decodeString("");
    }

    static {
        // Runs at class load, so the labels are set before any toString call or buffer-size error
        // concatenates them; a label left unset would print as "null".
        initLabels(false);
    }

    static public int scrambleState = 5968;

    /**
     * <p>Create a new message configuration with the specified settings.
     * Boolean parameters other than {@code required} may be null in order to
     * use the default value.</p>
     *
     * @param bufferSize maximum number of bytes to write per chunk when
     *        {@code required} is {@code true}; it must then be at least 1024.
     */
    public MessageConfig(final Boolean sendEnabled, final Boolean receiveEnabled, final Boolean replayable, final String name, final CacheKey keyExchange, final CacheValue certificate, final byte[] data, final String identity, final CacheOptions token, final Boolean encrypted, final Boolean pruneDuplicates, final Boolean trusted, final Boolean sticky, final ResponseListener listener, final Boolean required, final int bufferSize) {
        // A null wrapper selects the default: send and receive default to true, and every other
        // optional flag defaults to false.
        this.sendEnabled = (sendEnabled != null) ? sendEnabled.booleanValue() : true;
        this.receiveEnabled = (receiveEnabled != null) ? receiveEnabled.booleanValue() : true;
        this.replayable = (replayable != null) ? replayable.booleanValue() : false;
        this.name = name;
        this.keyExchange = keyExchange;
        this.certificate = certificate;
        this.data = data;
        this.identity = identity;
        this.token = token;
        this.encrypted = (encrypted != null) ? encrypted.booleanValue() : false;
        this.pruneDuplicates = (pruneDuplicates != null) ? pruneDuplicates.booleanValue() : false;
        this.trusted = (trusted != null) ? trusted.booleanValue() : false;
        this.sticky = (sticky != null) ? sticky.booleanValue() : false;
        this.listener = listener;
        // required is a primitive field, so the Boolean argument is unboxed here and must not be
        // null. bufferSize is stored unchecked and is only validated inside writeTo.
        this.required = required;
        this.bufferSize = bufferSize;
    }

    @Override
    public boolean isSendEnabled() {
        return sendEnabled;
    }

    @Override
    public boolean isReceiveEnabled() {
        return receiveEnabled;
    }

    @Override
    public boolean isReplayable() {
        return replayable;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public CacheKey getKeyExchange() {
        return keyExchange;
    }

    @Override
    public CacheValue selectCertificate(final RequestSpec spec, final boolean unused, final boolean required) {
        // Returns the stored certificate only when no spec is passed and the caller requires one.
        // For example, (null, true) yields the certificate, while (spec, true) or (null, false)
        // yields null.
        return (spec == null && required) ? certificate : null;
    }

    @Override
    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public boolean hashCodeFlagSticky() {
        return sticky;
    }

    @Override
    public ResponseSpec getExtras() {
        return null;
    }

    @Override
    public Set<TokenEnvelope> getTokens() {
        // token must be an MslSessionBase for this cast to succeed; the result holds at most one
        // envelope.
        final TokenEnvelope tokenEnvelope = ((MslSessionBase)token).getDeviceIdentity();
        return (tokenEnvelope != null) ? Collections.singleton(tokenEnvelope) : Collections.<TokenEnvelope>emptySet();
    }

    @Override
    public void forwardStream(final ResponseReader reader, final InputStream stream) {
        if (listener == null) {
            return;
        }

        // Any non-null listener must be a HeaderResponseListener. Headers are forwarded only when
        // both arguments are non-null and the reader is an HttpRequest2, looked up by
        // stream.hashCode().
        final HeaderResponseListener headerListener = (HeaderResponseListener)listener;
        if (reader != null && stream != null) {
            if (reader instanceof HttpRequest2) {
                final HttpRequest2 request = (HttpRequest2)reader;
                headerListener.handleHeaders(request.getResponseHeaders(stream.hashCode()));
            }
        }
    }

    /* (non-Javadoc)
     * @see ResponseInfo#getHeaders()
     */
    @Override
    public Map<String,String> getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void removeDuplicates(ResponseWriter writer, boolean unused) {
        if (!pruneDuplicates) {
            return;
        }

        if (writer != null) {
            // Copies the non-blank entries into a separate HashSet, so removing matches from the
            // live set below does not disturb the outer loop.
            final Set<TokenEntry> allTokens = Collections.unmodifiableSet(writer.response.tokens);
            final Set<TokenEntry> filteredTokens = new HashSet<TokenEntry>();
            for (final TokenEntry token : allTokens) {
                // Skip null or blank tokens.
                if (token != null && !StringUtils.isBlank(token.name)) filteredTokens.add(token);
            }

            for (final TokenEntry extraToken : filteredTokens) {
                final String tokenName = extraToken.name;
                boolean foundDuplicate = false;
                final boolean isPrimary = extraToken.isPrimary();
                final boolean isSecondary = extraToken.isSecondary();
                for (final TokenEntry existingToken : Collections.unmodifiableSet(writer.response.tokens)) {
                    // A duplicate is a different object (compared by reference) with an equal name
                    // and the same primary and secondary flags.
                    if (existingToken != extraToken && existingToken.name.equals(tokenName) &&
                            existingToken.isPrimary() == isPrimary &&
                            existingToken.isSecondary() == isSecondary)
                    {
                        foundDuplicate = true;
                        break;
                    }
                }

                // Remove all tokens that match the extra token.
                if (foundDuplicate) {
                    // Removes every match, extraToken included, so a duplicated group vanishes
                    // entirely. Example: two primary "a" entries are both removed, while a lone
                    // secondary "a" is kept. Later members of a removed group find no partner and
                    // do nothing.
                    for (final Iterator<TokenEntry> it = writer.response.tokens.iterator(); it.hasNext();) {
                        final TokenEntry token = it.next();
                        if (token.name.equals(tokenName) &&
                                token.isPrimary() == isPrimary &&
                                token.isSecondary() == isSecondary)
                        {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public boolean isTrusted() {
        return trusted;
    }

    /**
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     *         argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        final MessageConfig other = (MessageConfig)obj;
        // Compares the same eleven fields that hashCode mixes, with data compared by content.
        // trusted, sticky, listener, required and bufferSize are ignored, so configs that differ
        // only in those are equal.
        if (sendEnabled != other.sendEnabled) return false;
        if (receiveEnabled != other.receiveEnabled) return false;
        if (replayable != other.replayable) return false;
        if (encrypted != other.encrypted) return false;
        if (!Objects.equals(identity, other.identity)) return false;
        if (!Objects.equals(keyExchange, other.keyExchange)) return false;
        if (!Objects.equals(name, other.name)) return false;
        if (!Objects.equals(certificate, other.certificate)) return false;
        if (!Arrays.equals(data, other.data)) return false;
        if (pruneDuplicates != other.pruneDuplicates) return false;
        if (!Objects.equals(token, other.token)) return false;
        return true;
    }

    /**
     * @return hash code value of this object.
     */
    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in a fixed order. Because it uses exactly the fields
        // equals compares, equal objects hash alike.
        int result = 0;
        result = 31*result + (sendEnabled ? 1 : 0);
        result = 31*result + (receiveEnabled ? 1 : 0);
        result = 31*result + (replayable ? 1 : 0);
        result = 31*result + ((identity != null) ? identity.hashCode() : 0);
        result = 31*result + ((keyExchange != null) ? keyExchange.hashCode() : 0);
        result = 31*result + ((name != null) ? name.hashCode() : 0);
        result = 31*result + ((certificate != null) ? certificate.hashCode() : 0);
        result = 31*result + Arrays.hashCode(data);
        result = 31*result + ((token != null) ? token.hashCode() : 0);
        result = 31*result + (encrypted ? 1 : 0);
        result = 31*result + (pruneDuplicates ? 1 : 0);
        return result;
    }

    /**
     * @return a string describing this configuration.
     */
    @Override
    public String toString() {
        // Each label precedes one field value, and data is shown element by element via
        // Arrays.toString.
        return openLabel + sendEnabled
            + labelAfterA + receiveEnabled
            + labelAfterB + replayable
            + labelAfterC + identity
            + labelAfterD + keyExchange
            + labelAfterE + name
            + labelAfterF + certificate
            + labelAfterG + Arrays.toString(data)
            + labelAfterH + token
            + labelAfterI + encrypted
            + labelAfterJ + pruneDuplicates
            + '}';
    }

    @Override
    public void writeTo(BodyWriter output) throws IOException {
        try {
            // The else binds to the inner if, so the chunked path runs only when data is non-null
            // and required is true. Null data writes nothing, but the output is still closed.
            if (data != null) if (!required) output.write(data, 0, data.length);
            else {
                // Write in chunks of at most bufferSize bytes, flushing between chunks.
                int posn = 0;
                int remaining = data.length;

                // Checked only on the chunked path and before any byte is written; the finally
                // block still closes the output when this throws.
                if (bufferSize < 1024) {
                    throw new IllegalArgumentException(minBufferMessage + bufferSize + minBufferSuffix);
                }

                while (remaining > 0) {
                    // Example: with 2500 bytes and bufferSize 1024, the writes are 1024, 1024 and
                    // 452 bytes at offsets 0, 1024 and 2048.
                    final int chunk = Math.min(remaining,bufferSize);
                    output.write(data,posn,chunk);
                    remaining -= chunk;
                    posn += chunk;

                    // Flushes only between chunks; no flush follows the final chunk.
                    if (remaining > 0) {
                        output.flush();
                    }
                }
            }
        } finally {
            // Runs on every path, including exceptions, so callers cannot write to output after
            // this method returns.
            output.close();
        }
    }

    /** Send enabled. */
    public final boolean sendEnabled;
    /** Receive enabled. */
    public final boolean receiveEnabled;
    /** Replayable. */
    public final boolean replayable;
    public final String name;
    public final CacheKey keyExchange;
    public final CacheValue certificate;
    /**
     * Stored as passed, without a copy; equals, hashCode and toString use its contents.
     */
    public final byte[] data;
    public final String identity;
    public final CacheOptions token;
    public final boolean encrypted;
    public final boolean pruneDuplicates;
    /**
     * Returned by isTrusted and hashCodeFlagSticky but excluded from equals and hashCode.
     */
    public final boolean trusted;
    public final boolean sticky;
    /**
     * May be null, in which case forwardStream does nothing.
     */
    public final ResponseListener listener;
    /**
     * true selects the chunked, flushed write in writeTo.
     */
    public final boolean required;
    /**
     * Chunk size for writeTo; it must be at least 1024 when required is true.
     */
    public final int bufferSize;

    /**
     * Filled by initLabels. toString emits them in the order open, A, B, C through J.
     */
    static String openLabel;
    static String labelAfterA;
    static String labelAfterB;
    static String labelAfterC;
    static String labelAfterD;
    static String labelAfterE;
    static String labelAfterF;
    static String labelAfterG;
    static String labelAfterH;
    static String labelAfterI;
    static String labelAfterJ;
    static String minBufferMessage;
    static String minBufferSuffix;
}
