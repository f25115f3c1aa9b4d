package app.msl;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

import app.msl.context.MslContext;
import encoding.MessageBuilderContext;

/** The master token that a token store keeps (an {@link EntityIdentifier}). */
public class MasterToken extends EntityIdentifier {
    public MasterToken(MslContext ctx, MessageBuilderContext object) throws MslEncoderException, MslEncodingException {
        super(ctx, object);
    }
}
