package app.logout

import activity.EntriesMapper
import android.app.Activity
import android.app.Application
import app.network.StatusConstants
import com.netflix.games.player.access.AccessApi
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerAccessManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val api = EntriesMapper(app).accessApi.value as AccessApi
    private val manager = (api as NetflixAccessApi).backend as PlayerAccessManager

    @Test
    fun theAccessButtonFromTheGraphIsShownOverTheGameAndHidden() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        api.showNetflixAccessButton(activity)
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        api.hideNetflixAccessButton(activity)
        assertFalse(popup.isShowing)
    }

    /** Runs the flow for [state] until it waits on its screen; returns the screen it started, if any. */
    private fun screenFor(state: PlayerAccessState): android.content.Intent? {
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { manager.completeAccessFlow(state, false) }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachAccessStateOpensItsScreen() {
        val login = screenFor(PlayerAccessState(AccessState.LOGIN_REQUIRED, StatusConstants.STATUS_t1))
        assertEquals(SdkAuthActivity::class.java.name, login!!.component!!.className)
        assertFalse(login.extras!!.keySet().any { login.extras!!.get(it) == ProfileGateReason.unknown.name })

        val gate = screenFor(PlayerAccessState(AccessState.PROFILE_GATE, StatusConstants.STATUS_t1))
        assertEquals(SdkAuthActivity::class.java.name, gate!!.component!!.className)
        // no reason given: the gate opens for an unknown one
        assertTrue(gate.extras!!.keySet().any { gate.extras!!.get(it) == ProfileGateReason.unknown.name })

        val error = screenFor(PlayerAccessState(AccessState.NOT_READY, StatusConstants.NOT_INITIALIZED))
        assertEquals(SdkErrorActivity::class.java.name, error!!.component!!.className)

        // access granted without the UI asked for: nothing opens
        assertNull(screenFor(PlayerAccessState(AccessState.GRANTED, StatusConstants.STATUS_t1)))
    }
}
