/*
 * Renders a server-driven section by reading the poster typename from the section's
 * MediaFragmentData and choosing a layout from it. Three typenames go to ResponsiveLayout, and any
 * other value goes to Section, which shows the typename as a title above the caller's content. The
 * three typename fields are set through xorString, which builds a shared key table the first time
 * it is called. initStrings assigns those fields again.
 */
package app.ui.discovery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.model.MediaFragmentData
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import sytatec.ContentScope
import app.ui.components.ThemedText
import app.typography.FontFamilyRef

object ServerElementSections {

    @Composable
    fun Section(
        kloudRenderContext: ContentScope,
        uiEventListener: UiEventListener,
        serverModel: ServerElementSectionData,
        content: @Composable () -> Unit
    ) {
        // The cast fails at runtime unless data is a MediaFragmentData. A missing poster or
        // typename gives an empty title rather than an error.
        val serverModelValue = serverModel.data as MediaFragmentData
        val typeName = serverModelValue.poster?.typename ?: ""
        Column(Modifier) {
            ThemedText(
                text = typeName,
                modifier =
                    Modifier.padding(
                            top = 4.dp,
                            bottom = 6.dp,
                        )
                        .fillMaxWidth(),
                textStyle = FontFamilyRef.BodyTextStyle.Title,
            )
            // Content is emitted after the title, so the Column places it below the title.
            content()
        }
    }

    @Composable
    fun DispatchSection(
        kloudRenderContext: ContentScope,
        uiEventListener: UiEventListener,
        serverModel: ServerElementSectionData,
        content: @Composable () -> Unit,
    ) {
        val typename = (serverModel.data as MediaFragmentData).poster?.typename

        // A null typename equals none of the three fields and falls through to Section. All three
        // matching typenames take the same ResponsiveLayout call.
        when (typename) {
            achievementDaoTypename -> ResponsiveLayout(kloudRenderContext, uiEventListener, serverModel, content)
            stringLookupTypename -> ResponsiveLayout(kloudRenderContext, uiEventListener, serverModel, content)
            entriesMapperTypename -> ResponsiveLayout(kloudRenderContext, uiEventListener, serverModel, content)
            else -> Section(kloudRenderContext, uiEventListener, serverModel, content)
        }
    }

    private var achievementDaoTypename = xorString("")
    private var entriesMapperTypename = xorString("")
    private var stringLookupTypename = xorString("")

    /**
     * With reinit true, it calls itself with false and then assigns again, so the fields are
     * computed twice. Both passes give the same values because xorString is deterministic.
     */
    fun initStrings(reinit: Boolean) {
        if (reinit) {
            initStrings(false)
        }

        achievementDaoTypename = xorString("")
        entriesMapperTypename = xorString("")
        stringLookupTypename = xorString("")
    }

    private var keyTable: CharArray? = null

    // Decodes a string by XOR-ing each char with a generated key table.
    private fun xorString(text: String): String {
        // The key table is built once and reused by every later call. rand is never negative and
        // `% mod` bounds it, so each entry lies in 0..62.
        if (keyTable == null) {
            val seed = 3
            val increment = 39
            val mod = 63
            keyTable = CharArray(32767)
            var rand = seed
            for (i in 0 until 32767) {
                rand = (rand + (rand xor i) + increment) % mod
                keyTable!![i] = rand.toChar()
            }
        }
        // The key is indexed by character position, so the input can be at most 32767 characters
        // long.
        val result = CharArray(text.length)
        val charArray = text.toCharArray()
        var i = 0
        while (i < text.length) {
            // XOR with the same key character undoes itself, so applying xorString to its own
            // output returns the original text.
            result[i] = charArray[i].code.xor(keyTable!![i].code).toChar()
            i++
        }
        return String(result)
    }
}
