/*
 * Most members are read-only questions about the message. Three take action: forwardStream
 * receives a reader and an input stream, removeDuplicates gets the writer whose tokens it may
 * prune, and writeTo writes the body to the given output.
 */
package app.msl.io;

import app.errors.TokenEnvelope;
import app.msl.ResponseSpec;
import app.msl.keyx.CacheValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * What a message is built from and how it travels: its flags, the identity it is addressed to, the request data
 * for a key exchange, the tokens it offers, the extra headers, and its body.
 */
public interface ResponseInfo {
    boolean isSendEnabled();

    boolean isReceiveEnabled();

    boolean isReplayable();

    String getName();

    CacheKey getKeyExchange();

    CacheValue selectCertificate(RequestSpec spec, boolean unused, boolean required);

    boolean isEncrypted();

    boolean hashCodeFlagSticky();

    ResponseSpec getExtras();

    Set<TokenEnvelope> getTokens();

    void forwardStream(ResponseReader reader, InputStream stream);

    Map<String, String> getHeaders();

    /**
     * Any pruning acts on writer.response before the message is written.
     */
    void removeDuplicates(ResponseWriter writer, boolean unused);

    String getIdentity();

    boolean isTrusted();

    void writeTo(BodyWriter output) throws IOException;
}
