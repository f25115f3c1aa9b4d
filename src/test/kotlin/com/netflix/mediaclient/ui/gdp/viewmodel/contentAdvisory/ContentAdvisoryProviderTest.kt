/*
 * Checks how content ratings map to display providers, boards and icons. getProvider picks a
 * provider class per ratings board, gives the two-line text provider when there is no board, and
 * returns the same instance on repeat calls for a board. getAdvisoryBoard turns a board name into
 * its enum value regardless of case and gives null for an unknown name. getRatingIconResource
 * gives null when there is no board or the level gives no icon.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentAdvisoryProviderTest {

    /**
     * Only the board and level are set; every other field is null, empty or zero, so those two
     * alone drive the icon lookup.
     */
    private fun advisory(board: AdvisoryBoard?, level: String?) = ContentAdvisory(
        null, null, null, null, emptyList(), null, board, level, null, null, null, null, null, 0f, 0f, null, null,
    )

    @Test
    fun eachBoardGetsItsRegionsProviderAndNoBoardTheTextOnlyOne() {
        assertTrue(ContentAdvisoryProvider.getProvider(AdvisoryBoard.KMRB) is KOCountryContentAdvisoryProvider)
        assertTrue(ContentAdvisoryProvider.getProvider(AdvisoryBoard.NICAM) is NLCountryContentAdvisoryProvider)
        assertTrue(ContentAdvisoryProvider.getProvider(AdvisoryBoard.BBFC) is UKCountryContentAdvisoryProvider)
        assertTrue(ContentAdvisoryProvider.getProvider(AdvisoryBoard.BR_PLAY) is BRPLAYContentAdvisoryProvider)
        // the three Korean game boards share one provider
        assertTrue(ContentAdvisoryProvider.getProvider(AdvisoryBoard.GRAC_19) is GRACContentAdvisoryProvider)
        assertTrue(ContentAdvisoryProvider.getProvider(null) is TwoLineContentAdvisoryProvider)
        // a provider is made once per board
        assertSame(ContentAdvisoryProvider.getProvider(AdvisoryBoard.PEGI), ContentAdvisoryProvider.getProvider(AdvisoryBoard.PEGI))
    }

    @Test
    fun theRatingsBoardNameNamesTheBoardInAnyCase() {
        assertEquals(AdvisoryBoard.PEGI, AdvisoryBoard.getAdvisoryBoard("pegi"))
        // The lower-case, hyphenated name grac-18 still finds GRAC_18.
        assertEquals(AdvisoryBoard.GRAC_18, AdvisoryBoard.getAdvisoryBoard("grac-18"))
        assertNull(AdvisoryBoard.getAdvisoryBoard("no such board"))
    }

    @Test
    fun aRatingWithoutABoardOrWithALevelTheBoardDoesNotKnowGetsNoIcon() {
        val context = RuntimeEnvironment.getApplication()
        // Each of the three calls expects null: no board at all, ESRB with an unknown level, and
        // BBFC at level 15.
        assertNull(ContentAdvisoryProvider.getRatingIconResource(context, advisory(null, "M")))
        assertNull(ContentAdvisoryProvider.getRatingIconResource(context, advisory(AdvisoryBoard.ESRB, "no such level")))
        assertNull(ContentAdvisoryProvider.getRatingIconResource(context, advisory(AdvisoryBoard.BBFC, "15")))
    }
}
