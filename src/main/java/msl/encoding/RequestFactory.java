package msl.encoding;

import com.netflix.msl.MslCryptoException;
import com.netflix.nfgsdk.internal.CredentialsProvider;

import java.util.Objects;

import app.msl.TaggedKey;
import app.msl.context.Codec;
import app.msl.context.CodecHolder;
import n2.CredentialsBase;
import w2.KeyHolder;
import app.session2.SessionRequest;
import x2.EncodedMessage;
import app.drm.session.MslAppDependencies;

public abstract class RequestFactory {
    public static EncodedMessage createMessage(SessionRequest session) throws MslCryptoException {
        MslAppDependencies message = (MslAppDependencies) session;

        CredentialsBase creds = CredentialsProvider.getCredentials(message.session.getClientContext().getContext());
        Objects.toString(creds);
        TaggedKey taggedKey = new TaggedKey(
                creds.getKey(),
                creds.getIndex()
        );

        KeyHolder keyHolder = new KeyHolder(
                creds.getSecret()
        );


        String encryptedMessage = null;
        byte[] authPayloadBytes = message.session.getAuthPayload().bytes;
        encryptedMessage = ((Codec) CodecHolder.instance).encode(authPayloadBytes);
        String deviceEsn = message.session.getDeviceEsn();
        byte [] esnBytes =null;
        if(Objects.nonNull(deviceEsn)){
            try{
                esnBytes = ((Codec) CodecHolder.instance).decode(deviceEsn);
            }catch (Exception e){
                esnBytes =null;
            }
        }

        return new EncodedMessage(message.getMessageId(),encryptedMessage,taggedKey,keyHolder,esnBytes);
    }

}
