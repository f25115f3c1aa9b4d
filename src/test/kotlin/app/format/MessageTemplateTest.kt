/*
 * Checks that MessageTemplate fills named placeholders from its args map and that toString gives
 * the same text as format. An argument of the wrong kind must make format throw
 * IllegalArgumentException.
 */
package app.format

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageTemplateTest {
    @Suppress("UNCHECKED_CAST")
    private fun MessageTemplate.put(name: String, value: Any) {
        (args as MutableMap<Any, Any>)[name] = value
    }

    @Test
    fun namedArgumentsAreFilledIn() {
        val template = MessageTemplate("{count} of {total} saved")
        template.put("count", 2)
        template.put("total", 5)
        assertEquals("2 of 5 saved", template.format())
        assertEquals("2 of 5 saved", template.toString())
    }

    @Test
    fun anArgumentOfTheWrongKindIsReportedToTheCaller() {
        // The number format needs a numeric argument, so the string given here makes format fail.
        val template = MessageTemplate("{count,number} saved")
        template.put("count", "two")
        assertThrows(IllegalArgumentException::class.java) { template.format() }
    }
}
