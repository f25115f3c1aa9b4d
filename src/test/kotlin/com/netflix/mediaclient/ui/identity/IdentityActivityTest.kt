/*
 * Runs the handle screen end to end over an in-memory IdentityRepository. open starts the screen
 * the way the menu does, from a plain activity, and stores a view model built over the given
 * Server before setup, so the fragment uses it. The main looper is then idled so the server's
 * yielded answers arrive. The first test follows a profile with no handle through the prefetched
 * suggestion, the tooltip overlay, a fresh suggestion and saving. The second types handles and
 * checks length and character rules, which handles reach the server, the error and helper texts,
 * the save button, and leaving by back.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.graphql.status.StatusResult
import app.handle.status.HandleRequestStatus
import app.handle.status.HandleStatus
import app.network.StatusConstants
import com.google.android.material.textfield.TextInputLayout
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {

    /**
     * fullHandle is the profile's current handle, or null when it has none; the rest of the
     * profile is fixed.
     */
    private class Profile(override var fullHandle: String?) : UserProfile {
        override val profileGuid = "p1"
        override var ucid = ""
        override val profileName = "Anna"
        override var gamerProfileId: String? = null
        override var gamerAccessToken: String? = null
        override val isPrimaryProfile = true
        override val isProfilePinLocked = false
        override val isKidsProfile = false
        override val primaryLanguage: String? = null
        override val avatarUrl: String? = null
        /**
         * The minimum of 3 and maximum of 10 are the numbers the second test expects in its
         * counter and error texts.
         */
        override var handleConfiguration: HandleConfiguration? = HandleConfiguration(3, 10, "[A-Za-z0-9_]+", true)
        override var gamePreferredLanguage: String? = null
        override var gameDefaultLanguage: String? = null
    }

    /** The server: "taken" and "offline" answer as named, any other handle is free. */
    private class Server(val profile: UserProfile, val tooltipSeen: Boolean = true) : IdentityRepository {
        /**
         * Every handle the screen asks about, in order, so a test can also see which handles were
         * never sent.
         */
        val checked = mutableListOf<String>()
        /**
         * Handles the screen saved; an empty list means the screen was left without saving.
         */
        val saved = mutableListOf<String>()
        /**
         * The tooltip is due only while unseen; tooltipSeen defaults to true, so only the first
         * test shows it.
         */
        override fun shouldShowSuggestHandleTooltip() = !tooltipSeen
        // answers come later, as over the platform's agents
        override suspend fun fetchSuggestedHandle() = yield().let { StatusResult(HandleStatus.SUCCESS, "Asked_2") }
        /**
         * Both suggestions yield before answering, so they arrive only once the main looper runs.
         * Kept_1 is what a profile with no handle sees first; Asked_2 is what the suggest button
         * brings.
         */
        override suspend fun usePrefetchedSuggestedHandle() = yield().let { StatusResult(HandleStatus.SUCCESS, "Kept_1") }
        override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result {
            checked += handle
            // taken answers FAILED and offline answers NO_NETWORK; any other handle gets SUCCESS.
            val status = when (handle) {
                "taken" -> HandleRequestStatus.FAILED
                "offline" -> HandleRequestStatus.NO_NETWORK
                else -> HandleRequestStatus.SUCCESS
            }
            return CheckHandleAvailabilityRequest.Result(status, null)
        }
        override suspend fun setHandle(handle: String): SetHandleRequest.Result {
            saved += handle
            // Saving always succeeds and echoes back the handle it was given.
            return SetHandleRequest.Result(HandleRequestStatus.SUCCESS, SetHandleRequest.HandleInfo(handle), null)
        }
        /**
         * Answers at once with the single profile, both as the whole list and as the current
         * profile.
         */
        override fun getProfilesList(callback: (Status, List<UserProfile?>, UserProfile?) -> Unit) =
            callback(StatusConstants.OK, listOf(profile), profile)
        override fun suggestHandleTooltipShown() {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the screen as the menu does (to create a first handle), over [server]. */
    private fun open(server: Server): IdentityActivity {
        // The opener is a plain activity; its shadow records the start, and that intent is used to
        // build the controller.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdentityActivity.startIdentityCreationActivity(opener, true, AppView.netflixGameMenu, "key")
        val controller = Robolectric.buildActivity(IdentityActivity::class.java, shadowOf(opener).nextStartedActivity)
        // Because the model is stored before setup, the fragment's request for IdentityViewModel
        // finds this one, built over server; the factory ignores the class it is asked for.
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = IdentityViewModel(server) as T
        })[IdentityViewModel::class.java]
        controller.setup()
        // Idling lets the yielded suggestion and the availability check finish before the test
        // reads the field.
        idle()
        return controller.get()
    }

    @Test
    fun theMenuOpensTheHandleScreenWhichSuggestsAHandleAndSavesIt() {
        val server = Server(Profile(fullHandle = null), tooltipSeen = false)
        val activity = open(server)

        val fragment = activity.supportFragmentManager.findFragmentByTag(IdentityFragment.TAG)
        assertTrue(fragment is IdentityFragment)
        val root = fragment!!.requireView()
        assertEquals(activity.getString(R.string.create_game_handle_title), root.requireViewById<android.widget.TextView>(R.id.handle_title).text.toString())
        // no handle yet: the handle fetched ahead of time is put in the field and checked
        assertEquals("Kept_1", root.requireViewById<EditText>(R.id.handle_input_field).text.toString())
        assertEquals(listOf("Kept_1"), server.checked)
        // the tooltip over the suggest button, for a profile that has not seen it, shows in an overlay
        val content = activity.requireViewById<ViewGroup>(android.R.id.content)
        // The overlay is the last child added to the content frame.
        assertTrue(content.getChildAt(content.childCount - 1) is ComposeView)
        // asking for another asks the server
        root.requireViewById<View>(R.id.suggest_handle_button).performClick()
        idle()
        assertEquals("Asked_2", root.requireViewById<EditText>(R.id.handle_input_field).text.toString())

        // Saving sends the handle now in the field, Asked_2, then sets RESULT_OK and finishes the
        // activity.
        root.requireViewById<View>(R.id.handle_creation_button).performClick()
        idle()
        assertEquals(listOf("Asked_2"), server.saved)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHandleIsCheckedForLengthCharactersAndAvailability() {
        // This profile already has the handle Anna_1 and has seen the tooltip.
        val server = Server(Profile(fullHandle = "Anna_1"))
        val activity = open(server)
        val root = activity.supportFragmentManager.findFragmentByTag(IdentityFragment.TAG)!!.requireView()
        val field = root.requireViewById<EditText>(R.id.handle_input_field)
        val layout = root.requireViewById<TextInputLayout>(R.id.handle_text_input_layout)
        val save = root.requireViewById<View>(R.id.handle_creation_button)
        // Setting the text triggers validation, and idling lets any server check finish before the
        // asserts.
        fun type(text: String) {
            field.setText(text)
            idle()
        }

        // the profile's own rules: 3 to 10 letters, digits or underscores
        assertEquals(10, layout.counterMaxLength)
        // ab has 2 characters, under the minimum of 3, so the short-handle error names 3 and save
        // is disabled.
        type("ab")
        assertEquals(activity.getString(R.string.handle_error_dialog_message_short, 3), layout.error)
        assertFalse(save.isEnabled)
        // abcdefghijk has 11 characters, one over the maximum of 10.
        type("abcdefghijk")
        assertEquals(activity.getString(R.string.handle_error_dialog_message_long, 10), layout.error)
        // The space is outside [A-Za-z0-9_], so the invalid-character error shows.
        type("bad name")
        assertEquals(activity.getString(R.string.handle_error_invalid_character), layout.error)
        // None of the three failing handles reached the server, so the local rules run before any
        // availability check.
        assertTrue(server.checked.isEmpty())

        // the handle the profile already has is not asked about
        type("anna_1")
        // anna_1 differs from Anna_1 only in case, yet it is taken as the profile's own handle: it
        // shows as available with no server call.
        assertNull(layout.error)
        assertEquals(activity.getString(R.string.handle_available_text), layout.helperText)
        assertTrue(save.isEnabled)
        assertTrue(server.checked.isEmpty())

        // the server's answer
        type("taken")
        assertEquals(activity.getString(R.string.handle_error_not_available), layout.error)
        assertFalse(save.isEnabled)
        type("offline")
        // With NO_NETWORK the screen shows neither an error nor a helper text and still lets the
        // user save.
        assertNull(layout.error)
        assertNull(layout.helperText)
        assertTrue(save.isEnabled)
        type("free_1")
        assertNull(layout.error)
        assertEquals(activity.getString(R.string.handle_available_text), layout.helperText)
        assertTrue(save.isEnabled)
        // Only the three handles that passed the local rules and differ from the current handle
        // reached the server, in the order typed.
        assertEquals(listOf("taken", "offline", "free_1"), server.checked)

        // the toolbar's back button leaves the screen without saving
        val back = ArrayList<View>()
        // The back button has no id here, so it is found by its content description; single fails
        // unless exactly one view matches.
        root.requireViewById<View>(R.id.handle_toolbar)
            .findViewsWithText(back, activity.getString(R.string.accessibility_back_button_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        back.single().performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Leaving by back gives RESULT_CANCELED and saves nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(server.saved.isEmpty())
    }
}
