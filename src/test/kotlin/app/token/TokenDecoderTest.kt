/*
 * Checks that TokenDecoder.decode refuses, with IllegalArgumentException, a five-part dotted token
 * whose first part is Base64 of a small JSON header.
 */
package app.token

import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app credentials come from an encrypted token whose key isn't in this build: decoding one must fail, not pass. */
@RunWith(RobolectricTestRunner::class)
class TokenDecoderTest {
    @Test
    fun tokenIsRefusedWithoutItsKey() {
        val header = java.util.Base64.getEncoder().encodeToString("{\"v\":1}".toByteArray())
        try {
            // The four parts after the header are single letters and carry no data.
            TokenDecoder.decode("$header.x.y.z.w")
            fail("decoded")
        } catch (e: IllegalArgumentException) {
            // the decoder's own refusal
        }
    }
}
