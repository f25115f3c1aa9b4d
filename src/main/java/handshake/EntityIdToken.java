/*
 * Request data that carries only an identity string, tagged SYMMETRIC. encode writes the identity
 * under identityKeyName. equals and hashCode combine the superclass result with the identity.
 */
package handshake;

import app.msl.encoding.MessageBuilderContext;
import app.msl.encoding.MessageFactory;
import app.msl.encoding.MessageRecipient;

public final class EntityIdToken extends FindEntryQuery {
    public final String identity;
    static String identityKeyName;

    static {
        AsymmetricRequestData.decoderKey = 4644;
        initKeyNames(false);
    }

    public EntityIdToken(String identity) {
        super(NullableLongAdapter.SYMMETRIC);
        this.identity = identity;
    }

    public static void initKeyNames(boolean isAvail) {
        if (isAvail) {
            initKeyNames(false);
        }
        identityKeyName = AsymmetricRequestData.decode("");
    }

    @Override
    public final String getIdentity() {
        return this.identity;
    }

    @Override
    public final MessageBuilderContext encode(MessageFactory messageFactory, MessageRecipient messageRecipient) {
        MessageBuilderContext encoded = messageFactory.createContext();
        // put takes the value first and the key name second.
        encoded.put((Object) identity, identityKeyName);
        return encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntityIdToken)) {
            return false;
        }
        EntityIdToken identityToken = (EntityIdToken) obj;
        // Both equals and hashCode use identity directly, so a token built with a null identity
        // throws NullPointerException in them.
        return super.equals(obj) && this.identity.equals(identityToken.identity);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ this.identity.hashCode();
    }
}
