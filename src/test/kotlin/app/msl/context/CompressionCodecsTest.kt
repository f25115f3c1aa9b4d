/*
 * Round-trips a repetitive JSON payload through CompressionCodecs with both GZIP and DEFLATE.
 * Random bytes yield null because packing them would not shrink them. A stream that unpacks to far
 * more than its packed size is refused with COMPRESSION_FAILED.
 */
package app.msl.context

import app.errors.BaseErrorCode
import app.errors.CompressionAlgorithm
import com.netflix.msl.MslException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.util.Random
import java.util.zip.GZIPOutputStream

/** Payload compression: `decompress` packs (and gives up when packing doesn't pay), `compress` unpacks within the ratio limit. */
@RunWith(RobolectricTestRunner::class)
class CompressionCodecsTest {
    @Test
    fun payloadPacksAndUnpacksWithEitherAlgorithm() {
        // 900 bytes made of one 18-byte record repeated, which gives either packer plenty of
        // repetition to shrink.
        val payload = "{\"events\":[1,2,3]}".repeat(50).toByteArray()
        for (algorithm in listOf(CompressionAlgorithm.GZIP, CompressionAlgorithm.DEFLATE)) {
            val packed = CompressionCodecs.decompress(algorithm, payload)!!
            assertTrue(packed.size < payload.size)
            assertArrayEquals(payload, CompressionCodecs.compress(algorithm, packed))
        }
    }

    @Test
    fun packingThatDoesNotPayIsDropped() {
        // 256 seeded random bytes have no repetition to exploit, so the packed output would be no
        // smaller.
        val noise = ByteArray(256).also { Random(3).nextBytes(it) }
        assertNull(CompressionCodecs.decompress(CompressionAlgorithm.GZIP, noise))
    }

    @Test
    fun unpackingBeyondTheRatioLimitFails() {
        // One MiB of zeros gzips to a tiny stream, so its unpacked-to-packed ratio is huge.
        val bomb = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(ByteArray(1 shl 20)) } }.toByteArray()
        try {
            CompressionCodecs.compress(CompressionAlgorithm.GZIP, bomb)
            fail("unpacked")
        } catch (e: MslException) {
            assertSame(BaseErrorCode.COMPRESSION_FAILED, e.error)
        }
    }
}
