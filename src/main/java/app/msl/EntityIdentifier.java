package app.msl;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

import app.errors.BaseErrorCode;
import app.msl.context.MslContext;
import encoding.MessageBuilderContext;

/** The token a message is bound to, known by its serial number. */
public class EntityIdentifier {
    static final String serialNumberKey = MslStrings.decode("");

    public final long serialNumber;

    public EntityIdentifier(MslContext ctx, MessageBuilderContext object) throws MslEncoderException, MslEncodingException {
        this.serialNumber = object.getLong(serialNumberKey);
        if (this.serialNumber < 0L || this.serialNumber > 9007199254740992L) {
            throw new MslEncodingException(BaseErrorCode.SERIAL_NUMBER_OUT_OF_RANGE, String.valueOf(object));
        }
    }

    public final long getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return String.valueOf(serialNumber);
    }
}
