/*
 * Base of the handshake's entity-authentication data: subclasses supply the identity and the
 * encoding, and this class gives equality by scheme.
 */
package handshake;

import app.msl.encoding.MessageBuilderContext;
import app.msl.encoding.MessageFactory;
import app.msl.encoding.MessageRecipient;

/** Entity-authentication data of the handshake: a scheme and the entity's identity. */
public abstract class FindEntryQuery {
    public final NullableLongAdapter scheme;

    protected FindEntryQuery(NullableLongAdapter scheme) {
        this.scheme = scheme;
    }

    public abstract String getIdentity();

    public abstract MessageBuilderContext encode(MessageFactory messageFactory, MessageRecipient messageRecipient);

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof FindEntryQuery)) return false;
        // Schemes are compared by reference, and NullableLongAdapter keeps identity equality, so
        // two schemes built with the same name still differ; hashCode agrees with this.
        return scheme == ((FindEntryQuery) obj).scheme;
    }

    @Override
    public int hashCode() {
        return scheme.hashCode();
    }
}
