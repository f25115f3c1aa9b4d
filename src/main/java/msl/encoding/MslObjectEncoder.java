/*
 * Builds MslObject trees from MSL responses. writeMessage chooses writeEntity or writeHeader by
 * the response's runtime type. Each of those fills a fresh MslObject with scalar fields, nested
 * objects for tokens and entities, and arrays for user ID tokens and key entries, then adds the
 * caller's tag string. writeMasterToken and encodeToken are shared helpers, and both depend on the
 * MslSettings context for encoding. The key names and the charset name are static strings that
 * initKeys fills at class load through HeaderBuilder.decodeString, so HeaderBuilder is initialised
 * first.
 */
package msl.encoding;

import app.msl.io.CacheKey;
import com.netflix.msl.message.EntityResponse;
import com.netflix.msl.message.Header;
import com.netflix.msl.message.Response;

import com.netflix.msl.tokens.KeyEntry;
import com.netflix.msl.tokens.MasterTokenData;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.io.MslEncoderException;

import app.json.MslArray;
import app.json.MslObject;
import app.json.MslTokenizer;

import java.nio.charset.Charset;
import java.util.Date;

import com.netflix.msl.auth.MasterToken;

import app.msl.settings.MslSettings;

import com.netflix.msl.core.CryptoMode;
import com.netflix.msl.core.MslEncodable;

import com.netflix.msl.user.UserIdToken;

public final class MslObjectEncoder implements CacheKey {
    static String KEY_HAS_DATA;
    static String KEY_TOKEN;
    static String KEY_SERIAL_NUMBER;
    static String KEY_RENEWAL_WINDOW;
    static String KEY_CODE;
    static String KEY_TEXT;
    static String KEY_ENTRIES;
    static String KEY_ISSUER;
    static String KEY_ATTRIBUTES;
    static String KEY_SCHEME;
    static String CHARSET_NAME;
    static String KEY_HANDSHAKE;
    static String KEY_DATA_EMPTY;
    /**
     * A shared mutable static that writeEntity reads and may overwrite when a key entry is
     * required. Its starting value keeps that branch closed.
     */
    public static int state = 6859;
    static String KEY_USER_ID_TOKENS;
    static String KEY_CACHE_VALUE;
    static String KEY_NAME;
    static String KEY_IDENTITY;
    static String KEY_MASTER_TOKEN;
    static String KEY_SEQUENCE_NUMBER;
    static String KEY_TIMESTAMP;
    static String KEY_TOKEN_DATA;
    static String KEY_REQUIRED;
    static String KEY_RENEWABLE;
    static String MASTER_TOKEN_ERROR;
    static String KEY_DATA;
    static String KEY_ENTITY_SERIAL_NUMBER;
    static String KEY_UNBOUNDED;
    static String KEY_SESSION_DATA;
    static String KEY_DETAILS;
    static String KEY_ENTITY;
    static String KEY_ID;
    static String KEY_START;
    static String KEY_NOTE;
    static String KEY_USER_AUTH_DATA;
    static String KEY_TAG;
    static String KEY_HEADER_DETAILS;
    static String KEY_SECURED;
    static String KEY_PRIMARY;
    static String KEY_DATA_TEXT;
    static String KEY_EXPIRATION;
    /**
     * Handed to MasterToken.getData and to encodeToken, which need it to encode tokens.
     */
    public final MslSettings context;

    public MslObjectEncoder(MslSettings context) {
        this.context = context;
    }

    /**
     * The first matching instanceof wins, so an object that is both an EntityResponse and a Header
     * goes to writeEntity.
     */
    public final void writeMessage(String s, Response response) {
        // Failures while dumping a message are ignored.
        try {
            if (response instanceof EntityResponse) {
                this.writeEntity(s, (EntityResponse) response);
            } else if (response instanceof Header) {
                this.writeHeader(s, (Header) response);
            } else {
                // Any other type computes its class name and drops it, so nothing is written.
                response.getClass().toString();
            }
        } catch (Throwable ex) {}
    }

    /**
     * MslObject.put takes the value first and the key second here and throughout this class.
     */
    public final void writeHeader(final String s, final Header header) {
        final MslObject mslObject = new MslObject();
        mslObject.put((Object) header.text, MslObjectEncoder.KEY_TEXT);
        mslObject.put(Integer.valueOf(header.code), MslObjectEncoder.KEY_CODE);
        mslObject.put(Long.valueOf(header.id), MslObjectEncoder.KEY_ID);
        mslObject.put(header.details, MslObjectEncoder.KEY_HEADER_DETAILS);
        mslObject.put((Object) header.note, MslObjectEncoder.KEY_NOTE);
        // The timestamp is a boxed number of seconds that may be null. Multiplying by 1000 gives
        // milliseconds for Date; for example, 90 becomes 90000 ms. A null timestamp stores null
        // under the key.
        mslObject.put((header.timestamp != null) ? new Date(header.timestamp * 1000L) : null, MslObjectEncoder.KEY_TIMESTAMP);
        // Writes nothing when the header has no master token.
        this.writeMasterToken(mslObject, header.masterToken);
        mslObject.put((Object) s, MslObjectEncoder.KEY_TAG);
        // the formatted text is not used
        mslObject.toString(4);
    }

    /**
     * The nested object is finished before it is attached, so a failure in getData leaves no
     * partial entry.
     */
    public final void writeMasterToken(final MslObject mslObject, final MasterToken tokenData) {
        if (tokenData != null) {
            try {
                final MslObject mslObject2 = new MslObject();
                mslObject2.put((Object) tokenData.scheme.name, MslObjectEncoder.KEY_SCHEME);
                mslObject2.put((Object) tokenData.getIdentity(), MslObjectEncoder.KEY_IDENTITY);
                mslObject2.put(tokenData.getData(this.context, CryptoMode.DEFAULT), MslObjectEncoder.KEY_DATA);
                mslObject.put(mslObject2, MslObjectEncoder.KEY_MASTER_TOKEN);
            } catch (MslCryptoException | MslEncoderException ex) {
                // After a crypto or encoding failure, the key still appears and holds the error
                // text instead of the nested object.
                mslObject.put((Object) MslObjectEncoder.MASTER_TOKEN_ERROR, MslObjectEncoder.KEY_MASTER_TOKEN);
            }
        }
    }

    /**
     * The caller must supply non-null keyEntries, and also a non-null masterToken whenever
     * tokenData is null, because the secured flag reads that token's scheme.
     */
    public final void writeEntity(final String s, final EntityResponse entityResponse) throws MslEncoderException {
        final MslObject mslObject = new MslObject();
        this.writeMasterToken(mslObject, entityResponse.masterToken);
        final MasterTokenData tokenData = entityResponse.tokenData;
        if (tokenData != null) {
            final MslObject mslObject2 = new MslObject();
            mslObject2.put((Object) tokenData.identity, MslObjectEncoder.KEY_IDENTITY);
            mslObject2.put(tokenData.issuer, MslObjectEncoder.KEY_ISSUER);
            // The renewal window is stored as Date.toString text here, while the entity block
            // below stores a Date object under the same key name.
            mslObject2.put((Object) new Date(tokenData.renewalWindow * 1000L).toString(), MslObjectEncoder.KEY_RENEWAL_WINDOW);
            mslObject2.put(tokenData.attributes, MslObjectEncoder.KEY_ATTRIBUTES);
            mslObject2.put(new Date(tokenData.expiration * 1000L), MslObjectEncoder.KEY_EXPIRATION);
            mslObject2.put(Long.valueOf(tokenData.sequenceNumber), MslObjectEncoder.KEY_SEQUENCE_NUMBER);
            mslObject2.put(tokenData.sessionData, MslObjectEncoder.KEY_SESSION_DATA);
            mslObject2.put(Long.valueOf(tokenData.serialNumber), MslObjectEncoder.KEY_SERIAL_NUMBER);
            mslObject.put(mslObject2, MslObjectEncoder.KEY_TOKEN_DATA);
        }
        if (entityResponse.cacheValue != null) {
            // encodeToken can throw MslEncoderException, which leaves this method and is swallowed
            // by writeMessage.
            mslObject.put(encodeToken(entityResponse.cacheValue, this.context), MslObjectEncoder.KEY_CACHE_VALUE);
        }
        if (entityResponse.entity != null) {
            final MslObject mslObject3 = new MslObject();
            mslObject3.put(Long.valueOf(entityResponse.entity.serialNumber), MslObjectEncoder.KEY_ENTITY_SERIAL_NUMBER);
            mslObject3.put(new Date(entityResponse.entity.expiration * 1000L), MslObjectEncoder.KEY_EXPIRATION);
            mslObject3.put(entityResponse.entity.attributes, MslObjectEncoder.KEY_ATTRIBUTES);
            mslObject3.put(new Date(entityResponse.entity.renewalWindow * 1000L), MslObjectEncoder.KEY_RENEWAL_WINDOW);
            mslObject3.put(Long.valueOf(entityResponse.entity.start), MslObjectEncoder.KEY_START);
            mslObject.put(mslObject3, MslObjectEncoder.KEY_ENTITY);
        }
        mslObject.put(Boolean.valueOf(entityResponse.renewable), MslObjectEncoder.KEY_RENEWABLE);
        // The secured flag is true whenever tokenData exists. Only when tokenData is null does it
        // read the master token's scheme.secure, and the short-circuit skips that read otherwise.
        mslObject.put(Boolean.valueOf(entityResponse.tokenData != null || entityResponse.masterToken.scheme.secure), MslObjectEncoder.KEY_SECURED);
        mslObject.put(Boolean.valueOf(entityResponse.handshake), MslObjectEncoder.KEY_HANDSHAKE);
        mslObject.put(Long.valueOf(entityResponse.id), MslObjectEncoder.KEY_ID);
        mslObject.put(entityResponse.details, MslObjectEncoder.KEY_DETAILS);
        if (entityResponse.token != null) {
            mslObject.put(encodeToken(entityResponse.token, this.context), MslObjectEncoder.KEY_TOKEN);
        }
        if (entityResponse.userIdTokens != null) {
            final MslArray array = new MslArray();
            // Each token is re-encoded and parsed back into an MslObject, and the array keeps the
            // list's order.
            for (final UserIdToken userIdToken : entityResponse.userIdTokens) {
                array.list.add(encodeToken(userIdToken, this.context));
            }
            mslObject.put(array, MslObjectEncoder.KEY_USER_ID_TOKENS);
        }
        if (entityResponse.userAuthData != null) {
            mslObject.put(encodeToken(entityResponse.userAuthData, this.context), MslObjectEncoder.KEY_USER_AUTH_DATA);
        }
        final MslArray array2 = new MslArray();
        // One object is added per key entry, in iteration order. An empty collection still writes
        // an empty array under the entries key.
        for (final KeyEntry keyEntry : entityResponse.keyEntries) {
            final MslObject mslObject4 = new MslObject();
            mslObject4.put(Boolean.valueOf(keyEntry.primary), MslObjectEncoder.KEY_PRIMARY);
            // Null data gives hasData false and dataEmpty false, and zero-length data gives
            // hasData true and dataEmpty true.
            mslObject4.put(Boolean.valueOf(keyEntry.data != null), MslObjectEncoder.KEY_HAS_DATA);
            Boolean required;
            if (keyEntry.required) {
                required = Boolean.TRUE;
                // only entered once state has been lowered below its initial value
                if (MslObjectEncoder.state <= 6858) {
                    while (true) {
                        int current = MslObjectEncoder.state;
                        int probe = current + 286;
                        if (probe != 21) {
                            if (probe != 90) {
                                if (probe != 219) {
                                    if (probe != 374) {
                                        continue;
                                    }
                                } else {
                                    MslObjectEncoder.state = (current + current) * 990;
                                }
                            } else {
                                MslObjectEncoder.state = current + current ^ 0x1482;
                            }
                            while (true) {
                                MslObjectEncoder.state = MslObjectEncoder.state * 57 % 100;
                            }
                        }
                        MslObjectEncoder.state = (current ^ 0x122f) >> 30;
                        break;
                    }
                }
            } else {
                required = Boolean.FALSE;
            }
            mslObject4.put(required, MslObjectEncoder.KEY_REQUIRED);
            // Unbounded is true only when both start and end are -1, so a single -1 counts as
            // bounded.
            mslObject4.put(Boolean.valueOf(keyEntry.start == -1L && keyEntry.end == -1L), MslObjectEncoder.KEY_UNBOUNDED);
            mslObject4.put(Boolean.valueOf(keyEntry.data != null && keyEntry.data.length == 0), MslObjectEncoder.KEY_DATA_EMPTY);
            mslObject4.put(Long.valueOf(keyEntry.start), MslObjectEncoder.KEY_START);
            mslObject4.put((Object) keyEntry.name, MslObjectEncoder.KEY_NAME);
            // Text is added only for non-empty data and is decoded with the charset named by
            // CHARSET_NAME. Charset.forName throws if that name is unsupported.
            if (keyEntry.data != null && keyEntry.data.length > 0) {
                mslObject4.put((Object) new String(keyEntry.data, Charset.forName(MslObjectEncoder.CHARSET_NAME)), MslObjectEncoder.KEY_DATA_TEXT);
            }
            array2.list.add(mslObject4);
        }
        mslObject.put(array2, MslObjectEncoder.KEY_ENTRIES);
        mslObject.put((Object) s, MslObjectEncoder.KEY_TAG);
        // the formatted text is not used
        mslObject.toString(4);
    }

    /**
     * With true, the method runs itself once with false and then assigns every key again with the
     * same values. The static block passes false.
     */
    public static void initKeys(final boolean b) {
        if (b) {
            initKeys(false);
        }
        KEY_ENTRIES = HeaderBuilder.decodeString("");
        KEY_TAG = HeaderBuilder.decodeString("");
        KEY_IDENTITY = HeaderBuilder.decodeString("");
        KEY_REQUIRED = HeaderBuilder.decodeString("");
        KEY_MASTER_TOKEN = HeaderBuilder.decodeString("");
        KEY_SECURED = HeaderBuilder.decodeString("");
        KEY_CODE = HeaderBuilder.decodeString("");
        MASTER_TOKEN_ERROR = HeaderBuilder.decodeString("");
        KEY_UNBOUNDED = HeaderBuilder.decodeString("");
        KEY_TEXT = HeaderBuilder.decodeString("");
        KEY_EXPIRATION = HeaderBuilder.decodeString("");
        KEY_SCHEME = HeaderBuilder.decodeString("");
        KEY_SEQUENCE_NUMBER = HeaderBuilder.decodeString("");
        KEY_RENEWABLE = HeaderBuilder.decodeString("");
        KEY_CACHE_VALUE = HeaderBuilder.decodeString("");
        KEY_ENTITY = HeaderBuilder.decodeString("");
        KEY_PRIMARY = HeaderBuilder.decodeString("");
        KEY_ATTRIBUTES = HeaderBuilder.decodeString("");
        KEY_TOKEN_DATA = HeaderBuilder.decodeString("");
        KEY_ID = HeaderBuilder.decodeString("");
        KEY_TIMESTAMP = HeaderBuilder.decodeString("");
        KEY_USER_AUTH_DATA = HeaderBuilder.decodeString("");
        KEY_DETAILS = HeaderBuilder.decodeString("");
        KEY_RENEWAL_WINDOW = HeaderBuilder.decodeString("");
        KEY_DATA = HeaderBuilder.decodeString("");
        KEY_NOTE = HeaderBuilder.decodeString("");
        KEY_HANDSHAKE = HeaderBuilder.decodeString("");
        KEY_TOKEN = HeaderBuilder.decodeString("");
        KEY_HAS_DATA = HeaderBuilder.decodeString("");
        KEY_SERIAL_NUMBER = HeaderBuilder.decodeString("");
        KEY_DATA_TEXT = HeaderBuilder.decodeString("");
        KEY_DATA_EMPTY = HeaderBuilder.decodeString("");
        KEY_NAME = HeaderBuilder.decodeString("");
        KEY_USER_ID_TOKENS = HeaderBuilder.decodeString("");
        KEY_HEADER_DETAILS = HeaderBuilder.decodeString("");
        KEY_ISSUER = HeaderBuilder.decodeString("");
        CHARSET_NAME = HeaderBuilder.decodeString("");
        KEY_SESSION_DATA = HeaderBuilder.decodeString("");
        KEY_START = HeaderBuilder.decodeString("");
        KEY_ENTITY_SERIAL_NUMBER = HeaderBuilder.decodeString("");
    }

    /**
     * Encodes the object with CryptoMode.DEFAULT, turns the bytes into a String with the
     * CHARSET_NAME charset, and parses that text through MslTokenizer into a new MslObject. The
     * bytes must therefore be text the tokenizer can parse in that charset.
     */
    public static MslObject encodeToken(final MslEncodable mslEncodable, final MslSettings mslContext) throws MslEncoderException {
        final byte[] encoded = mslEncodable.encode(mslContext, CryptoMode.DEFAULT);
        final int format = MslEncodable.ENCODING_FORMAT;
        final Charset charset = Charset.forName(MslObjectEncoder.CHARSET_NAME);
        return new MslObject(new MslTokenizer(new String(encoded, charset)));
    }

    static {
        // Keys and the charset name are set at class load, before any write method can read them.
        initKeys(false);
    }
}
