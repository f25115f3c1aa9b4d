/*
 * Wraps signature bytes without any encoding: parse keeps the given array and getBytes returns
 * that same array, so a round trip gives back the identical reference, uncopied.
 */
package app.crypto;

import com.netflix.msl.MslEncodingException;

import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

/** The envelope of a signature; this version carries the signature bytes as they are. */
public final class FragmentAAdapter {
    public final byte[] signature;

    public FragmentAAdapter(byte[] signature) {
        this.signature = signature;
    }

    public static FragmentAAdapter parse(byte[] envelope, MessageFactory factory) throws MslEncodingException {
        return new FragmentAAdapter(envelope);
    }

    public byte[] getBytes(MessageFactory factory, MessageRecipient recipient) {
        return signature;
    }
}
