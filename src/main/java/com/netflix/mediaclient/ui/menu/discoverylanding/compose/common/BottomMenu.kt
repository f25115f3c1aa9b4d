/*
 * Builds a bottom-sheet menu for the discovery landing screen, with profile actions, support
 * links, an about-game block and a close button. The current profile flows in from a StateFlow and
 * only decides the label of the game-handle button; every menu tap goes out through the event
 * handler and then closes the sheet. The sheet content is a scrolling column with the close button
 * layered over its top-right corner. A preview composable wires fake inputs, and private test tags
 * are attached to each element for UI tests.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import app.achievements.defaults.AchievementDefaults
import app.achievements.defaults.ElementConfigFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import com.holix.android.bottomsheetdialog.compose.NavigationBarProperties
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.liveData
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.fakeMenuABoutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import app.typography.FontFamilyRef
import app.ui.iconbutton.ButtonSize
import app.ui.iconbutton.ButtonVariant
import app.ui.iconbutton.Button
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.profile.UserProfileImpl
import app.ui.components.StyledText
import app.theme.ThemeColors
import app.theme.ThemeLocals.LocalTheme

/**
 * Renders the sheet each time the caller composes it; closing is left to the caller, because every
 * path out of the sheet calls onDismissRequest rather than hiding the sheet itself.
 */
@Composable
fun BottomMenu(
    userProfile: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    configFlow: LiveData<MenuAboutGame>,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collected with the lifecycle, so profile updates are only observed while the owning
    // lifecycle is at least STARTED; a new profile value recomposes the button label.
    val currentUserProfile = userProfile.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Both a null profile and a null or empty fullHandle collapse to null, so for example a handle
    // of "" gets the create label, not the manage label.
    val gameHandle = currentUserProfile.value?.fullHandle.takeIf { !it.isNullOrEmpty() }
    // The label is resolved through the Context directly, and the resource id is chosen from
    // whether gameHandle survived the empty check above.
    val gameHandleString = context.getString(
        if (gameHandle != null) R.string.menu_manage_game_handle_button else R.string.menu_create_game_handle_button
    )

    // Read on every composition, but only the value present at first composition reaches the
    // dialog properties below.
    val fullScreenColor = ThemeColors.composeColor(Token.Color.NavigationBar)
    // remember has no keys, so the navigation bar color is fixed for as long as this call stays in
    // composition; a later token change is not picked up here.
    val bottomSheetDialogProperties = remember {
        BottomSheetDialogProperties(
            navigationBarProperties = NavigationBarProperties(color = fullScreenColor),
            behaviorProperties = BottomSheetBehaviorProperties(BottomSheetBehaviorProperties.State.Expanded)
        )
    }

    // The sheet opens fully expanded; an outside tap or back press routes to the same
    // onDismissRequest as the buttons.
    BottomSheetDialog({ onDismissRequest() }, bottomSheetDialogProperties) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            colors = CardDefaults.cardColors(
                containerColor = ThemeColors.composeColor(Token.Color.Surface),
            )
        ) {
            // Acts as a stacking box: the Column fills it and the close button, declared
            // afterwards, is drawn on top and aligned to the top-right corner.
            BoxWithConstraints(
                modifier = Modifier
                    .background(ThemeColors.composeColor(Token.Color.Surface))
                    .fillMaxWidth()
            ) {
                // verticalScroll comes before padding, so the 16dp inset scrolls with the content
                // instead of staying fixed around it.
                Column(
                    modifier = withTestTag(
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        contentTag
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val profileSettingsString =
                        stringResource(R.string.g2g_discovery_profile_settings_section_title)
                    // heading() marks the title as a heading, so screen readers can jump between
                    // the profile and support sections.
                    StyledText(
                        text = profileSettingsString,
                        color = ThemeColors.composeColor(Token.Color.SectionTitle),
                        textStyle = FontFamilyRef.SectionTitle,
                        modifier = withTestTag(
                            Modifier
                                .semantics { heading() }
                                .padding(bottom = 16.dp),
                            profileSectionTag
                        )
                    )

                    // Shows either the manage or create label computed above; the same event is
                    // sent in both cases.
                    ButtonFullForSheet(
                        gameHandleString,
                        HawkinsIcon.GameIcon,
                        withTestTag(Modifier, gameHandleTag),
                    ) {
                        // Each button sends its event before dismissing, so the handler sees the
                        // request while the sheet is still showing.
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle)
                        onDismissRequest()
                    }
                    ButtonFullForSheet(
                        stringResource(R.string.g2g_discovery_switch_profile),
                        HawkinsIcon.SwitchIcon,
                        withTestTag(Modifier, switchProfileTag),
                    ) {
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector)
                        onDismissRequest()
                    }

                    val supportString1 =
                        stringResource(R.string.g2g_discovery_support_section_title)
                    // Takes its color from the theme in LocalTheme through resolveColor, while the
                    // profile title uses composeColor.
                    StyledText(
                        supportString1,
                        color = ThemeColors.resolveColor(LocalTheme.current, Token.Color.SectionTitle),
                        modifier = withTestTag(
                            Modifier
                                .semantics { heading() }
                                .padding(vertical = 16.dp),
                            supportSectionTag
                        ),
                        textStyle = FontFamilyRef.SectionTitle
                    )

                    // The support section holds four buttons (account, community guidelines, help,
                    // sign out), and each follows the same event-then-dismiss order.
                    val accountString1 = stringResource(R.string.g2g_discovery_account)
                    ButtonFullForSheet(
                        accountString1,
                        HawkinsIcon.AccountIcon,
                        withTestTag(Modifier, accountButtonTag),
                    ) {
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting)
                        onDismissRequest()
                    }

                    ButtonFullForSheet(
                        stringResource(R.string.g2g_discovery_game_community_guidelines),
                        HawkinsIcon.CommunityIcon,
                        withTestTag(Modifier, communityButtonTag),
                    ) {
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines)
                        onDismissRequest()
                    }

                    val helpString = stringResource(R.string.g2g_discovery_help)
                    ButtonFullForSheet(
                        helpString,
                        HawkinsIcon.HelpIcon,
                        withTestTag(Modifier, helpButtonTag),
                    ) {
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenHelp)
                        onDismissRequest()
                    }

                    val signOutString = stringResource(R.string.g2g_discovery_sign_out)
                    ButtonFullForSheet(
                        signOutString,
                        HawkinsIcon.SignOutIcon,
                        withTestTag(Modifier, signOutButtonTag),
                    ) {
                        // Sign out is handled like the other entries: the sheet only sends
                        // OpenSignOut, and whatever follows is up to the handler.
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenSignOut)
                        onDismissRequest()
                    }

                    Spacer(Modifier.height(16.dp))

                    // The LiveData is passed on unchanged, so observing it and handling any
                    // missing value happen inside AboutGame.
                    AboutGame(configFlow, withTestTag(Modifier, aboutGameTag))
                }

                // Close button
                val closeButtonDescription =
                    stringResource(R.string.accessibility_close_button_description)
                // Tapping close only calls onDismissRequest and sends no event to the handler,
                // unlike the menu entries.
                Button(
                    onClick = { onDismissRequest() },
                    modifier = withTestTag(
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(16.dp),
                        closeButtonTag
                    ),
                    icon = HawkinsIcon.CloseIcon,
                    label = closeButtonDescription,
                    size = ButtonSize.Default,
                    variant = ButtonVariant.Standard,
                )
            }
        }
    }
}

/**
 * Preview-only entry point that feeds fixed inputs into BottomMenu.
 */
@Preview()
@Composable
fun BottomMenuPreview() {
    // The full-size cyan box fills the preview area behind the sheet, so the sheet's rounded top
    // corners stand out against it.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Cyan)) {
        // The profile is a MutableStateFlow that nothing updates, so the preview always shows a
        // single profile state.
        BottomMenu(
                userProfile = MutableStateFlow(
                    UserProfileImpl(
                        ElementConfigFactory.createConfig(
                            AchievementDefaults.emptyBuilder,
                            false,
                            ""
                        )
                    )
                ),
                eventHandler = FakeDiscoveryMenuFragmentEventHandler,
                configFlow = liveData {
                    fakeMenuABoutGame
                },
                onDismissRequest = {}
        )
    }
}

/**
 * Each tag is computed once when the file's top-level properties are initialized and is then
 * reused on every recomposition through withTestTag.
 */
private val profileSectionTag: String = decodeString("")
private val gameHandleTag: String = decodeString("")
private val switchProfileTag: String = decodeString("")
private val supportSectionTag: String = decodeString("")
private val accountButtonTag: String = decodeString("")
private val communityButtonTag: String = decodeString("")
private val helpButtonTag: String = decodeString("")
private val signOutButtonTag: String = decodeString("")
private val aboutGameTag: String = decodeString("")
private val closeButtonTag: String = decodeString("")

/**
 * Tags the scrolling column, so UI tests can address the whole scrollable content apart from the
 * close button that overlays it.
 */
private val contentTag: String = decodeString("")
