/*
 * Builds encoded messages by hand, parses them with MessageParser.parse under a test MslContext,
 * and checks the headers it returns, how they encode back, and the MslException raised for
 * malformed input. seal encrypts an encoded header with KeyedCrypto, signs the ciphertext with
 * HMAC, and places it beside the sender's entity auth data. TestContext recognises only the one
 * test scheme, and its factory rebuilds NamedAuth from the identity field and hands back the same
 * crypto. Parsing therefore depends on a known scheme, a matching signature and non-empty data.
 */
package msl

import app.errors.BaseErrorCode
import app.errors.ErrorCategory
import app.msl.MslErrorSource
import app.msl.context.MslContext
import app.msl.context.MslStore
import app.msl.context.StringDecoder
import app.msl.io.JsonCodec
import app.msl.io.MslEncoderFactory
import app.msl.response.MslErrorMessage
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.msl.MslMessageException
import crypto.AuthData
import crypto.CryptoContext
import encoding.MessageBuilderContext
import encoding.MessageFactory
import encoding.MessageRecipient
import entityauth.EntityAuthData
import entityauth.EntityAuthScheme
import keyexchange.KeyExchangeFactory
import keyexchange.KeyExchangeScheme
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import secrets.SecretStore
import storage.Storage
import tokens.Factory
import tokens.FactoryKey
import tokens.TokenFactory
import types.Type
import types.TypeFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Random
import java.util.SortedSet
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Messages read by the layer's parser from their encoded form, written back, and refused when they don't hold. */
@RunWith(RobolectricTestRunner::class)
class MessageParserTest {
    private val factory = MslEncoderFactory(JsonCodec())
    private val recipient: MessageRecipient = factory.json
    private val scheme = EntityAuthScheme("test-scheme")
    /**
     * Fixed keys are built from their index (a 16-byte AES key and a 32-byte HMAC key), so seal
     * and the parser's checks share the same secrets.
     */
    private val crypto = KeyedCrypto(ByteArray(16) { it.toByte() }, ByteArray(32) { (it * 3).toByte() })
    /**
     * The factory is passed as the context's Storage as well, so one object serves as both.
     */
    private val ctx = TestContext(factory, scheme, crypto)
    private val sender = NamedAuth(scheme, "device-1")

    @Test
    fun errorHeaderIsReadFromTheWireAndWrittenBack() {
        // The format field carries the error category's value, the sequence field the numeric code
        // and the session id the message text, as the next test reads them back through
        // MslErrorMessage.
        val header = factory.createObject().apply {
            put(7L, MessageEnvelope.messageIdKey)
            put(ErrorCategory.AUTH.value(), MessageEnvelope.formatKey)
            put(2, MessageEnvelope.sequenceKey)
            put("session-9", MessageEnvelope.sessionIdKey)
        }
        // Sealed under payloadKey, parse returns a MessageEnvelope; under envelopeKey it returns a
        // MessageHeader, as in the third test.
        val wire = seal(header, MessageParser.payloadKey)

        val parsed = MessageParser.parse(ctx, factory.parseObject(factory.encode(wire, recipient)), emptyMap<Any, Any>())

        assertTrue(parsed is MessageEnvelope)
        val envelope = parsed as MessageEnvelope
        assertEquals(7L, envelope.messageId)
        assertSame(ErrorCategory.AUTH, envelope.format)
        assertEquals(2, envelope.sequenceNumber)
        assertEquals("session-9", envelope.sessionId)
        // The sender comes back as NamedAuth because TestContext's factory rebuilds it from the
        // identity field.
        assertEquals("device-1", (envelope.entityAuth as NamedAuth).identity)

        // Written back: its payload is signed and encrypted again and holds the same header.
        val out = factory.parseObject(envelope.toBytes(factory, recipient))
        // The payload is ciphertext. verify checks the HMAC over it, and decrypt then strips the
        // IV and yields the encoded header.
        val payload = out.getBytes(MessageEnvelope.payloadKey)
        assertTrue(crypto.verify(payload, out.getBytes(MessageEnvelope.signatureKey), factory as MessageFactory))
        val again = factory.parseObject(crypto.decrypt(payload, factory as MessageFactory))
        assertEquals(7L, again.getLong(MessageEnvelope.messageIdKey))
        assertEquals("session-9", again.optString(MessageEnvelope.sessionIdKey))
    }

    @Test
    fun serverErrorBecomesTheErrorItsCallersMap() {
        val header = factory.createObject().apply {
            put(3L, MessageEnvelope.messageIdKey)
            put(ErrorCategory.USER_REAUTH.value(), MessageEnvelope.formatKey)
            put(207007, MessageEnvelope.sequenceKey)
            put("expired", MessageEnvelope.sessionIdKey)
        }
        val envelope = MessageParser.parse(ctx, onTheWire(seal(header, MessageParser.payloadKey)), emptyMap<Any, Any>()) as MessageEnvelope

        val error = MslErrorException(MslErrorMessage(envelope))
        // The envelope's format, sequence number and session id come out as the error's category,
        // code and message.
        assertSame(ErrorCategory.USER_REAUTH, error.a.category)
        assertEquals(207007, error.a.code)
        assertEquals("expired", error.a.message)

        // A kind of error the client doesn't know is read as the default one.
        header.put(99, MessageEnvelope.formatKey)
        // The same header object is sealed again with format 99, so only the category differs from
        // the case above.
        val unknown = MessageParser.parse(ctx, onTheWire(seal(header, MessageParser.payloadKey)), emptyMap<Any, Any>()) as MessageEnvelope
        assertSame(ErrorCategory.DEFAULT, MslErrorMessage(unknown).category)
    }

    @Test
    fun messageHeaderRoundTripsThroughItsEncoding() {
        val header = factory.createObject().apply { put(42L, MessageHeader.messageIdKey) }
        val wire = seal(header, MessageParser.envelopeKey)

        val parsed = MessageParser.parse(ctx, factory.parseObject(factory.encode(wire, recipient)), emptyMap<Any, Any>()) as MessageHeader
        assertEquals(42L, parsed.messageId)

        val reread = MessageParser.parse(ctx, factory.parseObject(parsed.toBytes(factory, recipient)), emptyMap<Any, Any>()) as MessageHeader
        assertEquals(42L, reread.messageId)
        assertEquals("device-1", (reread.entityAuth as NamedAuth).identity)
    }

    @Test
    fun tamperedSignatureIsRefused() {
        val wire = seal(factory.createObject().apply { put(1L, MessageEnvelope.messageIdKey) }, MessageParser.payloadKey)
        val signature = wire.getBytes(MessageParser.signatureKey)
        // Flipping the lowest bit of the first signature byte is enough to make the HMAC
        // comparison fail.
        signature[0] = (signature[0].toInt() xor 1).toByte()
        wire.put(signature, MessageParser.signatureKey)

        val e = parseFails<MslCryptoException>(wire)
        assertSame(BaseErrorCode.HEADER_VERIFICATION_FAILED, e.error)
        // The refused header's sender is still carried on the exception.
        assertEquals("device-1", (e.entity as NamedAuth).identity)
    }

    @Test
    fun headerWithoutSenderOrWithUnknownSchemeIsRefused() {
        val wire = seal(factory.createObject().apply { put(1L, MessageEnvelope.messageIdKey) }, MessageParser.payloadKey)
        // Removing the entity auth entry from the raw map leaves a message that has no sender.
        wire.values.remove(MessageParser.entityAuthKey)
        assertSame(BaseErrorCode.MISSING_ENTITY_AUTH, parseFails<MslMessageException>(wire).error)

        val stranger = seal(factory.createObject().apply { put(1L, MessageEnvelope.messageIdKey) }, MessageParser.payloadKey, NamedAuth(EntityAuthScheme("other"), "x"))
        // TestContext's lookups match only the test scheme, so a sender under "other" finds no
        // factory.
        assertSame(BaseErrorCode.ENTITY_AUTH_FACTORY_NOT_FOUND, parseFails<MslEntityAuthException>(stranger).error)

        val empty = factory.createObject().apply {
            put(sender, MessageParser.entityAuthKey)
            put(ByteArray(0), MessageParser.payloadKey)
            put(ByteArray(4), MessageParser.signatureKey)
        }
        // A zero-length payload is reported as empty header data, not as a signature failure, even
        // though its signature is not valid.
        assertSame(BaseErrorCode.HEADER_DATA_EMPTY, parseFails<MslMessageException>(empty).error)
    }

    /**
     * Encodes the header, encrypts it and signs the ciphertext. It returns the outer object with
     * the sender under entityAuthKey, the ciphertext under dataKey and the signature under
     * signatureKey. auth defaults to the known sender so one test can seal under another scheme.
     */
    private fun seal(header: MessageBuilderContext, dataKey: String, auth: EntityAuthData = sender): MessageBuilderContext {
        val data = crypto.encrypt(factory.encode(header, recipient), factory as MessageFactory, recipient)
        return factory.createObject().apply {
            put(auth, MessageParser.entityAuthKey)
            put(data, dataKey)
            put(crypto.sign(data, factory as MessageFactory, recipient, null), MessageParser.signatureKey)
        }
    }

    private fun onTheWire(wire: MessageBuilderContext) = factory.parseObject(factory.encode(wire, recipient))

    /**
     * T is reified so the "is T" check can test the runtime type. A matching exception is
     * returned, any other MslException is rethrown, and a parse that succeeds fails with "parsed".
     * The last throw is there because fail is not declared as never returning.
     */
    private inline fun <reified T : MslException> parseFails(wire: MessageBuilderContext): T {
        try {
            MessageParser.parse(ctx, factory.parseObject(factory.encode(wire, recipient)), emptyMap<Any, Any>())
        } catch (e: MslException) {
            if (e is T) return e
            throw e
        }
        fail("parsed")
        throw AssertionError()
    }

    /**
     * Encodes only its identity, under "identity", which is the field TestContext's factory reads
     * back.
     */
    class NamedAuth(scheme: EntityAuthScheme, val identity: String) : EntityAuthData(scheme) {
        override fun getAuthData(factory: MessageFactory, recipient: MessageRecipient): MessageBuilderContext =
            factory.createObject().apply { put(identity, "identity") }
    }

    /** AES-CBC with the IV in front, and HMAC-SHA256. */
    class KeyedCrypto(aesKey: ByteArray, hmacKey: ByteArray) : AuthData {
        private val aes = SecretKeySpec(aesKey, "AES")
        private val hmac = SecretKeySpec(hmacKey, "HmacSHA256")

        /**
         * A fresh random 16-byte IV is prepended on every call, so encrypting the same data twice
         * gives different bytes. For example, 20 bytes of input pad to 32 bytes of ciphertext, 48
         * bytes in all.
         */
        override fun encrypt(data: ByteArray, factory: MessageFactory, recipient: MessageRecipient): ByteArray {
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, aes, IvParameterSpec(iv)) }
            return iv + cipher.doFinal(data)
        }

        /**
         * Takes the IV from the first 16 bytes and decrypts the rest. Input shorter than 16 bytes
         * makes copyOfRange throw.
         */
        override fun decrypt(data: ByteArray, factory: MessageFactory): ByteArray {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, aes, IvParameterSpec(data.copyOfRange(0, 16))) }
            return cipher.doFinal(data, 16, data.size - 16)
        }

        /**
         * The MAC depends only on data and the HMAC key; factory, recipient and header are
         * ignored, so sign and verify agree whatever is passed to them.
         */
        override fun sign(data: ByteArray, factory: MessageFactory, recipient: MessageRecipient, header: MessageParser?): ByteArray =
            Mac.getInstance("HmacSHA256").apply { init(hmac) }.doFinal(data)

        /**
         * Recomputes the MAC and compares it with MessageDigest.isEqual, which also returns false
         * when the lengths differ.
         */
        override fun verify(data: ByteArray, signature: ByteArray, factory: MessageFactory): Boolean =
            MessageDigest.isEqual(sign(data, factory, JsonCodec(), null), signature)
    }

    /**
     * Only storage, the entity auth lookups and the clock return values; every other lookup
     * returns null.
     */
    class TestContext(private val storage: Storage, private val scheme: EntityAuthScheme, private val crypto: AuthData) : MslContext() {
        private val authFactory = object : Factory {
            override fun createData(ctx: MslContext, authData: MessageBuilderContext): EntityAuthData =
                NamedAuth(scheme, authData.optString("identity"))

            override fun getAuthData(ctx: MslContext, authData: EntityAuthData): AuthData = crypto
        }

        override fun isTrusted() = false
        override fun getRepository(): MslErrorSource? = null
        override fun getRandom(): Random = Random(1)
        override fun getKeyExchange(scheme: KeyExchangeScheme?): KeyExchangeFactory? = null
        override fun getSecretStore(): SecretStore? = null
        override fun getFactoryForType(type: Type?): TypeFactory? = null
        override fun getTokenFactory(decoder: StringDecoder?): TokenFactory? = null
        override fun getSupportedKeyFormats(): SortedSet<*>? = null
        override fun getStorage(): Storage = storage
        override fun getTokenStore(): MslStore? = null
        override fun getCryptoContext(): CryptoContext? = null
        override fun getTypeByName(name: String?): Type? = null
        /**
         * Matches by identity: only the scheme instance that getFactoryByName returns for the test
         * scheme's name gets the factory.
         */
        override fun getFactoryByKey(key: FactoryKey?): Factory? = if (key === scheme) authFactory else null
        override fun getFactoryByName(name: String?): FactoryKey? = if (name == scheme.name) scheme else null
        override fun getKeyByName(name: String?): KeyExchangeScheme? = null
        override fun getNowSeconds(): Long = System.currentTimeMillis()
    }
}
