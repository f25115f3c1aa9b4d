/*
 * Turns menu-button lifecycle and error callbacks into analytics events, with each method sending
 * exactly one event through Logger. The show and hide requests build the same request event and
 * differ only in the command value. Both read the current game play session id at call time, while
 * the error method uses whatever session id its caller passes. The presented and selected events
 * name the same app view. The object also keeps its own key table and decodeString, separate from
 * the fragment's copy, and SdkUiImpl decodes its strings through it.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal object SdkUICLImpl : SdkUICL {
    /**
     * The session id is read when the call is made, so the event carries whichever session is
     * current at the moment show is requested.
     */
    override fun logShowNetflixAccessButtonApi() {
        Logger.logEvent(
            com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest(
                com.netflix.cl.model.CommandValue.ShowCommand,
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }

    override fun logHideNetflixAccessButtonApi() {
        Logger.logEvent(
            com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest(
                com.netflix.cl.model.CommandValue.HideCommand,
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }

    /**
     * Unlike show and hide, this method takes the session id from the caller, and it may be null.
     */
    override fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?) {
        Logger.logEvent(
            com.netflix.cl.model.event.discrete.game.ErrorOccurred(
                null,
                com.netflix.cl.model.game.ErrorType.netflixAccessButtonApi,
                com.netflix.cl.model.ErrorDetails(message, null, false, null, null),
                gamePlaySessionId,
            ),
        )
    }

    /**
     * Presented and Selected both target gameNetflixAccessButton, so the two events refer to the
     * same view.
     */
    override fun logNetflixAccessButtonPresented() {
        Logger.logEvent(
            com.netflix.cl.model.event.discrete.Presented(
                AppView.gameNetflixAccessButton,
                false,
                null,
            ),
        )
    }

    /**
     * A selection is logged with ViewAccountMenuCommand as its command.
     */
    override fun logNetflixAccessButtonSelected() {
        Logger.logEvent(
            com.netflix.cl.model.event.discrete.Selected(
                AppView.gameNetflixAccessButton,
                null,
                CommandValue.ViewAccountMenuCommand,
                null,
            ),
        )
    }

    @JvmField
    var keyTable: CharArray? = null

    // XORs each character with a lazily generated key table.
    @JvmStatic
    fun decodeString(str: String): String {
        var table = keyTable
        // Only the first call fills the table. Any later call skips straight to the XOR loop.
        if (table == null) {
            table = CharArray(32767)
            keyTable = table
            var seed = 3
            for (i in 0..32766) {
                // All terms are non-negative, so each entry stays in the range 0 to 62.
                seed = (seed + (seed xor i) + 21) % 63
                table[i] = seed.toChar()
            }
        }

        val charArray = CharArray(str.length)
        val charArray2 = str.toCharArray()
        // Position i is XORed with entry i, so the same input always decodes to the same output.
        for (i in str.indices) {
            charArray[i] = (
                charArray2[i].code xor table[i].code
                ).toChar()
        }
        return String(charArray)
    }
}
