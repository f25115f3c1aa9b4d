/*
 * Shows a discovery menu screen in Compose, picking a home or profile-gate layout from the menu
 * type stored in the fragment arguments and from the current orientation. onCreateView builds two
 * activity-scoped view models, starts the network, profile, about-game, achievement and game-page
 * loads, and then composes the screen. Every screen gets a DiscoveryMenuFragmentEventHandlerImpl
 * that reads menuSettingsViewModel, discoveryViewModel and discoveryCl from this fragment when an
 * event arrives. Those lateinit view models must be assigned in onCreateView before any event or
 * handler access. Activity callbacks for network changes and profile lists are forwarded to the
 * view models, and the loading-screen callbacks do nothing.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import achievements2.AchievementsProvider
import app.achievements.DateFormats
import app.theme.ThemeColors
import app.theme.ThemeLocals.LocalTheme
import imageprovider.ImageRepositoryProvider
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import com.netflix.nfgsdk.R
import app.logging.BaseLauncher
import unnamed.PlatformAgentAccessor
import agent.AgentHandle

class DiscoveryMenuFragment : NetflixFragment(), MenuActivityCallbacks {

    companion object : BaseLauncher(LoadingState.ltP("")) {
        const val TAG = ""

        /**
         * Lazily used by imageRepository; requireActivity throws if the fragment is not attached,
         * so the first access must happen while attached, which is inside setContent.
         */
        private fun createImageRepository(fragment: DiscoveryMenuFragment): ImageRepository =
            ImageRepository.fromActivity(fragment.requireActivity())

        /**
         * Reads the lateinit menuSettingsViewModel, so the lazy menuActionHandler must not be
         * touched before onCreateView assigns it. Calling willStartHandleCreationFlow earlier
         * would throw UninitializedPropertyAccessException.
         */
        private fun createMenuActionHandler(fragment: DiscoveryMenuFragment) =
            MenuActionHandler(fragment.menuSettingsViewModel, fragment.requireActivity() as NetflixActivity)

        /**
         * Stores the menu type as a Serializable argument; onCreateView reads it back under a key
         * built by the same LoadingState.ltP call, so both sites must keep using the same key
         * expression.
         */
        fun newInstance(menuSettingType: MenuSettingType): DiscoveryMenuFragment {
            val fragment = DiscoveryMenuFragment()
            val args = Bundle()
            args.putSerializable(LoadingState.ltP(""), menuSettingType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView and read by the event handler, so it stays public for
     * DiscoveryMenuFragmentEventHandlerImpl.
     */
    lateinit var discoveryViewModel: DiscoveryViewModel
    private val imageRepository by lazy { createImageRepository(this) }
    private val menuActionHandler by lazy { createMenuActionHandler(this) }
    /**
     * Set on the first pause and never cleared, so every resume after that first pause refetches
     * profiles.
     */
    private var paused = false

    lateinit var menuSettingsViewModel: MenuSettingsViewModel

    /**
     * Built when the fragment is constructed and handed to the view model factories in
     * onCreateView.
     */
    private val settingsDataSource = AchievementsProvider.getRepository()
    private val gameDataSource: AgentHandle = PlatformAgentAccessor.getPlatformAgent()
    private val menuCl: MenuCL = MenuCL(NetflixPlatformProvider.getGamePlaySessionId())
    /**
     * Shared with both view model factories and with the event handler, which sends impression
     * events through it.
     */
    val discoveryCl: DiscoveryClImpl = DiscoveryClImpl()

    override fun willStartHandleCreationFlow(): Boolean =
        menuActionHandler.checkForceHandleCreation()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = requireActivity()
        // The factory only matters the first time the activity's store creates
        // MenuSettingsViewModel; later calls return the existing instance and ignore these
        // arguments.
        val factory = MenuSettingsViewModelFactory(
            settingsDataSource,
            gameDataSource,
            discoveryCl
        )

        // Scoped to the activity, so the model outlives this fragment's view and is shared with
        // any other fragment of the same activity.
        menuSettingsViewModel =
            ViewModelProvider(activity, factory)[MenuSettingsViewModel::class.java]

        // API 33 added a typed getSerializable. Older versions use the untyped call plus a safe
        // cast. In both branches a missing or wrongly typed argument falls back to
        // DISCOVERY_HOME_POST_PLAY.
        val menuType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            (arguments?.getSerializable(LoadingState.ltP("")) as? MenuSettingType)
                ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
        } else {
            arguments?.getSerializable(LoadingState.ltP(""), MenuSettingType::class.java)
                ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
        }

        // Also activity-scoped, so menuType reaches the model only when it is first created. A
        // later fragment with a different type in the same activity gets the existing model.
        discoveryViewModel =
            ViewModelProvider(
                requireActivity(),
                DiscoveryViewModelFactory(gameDataSource, discoveryCl, menuType)
            )[DiscoveryViewModel::class.java]

        // Each view creation triggers these loads before composition, so the first frame can
        // already observe in-flight state.
        discoveryViewModel.onNetworkChange(requireContext())
        fetchProfilesList()
        menuSettingsViewModel.refreshProfilesListAsync()
        menuSettingsViewModel.fetchAboutGameInfo(requireContext())
        menuSettingsViewModel.fetchAchievementCount()

        // Fetches the game page only while it is still INITIAL, so recreating the view against the
        // shared model does not reload a page that is loading or loaded.
        if (discoveryViewModel.getDiscoveryViewState().value.pageLoadingState == LoadingState.INITIAL) {
            discoveryViewModel.fetchGamePage()
        }
        // Passes the no-op showLoadingScreen and hideLoadingScreen references, so handler events
        // that toggle loading have no visible effect here.
        menuActionHandler.observeMenuSettingsViewModelEvents(
            this,
            menuCl,
            ::showLoadingScreen,
            ::hideLoadingScreen
        )

        val view = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed instead of when
        // the ComposeView detaches, matching the fragment view's lifetime.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        view.setContent {
            // Provides the lazily created repository to the composables below. This is the first
            // access to imageRepository, so the fragment is attached here.
            ImageRepositoryProvider(imageRepository) {
                // Reading LocalConfiguration inside composition makes the orientation branch
                // recompose when a new configuration reaches this composition.
                val configuration = LocalConfiguration.current
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    when (menuType) {
                        // Pre-play uses the play-game label and isResume = false, while post-play
                        // uses the resume label and isResume = true. The handler's flag then picks
                        // the play or resume views and commands.
                        MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> DiscoveryHomeLandscape(
                            discoveryViewModel.getInternetState(),
                            discoveryViewModel.getDiscoveryViewState(),
                            discoveryViewModel.getCurrentGameState(),
                            discoveryViewModel.getGamesLogoState(),
                            R.string.g2g_discovery_play_game_button,
                            DateFormats.EMPTY.isEnabled(),
                            menuSettingsViewModel.currentProfileState,
                            menuSettingsViewModel.achievementCount,
                            menuSettingsViewModel.aboutGame,
                            DiscoveryMenuFragmentEventHandlerImpl(this, isResume = false)
                        )

                        MenuSettingType.DISCOVERY_HOME_POST_PLAY -> DiscoveryHomeLandscape(
                            discoveryViewModel.getInternetState(),
                            discoveryViewModel.getDiscoveryViewState(),
                            discoveryViewModel.getCurrentGameState(),
                            discoveryViewModel.getGamesLogoState(),
                            R.string.g2g_discovery_resume_button,
                            DateFormats.EMPTY.isEnabled(),
                            menuSettingsViewModel.currentProfileState,
                            menuSettingsViewModel.achievementCount,
                            menuSettingsViewModel.aboutGame,
                            DiscoveryMenuFragmentEventHandlerImpl(this, isResume = true)
                        )

                        // The landscape profile gate receives only the view state, current profile
                        // and handler, not the about-game state.
                        MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY ->
                            DiscoveryProfileGateLandscape(
                                discoveryViewModel.getDiscoveryViewState(),
                                menuSettingsViewModel.currentProfileState,
                                DiscoveryMenuFragmentEventHandlerImpl(
                                    this,
                                    isResume = false
                                )
                            )

                        else -> Log.error(
                            Companion.logTag,
                            "${LoadingState.ltP("")}$menuType" ?: LoadingState.ltP("")
                        )
                    }
                } else {
                    when (menuType) {
                        // The portrait home takes an extra short label and orders achievementCount
                        // before currentProfileState, unlike the landscape call.
                        MenuSettingType.DISCOVERY_HOME_PRE_PLAY ->
                            DiscoveryHomePortrait(
                                discoveryViewModel.getInternetState(),
                                discoveryViewModel.getDiscoveryViewState(),
                                discoveryViewModel.getCurrentGameState(),
                                discoveryViewModel.getGamesLogoState(),
                                R.string.g2g_discovery_play_game_button,
                                R.string.g2g_discovery_play,
                                DateFormats.EMPTY.isEnabled(),
                                menuSettingsViewModel.achievementCount,
                                menuSettingsViewModel.currentProfileState,
                                DiscoveryMenuFragmentEventHandlerImpl(this, isResume = false),
                                menuSettingsViewModel.aboutGame
                            )

                        MenuSettingType.DISCOVERY_HOME_POST_PLAY -> DiscoveryHomePortrait(
                            discoveryViewModel.getInternetState(),
                            discoveryViewModel.getDiscoveryViewState(),
                            discoveryViewModel.getCurrentGameState(),
                            discoveryViewModel.getGamesLogoState(),
                            R.string.g2g_discovery_resume_button,
                            R.string.g2g_discovery_resume,
                            DateFormats.EMPTY.isEnabled(),
                            menuSettingsViewModel.achievementCount,
                            menuSettingsViewModel.currentProfileState,
                            DiscoveryMenuFragmentEventHandlerImpl(this, isResume = true),
                            menuSettingsViewModel.aboutGame,
                            heroGradientColors = listOf(
                                ThemeColors.composeColor(Token.Color.y1_2),
                                ThemeColors.composeColor(Token.Color.r1_2).copy(alpha = 0.4f),
                                ThemeColors.resolveColor(LocalTheme.current, Token.Color.r1_2)
                                    .copy(alpha = 0.6f),
                                ThemeColors.resolveColor(LocalTheme.current, Token.Color.r1_2)
                                    .copy(alpha = 0.7f),
                            )
                        )

                        // Unlike the landscape gate, the portrait gate also receives aboutGame.
                        MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> DiscoveryProfileGatePortrait(
                            discoveryViewModel.getDiscoveryViewState(),
                            menuSettingsViewModel.currentProfileState,
                            menuSettingsViewModel.aboutGame,
                            DiscoveryMenuFragmentEventHandlerImpl(this, isResume = false)
                        )

                        else -> Log.error(
                            Companion.logTag,
                            "${LoadingState.ltP("")}$menuType" ?: LoadingState.ltP("")
                        )
                    }
                }
            }
        }
        return view
    }

    /**
     * Re-evaluates connectivity with the current context each time the activity reports a network
     * change.
     */
    override fun onNetworkChange() {
        discoveryViewModel.onNetworkChange(requireContext())
    }

    /**
     * The first resume skips the fetch because onCreateView has already requested profiles; any
     * resume after a pause refetches them.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            fetchProfilesList()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Loading screens are not shown by this fragment.
     */
    override fun showLoadingScreen(): Unit = Unit
    override fun hideLoadingScreen(): Unit = Unit

    /**
     * fetchProfilesList and refreshProfilesList map one-to-one onto the view model's fetch and
     * refresh calls.
     */
    override fun fetchProfilesList() {
        menuSettingsViewModel.fetchProfilesList()
    }

    override fun refreshProfilesList() {
        menuSettingsViewModel.refreshProfilesList()
    }
}
