/*
 * Ties one handshake scheme to two steps: createRequestData parses that scheme's data from a
 * message, and handleRequestData turns parsed data into the crypto for it.
 */
package handshake;

import com.netflix.msl.MslEncodingException;

import app.msl.context.MslContext;
import app.msl.crypto.AuthData;
import app.msl.encoding.MessageBuilderContext;

/** Reads the entity-authentication data of one handshake scheme and gives the crypto for it. */
public abstract class FieldAdapterE {
    public final NullableLongAdapter scheme;

    protected FieldAdapterE(NullableLongAdapter scheme) {
        this.scheme = scheme;
    }

    public abstract FindEntryQuery createRequestData(MslContext context, MessageBuilderContext builderContext) throws MslEncodingException;

    public abstract AuthData handleRequestData(MslContext context, FindEntryQuery requestData);
}
