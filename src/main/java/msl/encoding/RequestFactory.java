/*
 * Builds an IdentityToken for a session. The session is cast to MslAppDependencies, and its
 * credentials supply the app id, key version and secret key. The session's auth payload is encoded
 * through the shared codec and its device ESN decoded through the same codec, then everything is
 * combined with the message id.
 */
package msl.encoding;

import com.netflix.msl.MslCryptoException;
import com.netflix.nfgsdk.internal.CredentialsProvider;

import java.util.Objects;

import app.msl.TaggedKey;
import app.msl.context.CodecHolder;
import app.credentials.CredentialsBase;
import app.session2.MslDependencies;
import handshake.IdentityToken;
import app.drm.session.MslAppDependencies;

public abstract class RequestFactory {
    public static IdentityToken createMessage(MslDependencies session) throws MslCryptoException {
        MslAppDependencies message = (MslAppDependencies) session;

        // Credentials are looked up from the session's client context and must be non-null for the
        // calls below.
        CredentialsBase creds = CredentialsProvider.getCredentials(message.session.getClientContext().getContext());
        Objects.toString(creds);
        TaggedKey taggedKey = new TaggedKey(
                creds.getAppId(),
                creds.getKeyVersion()
        );

        KeyHolder keyHolder = new KeyHolder(
                creds.getSecretKey()
        );


        String encryptedMessage = null;
        byte[] authPayloadBytes = message.session.getAuthPayload().bytes;
        encryptedMessage = CodecHolder.instance.encode(authPayloadBytes);
        String deviceEsn = message.session.getDeviceEsn();
        byte [] esnBytes =null;
        // A null ESN, or one that the codec fails to decode with any exception, leaves esnBytes
        // null instead of aborting token creation.
        if(Objects.nonNull(deviceEsn)){
            try{
                esnBytes = CodecHolder.instance.decode(deviceEsn);
            }catch (Exception e){
                esnBytes =null;
            }
        }

        return new IdentityToken(message.getMessageId(),encryptedMessage,taggedKey,keyHolder,esnBytes);
    }

}
