/*
 * One implementation serves each scheme. EntityAuthData.create picks it by scheme name and passes
 * the nested data object to createData. getAuthData gives the crypto for data that has already
 * been built.
 */
package entityauth;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;

import app.msl.context.MslContext;
import crypto.AuthData;
import encoding.MessageBuilderContext;

/** Reads the entity-authentication data of one scheme and gives the crypto that goes with it. */
public interface EntityAuthFactory {
    EntityAuthData createData(MslContext ctx, MessageBuilderContext authData) throws MslEncodingException, MslCryptoException, MslEntityAuthException;

    AuthData getAuthData(MslContext ctx, EntityAuthData authData) throws MslCryptoException, MslEntityAuthException;
}
