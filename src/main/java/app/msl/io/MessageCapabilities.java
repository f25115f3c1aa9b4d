/*
 * Stores a client's declared capabilities as read-only views. A null collection becomes an empty
 * one, so readers need no null checks. A given collection is wrapped, not copied, so later changes
 * made through the caller's own reference still show here.
 */
package app.msl.io;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** What a client says it can take in a message: compression, languages, key-exchange modes and a size limit (-1: none). */
public final class MessageCapabilities {
    public final Set compressionAlgorithms;
    public final List languages;
    public final Set keyExchangeModes;
    public final int limit;

    public MessageCapabilities(Set compressionAlgorithms, List languages, Set keyExchangeModes, int limit) {
        this.compressionAlgorithms = compressionAlgorithms != null ? Collections.unmodifiableSet(compressionAlgorithms) : Collections.emptySet();
        this.languages = languages != null ? Collections.unmodifiableList(languages) : Collections.emptyList();
        this.keyExchangeModes = keyExchangeModes != null ? Collections.unmodifiableSet(keyExchangeModes) : Collections.emptySet();
        this.limit = limit;
    }
}
