/*
 * A master token adds an ordering to the serial-number identifier, which lets a token store decide
 * whether a token replaces the one it already holds.
 */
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

    /** Whether this token is newer than {@code that} one: its serial number is higher. */
    public boolean isNewerThan(MasterToken that) {
        // A null token counts as older than any token. The comparison is strict, so 6 against 5 is
        // newer, while 5 against 5 is not.
        return that == null || this.serialNumber > that.serialNumber;
    }
}
