/*
 * Resolves the MSL context's crypto once, in the constructor, and forwards encrypt, decrypt, sign
 * and verify to it unchanged. An instance therefore exists only when that crypto was available.
 */
package auth;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslMasterTokenException;

import app.errors.BaseErrorCode;
import app.msl.EntityIdentifier;
import app.msl.context.MslContext;
import app.msl.crypto.AuthData;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

/**
 * The crypto of a master token's session that the token store holds none for: the MSL context's own crypto.
 * A token the context has no crypto for is refused.
 */
public final class MasterTokenIdentity implements AuthData {
    /**
     * Final and non-null once construction succeeds, so every call reaches the same crypto.
     */
    private final AuthData crypto;

    public MasterTokenIdentity(MslContext ctx, EntityIdentifier masterToken, AuthKind kind) throws MslMasterTokenException {
        try {
            // Both a failure to get the crypto and a null crypto end in MslMasterTokenException
            // with MASTER_TOKEN_MISSING and the token's text; String.valueOf gives "null" for a
            // null token. Only the failure case keeps the cause.
            this.crypto = ctx.getCryptoContext();
        } catch (MslCryptoException e) {
            throw new MslMasterTokenException(BaseErrorCode.MASTER_TOKEN_MISSING, String.valueOf(masterToken), e);
        }
        if (this.crypto == null) {
            throw new MslMasterTokenException(BaseErrorCode.MASTER_TOKEN_MISSING, String.valueOf(masterToken));
        }
    }

    @Override
    public byte[] encrypt(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException {
        return crypto.encrypt(data, factory, recipient);
    }

    @Override
    public byte[] decrypt(byte[] data, MessageFactory factory) throws MslCryptoException {
        return crypto.decrypt(data, factory);
    }

    @Override
    public byte[] sign(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException {
        return crypto.sign(data, factory, recipient);
    }

    @Override
    public boolean verify(byte[] data, byte[] signature, MessageFactory factory) throws MslCryptoException {
        return crypto.verify(data, signature, factory);
    }
}
