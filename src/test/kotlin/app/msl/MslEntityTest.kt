/*
 * Builds sealed-token envelopes by hand with an MslEncoderFactory over JSON and reads them through
 * the MslEntity constructor, which yields a token or throws MslException carrying a BaseErrorCode.
 * Leaving out the signature makes HmacCrypto sign the encoded sealed data, so the token verifies;
 * a fixed 32-byte array leaves it unverified. TokenContext supplies that crypto, the factory as
 * storage and a fixed clock.
 */
package app.msl

import app.errors.BaseErrorCode
import app.msl.context.MslContext
import app.msl.context.MslStore
import app.msl.context.StringDecoder
import app.msl.io.JsonCodec
import app.msl.io.MessageBuilderContext
import app.msl.io.MessageFactory
import app.msl.io.MessageRecipient
import app.msl.io.MslEncoderFactory
import com.netflix.msl.MslException
import crypto.CryptoContext
import keyexchange.KeyExchangeFactory
import keyexchange.KeyExchangeScheme
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.Random
import java.util.SortedSet
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A sealed token read from its envelope: its time and number rules, and the envelope written back unchanged. */
@RunWith(RobolectricTestRunner::class)
class MslEntityTest {
    private val factory = MslEncoderFactory(JsonCodec())
    private val ctx = TokenContext(factory)

    @Test
    fun unverifiedTokenIsReadAndItsEnvelopeWrittenBack() {
        // A fixed 32-byte signature that isn't the HMAC of the data leaves the token unverified
        // rather than refused.
        val envelope = envelope(renewal = 100, expiration = 200, sequence = 5, signature = ByteArray(32))
        val token = MslEntity(envelope, identifier(5), ctx)

        assertFalse(token.isVerified)
        // Matching compares the sealed sequence value, 5, with the identifier's serial number; the
        // 77 under serialKey plays no part.
        assertTrue(token.isMatchingSerial(identifier(5)))
        assertFalse(token.isMatchingSerial(identifier(6)))
        // With a null time, the unverified token counts as due for renewal but not as expired,
        // even with the context clock at 150_000.
        assertTrue(token.isRenewalDue(null))
        assertFalse(token.isExpired(null))

        // Encoding the token and parsing it again gives back the original sealed bytes and
        // signature, even though the token never verified.
        val again = factory.parseObject(token.getEncoded(factory, factory.json))
        assertArrayEquals(envelope.getBytes(MslEntity.sealedDataKey), again.getBytes(MslEntity.sealedDataKey))
        assertArrayEquals(envelope.getBytes(MslEntity.signatureKey), again.getBytes(MslEntity.signatureKey))
    }

    @Test
    fun verifiedTokenWithUnreadablePayloadIsRefused() {
        // Signed with the context's HMAC, so the token verifies and reading goes on to its
        // payload, which is expected to be refused.
        assertSame(BaseErrorCode.PAYLOAD_PARSE_ERROR, refused(envelope(renewal = 100, expiration = 200, sequence = 5), 5))
    }

    @Test
    fun tokenExpiringBeforeItsRenewalIsRefused() {
        // Validly signed too, yet refused for renewal 300 after expiration 200 rather than for the
        // payload, so the time check comes before the payload is parsed.
        assertSame(BaseErrorCode.EXPIRES_BEFORE_RENEWAL, refused(envelope(renewal = 300, expiration = 200, sequence = 5), 5))
    }

    @Test
    fun tokenOfAnotherSerialNumberIsRefused() {
        // The serial is checked even on an unverified token: sequence 5 against identifier 6.
        assertSame(BaseErrorCode.SERIAL_NUMBER_MISMATCH, refused(envelope(renewal = 100, expiration = 200, sequence = 5, signature = ByteArray(32)), 6))
        // A negative sequence is refused before the payload parse that refuses the validly signed
        // case above.
        assertSame(BaseErrorCode.SEQUENCE_NUMBER_OUT_OF_RANGE, refused(envelope(renewal = 100, expiration = 200, sequence = -1), 5))
    }

    /**
     * fail throws AssertionError when the token is read, so the null return is never reached.
     */
    private fun refused(envelope: MessageBuilderContext, serial: Long): BaseErrorCode? {
        try {
            MslEntity(envelope, identifier(serial), ctx)
        } catch (e: MslException) {
            return e.error
        }
        fail("read")
        return null
    }

    private fun identifier(serial: Long) =
        EntityIdentifier(ctx, factory.createObject().apply { put(serial, EntityIdentifier.serialNumberKey) })

    private fun envelope(renewal: Long, expiration: Long, sequence: Long, signature: ByteArray? = null): MessageBuilderContext {
        val sealed = factory.createObject().apply {
            put(renewal, MslEntity.renewalTimeKey)
            put(expiration, MslEntity.expirationKey)
            put(sequence, MslEntity.sequenceKey)
            put(77L, MslEntity.serialKey)
            put(byteArrayOf(1, 2, 3), MslEntity.renewalDataKey)
        }
        val data = factory.encodeObject(sealed, factory.json)
        // Encoding the outer object and parsing it back hands MslEntity a parsed envelope whose
        // signature covers exactly the encoded sealed bytes.
        return factory.parseObject(factory.encodeObject(factory.createObject().apply {
            put(data, MslEntity.sealedDataKey)
            put(signature ?: ctx.crypto.sign(data, factory, factory.json), MslEntity.signatureKey)
        }, factory.json))
    }

    /** Signs with HMAC-SHA256; seals nothing (the tokens here are only read). */
    class HmacCrypto : CryptoContext {
        /**
         * A fixed key of the bytes 0 through 31, so the same data always signs the same way.
         */
        private val key = SecretKeySpec(ByteArray(32) { it.toByte() }, "HmacSHA256")

        override fun encrypt(data: ByteArray, factory: MessageFactory, recipient: MessageRecipient) = data
        override fun decrypt(data: ByteArray, factory: MessageFactory) = data
        override fun sign(data: ByteArray, factory: MessageFactory, recipient: MessageRecipient): ByteArray =
            Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(data)

        /**
         * Recomputes the HMAC and compares with MessageDigest.isEqual; sign ignores its recipient
         * argument.
         */
        override fun verify(data: ByteArray, signature: ByteArray, factory: MessageFactory) =
            MessageDigest.isEqual(sign(data, factory, JsonCodec()), signature)
    }

    /**
     * Only crypto, storage, a Random seeded with 1 and the fixed clock carry values; every other
     * lookup answers null.
     */
    class TokenContext(private val storage: Storage) : MslContext() {
        val crypto = HmacCrypto()

        override fun isTrusted() = false
        override fun getRepository(): MslErrorSource = UnsupportedMslEntity()
        override fun getRandom(): Random = Random(1)
        override fun getKeyExchange(scheme: KeyExchangeScheme?): KeyExchangeFactory? = null
        override fun getSecretStore(): SecretStore? = null
        override fun getFactoryForType(type: Type?): TypeFactory? = null
        override fun getTokenFactory(decoder: StringDecoder?): TokenFactory? = null
        override fun getSupportedKeyFormats(): SortedSet<*>? = null
        override fun getStorage(): Storage = storage
        override fun getTokenStore(): MslStore? = null
        override fun getCryptoContext(): CryptoContext = crypto
        override fun getTypeByName(name: String?): Type? = null
        override fun getFactoryByKey(key: FactoryKey?): Factory? = null
        override fun getFactoryByName(name: String?): FactoryKey? = null
        override fun getKeyByName(name: String?): KeyExchangeScheme? = null
        override fun getNowSeconds(): Long = 150_000L
    }
}
