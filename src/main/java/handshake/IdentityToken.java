/*
 * Signed identity request data made of an identity, an optional serial number, a key reference (a
 * name plus an index), optional data and a signature. One constructor parses a
 * MessageBuilderContext and turns any encoder error into an MslEncodingException with
 * ENCODING_ERROR. The other takes values and computes the signature by signing getSignableBytes
 * with the given SignatureFactory. encode writes all six fields under the same key names the
 * parsing constructor reads. equals and hashCode cover every field, comparing arrays by content.
 */
package handshake;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import app.errors.BaseErrorCode;
import app.errors.ErrorCode;
import app.msl.TaggedKey;
import app.msl.crypto.ErrorMessages;
import app.msl.crypto.SignatureFactory;
import app.msl.encoding.MessageBuilderContext;
import app.msl.encoding.MessageFactory;
import app.msl.encoding.MessageRecipient;

public final class IdentityToken extends FindEntryQuery {
    public final byte[] signature;
    static String encodingErrorName;
    static String serialNumberKeyName;
    static String identityKeyName;
    static String signingErrorMessage;
    public final TaggedKey keyRef;
    public final String identity;
    public final byte[] data;
    static String keyRefKeyName;
    static String signatureFieldName;
    static String keyVersionKeyName;
    public final String serialNumber;
    static String signatureKeyName;

    static {
        AsymmetricRequestData.decoderKey = 4644;
        initKeyNames(false);
    }

    public static void initKeyNames(boolean isAvail) {
        if (isAvail) {
            initKeyNames(false);
        }
        // All eight names are decoded in one pass. The parser, encode and the error paths all
        // depend on them being set first.
        signatureFieldName = AsymmetricRequestData.decode("");
        serialNumberKeyName = AsymmetricRequestData.decode("");
        identityKeyName = AsymmetricRequestData.decode("");
        signingErrorMessage = AsymmetricRequestData.decode("");
        keyRefKeyName = AsymmetricRequestData.decode("");
        encodingErrorName = AsymmetricRequestData.decode("");
        keyVersionKeyName = AsymmetricRequestData.decode("");
        signatureKeyName = AsymmetricRequestData.decode("");
    }

    public IdentityToken(MessageBuilderContext builder) throws MslEncodingException {
        super(ActivityLifecycleBase.IDENTITY_TOKEN);
        try {
            // identity, the key name, the key version and the signature are required through get
            // calls. The serial number and data use opt calls and may be absent.
            this.identity = builder.getString(identityKeyName);
            String name = builder.optString(serialNumberKeyName, null);
            this.serialNumber = name;
            String str = builder.getString(keyRefKeyName);
            int i = builder.getInt(keyVersionKeyName);
            this.keyRef = new TaggedKey(str, i);
            this.data = builder.optBytes(signatureKeyName);
            this.signature = builder.getBytes(signatureFieldName);
        } catch (MslEncoderException e) {
            // The error message is built from encodingErrorName and the builder's contents, and
            // the original encoder error is kept as the cause.
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, ErrorMessages.format(encodingErrorName, builder), e);
        }
    }

    public IdentityToken(String identity, String serialNumber, TaggedKey keyRef, SignatureFactory cryptoContext, byte[] data) throws MslCryptoException {
        super(ActivityLifecycleBase.IDENTITY_TOKEN);
        this.identity = identity;
        this.serialNumber = serialNumber;
        this.keyRef = keyRef;
        this.data = data;
        try {
            // The fields above must be assigned before this line, because getSignableBytes reads
            // identity, serialNumber, keyRef and data.
            this.signature = cryptoContext.sign(getSignableBytes()).getBytes();
        } catch (MslCryptoException e) {
            // The signer's error is wrapped under ErrorCode.GENERIC_ERROR, with the original kept
            // as the cause.
            throw new MslCryptoException(ErrorCode.GENERIC_ERROR, e);
        }
    }

    // Concatenates identity, optional serial number, key reference and optional data for signing.
    public final byte[] getSignableBytes() {
        // The parts are UTF-8 encoded and joined with no separators. Example: identity "a", no
        // serial, keyRef ("k", 3) and no data give the bytes of "ak3".
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(this.identity.getBytes(StandardCharsets.UTF_8));
            if (this.serialNumber != null) {
                baos.write(this.serialNumber.getBytes(StandardCharsets.UTF_8));
            }
            baos.write(this.keyRef.key.getBytes(StandardCharsets.UTF_8));
            baos.write(String.valueOf(this.keyRef.index).getBytes(StandardCharsets.UTF_8));
            byte[] bytes = this.data;
            if (bytes != null) {
                baos.write(bytes);
            }
            return baos.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream writes to memory. This catch exists only because
            // OutputStream.write(byte[]) declares IOException.
            throw new MslInternalException(signingErrorMessage);
        }
    }

    @Override
    public final String getIdentity() {
        return this.identity;
    }

    @Override
    public final MessageBuilderContext encode(MessageFactory messageFactory, MessageRecipient messageRecipient) {
        MessageBuilderContext encoded = messageFactory.createContext();
        encoded.put((Object) this.identity, identityKeyName);
        encoded.put((Object) this.serialNumber, serialNumberKeyName);
        encoded.put((Object) this.keyRef.key, keyRefKeyName);
        encoded.put(Integer.valueOf(this.keyRef.index), keyVersionKeyName);
        encoded.put(this.data, signatureKeyName);
        encoded.put(this.signature, signatureFieldName);
        return encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IdentityToken)) {
            return false;
        }
        IdentityToken identityToken = (IdentityToken) obj;
        // Objects.equals lets two null serial numbers compare equal, and Arrays.equals compares
        // data and signature by content.
        return super.equals(obj) && this.identity.equals(identityToken.identity) && Objects.equals(this.serialNumber, identityToken.serialNumber) && Arrays.equals(this.data, identityToken.data) && Arrays.equals(this.signature, identityToken.signature) && this.keyRef.equals(identityToken.keyRef);
    }

    @Override
    public final int hashCode() {
        // XORs the hashes of the same fields that equals compares, so tokens that are equal also
        // hash equal.
        return super.hashCode() ^ this.identity.hashCode() ^ Objects.hashCode(this.serialNumber) ^ this.keyRef.hashCode() ^ Arrays.hashCode(this.signature) ^ Arrays.hashCode(this.data);
    }
}
