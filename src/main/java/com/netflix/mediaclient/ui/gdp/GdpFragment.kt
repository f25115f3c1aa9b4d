/*
 * Shows one game's detail screen in a Compose view and handles what the user does there.
 * onCreateView reads the game id and shared metadata id from the fragment arguments, gets a
 * GdpViewModel scoped to the host activity, starts the fetch, and renders a loading, error or
 * detail page from the view model's state. The click lambdas it passes to the detail page lead to
 * launchGame, shareGame and openSimilarGame. newInstance builds the arguments bundle that
 * onCreateView reads.
 */
package com.netflix.mediaclient.ui.gdp

import agent.AgentHandle
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.logging.BaseLauncher
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.util.IntentLauncher
import com.netflix.nfgsdk.R
import images.ProvideImageRepository
import unnamed.PlatformAgentAccessor

class GdpFragment : NetflixFragment() {
    /**
     * Fetched once, when the fragment object is constructed, and handed to the view model factory.
     */
    private val gameRepository: AgentHandle = PlatformAgentAccessor.getPlatformAgent()
    /**
     * Lazy, so it is first built during composition, after the fragment is attached and
     * requireActivity can succeed.
     */
    private val imageRepository: ImageRepository by lazy { createImageRepository() }
    /**
     * Assigned only in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GdpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // -1 appears only when there is no arguments bundle at all; if the bundle exists but lacks
        // the key, Bundle.getInt returns 0.
        val gameId = arguments?.getInt(GdpActivity.iNf("")) ?: -1
        val sharedMetadataUUID = arguments?.getString(GdpActivity.iNf(""))
        // The view model is scoped to the activity, so it outlives this fragment's view, and the
        // factory's gameId and UUID are used only when the view model is first created.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                GdpViewModelFactory(gameRepository, gameId, sharedMetadataUUID),
            ).get(GdpViewModel::class.java)
        // This runs on every view creation, including when an existing view model is reused.
        viewModel.fetchGame()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment object is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideImageRepository(imageRepository) {
                    // The state is collected only while the view lifecycle is at least STARTED, so
                    // the page stops updating in the background.
                    val gameState = viewModel.getState().collectAsStateWithLifecycle()
                    when (val game = gameState.value) {
                        is Async.Loading, Async.Uninitialized -> GameDetailLoadingPage()
                        is Async.Fail -> GameDetailErrorPage()
                        is Async.Success -> {
                            // The !! throws if a Success state holds null data.
                            val pageData = game.invoke()!!
                            GameDetailPage(
                                gamePortraitBillboardImageUrl = pageData.portraitBillboardImageUrl,
                                gameLabelImageUrl = pageData.landscapeBillboardImageUrl,
                                gameAppIconImageUrl = pageData.appIconImageUrl,
                                gameName = pageData.gameName,
                                gameGenre = pageData.moreGameDetails.genre,
                                isGameInstalled = isInstalled(pageData.packageName),
                                gameClickHandler = getGameOnClick(pageData),
                                shareButtonOnClickHandler = shareOnClick(pageData),
                                gameSynopsis = pageData.synopsis,
                                supplementalMessage = pageData.supplementalMessage,
                                gameMode = pageData.moreGameDetails.modes,
                                orientation = pageData.orientation,
                                gameMediaList = pageData.mediaList,
                                relatedGames = pageData.relatedGames,
                                onSimilarGameClick = onRelatedGameClick(this),
                                advisory = pageData.advisory,
                                certificationDescription = pageData.certificationDescription,
                                gameDetails = pageData.moreGameDetails,
                                onBackPressed = { requireActivity().onBackPressed() },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts a package as installed only if it has a launcher intent, so an installed package with
     * no launcher activity reads as not installed. A null context gives false.
     */
    private fun isInstalled(packageName: String): Boolean {
        return context?.packageManager?.getLaunchIntentForPackage(packageName) != null
    }

    /**
     * Builds a fresh lambda on each recomposition, capturing the current page data.
     */
    @Composable
    private fun getGameOnClick(data: GameDetailPageData): () -> Unit {
        return {
            launchGame(this, data)
        }
    }

    @Composable
    private fun shareOnClick(data: GameDetailPageData): () -> Unit {
        return {
            shareGame(data, this)
        }
    }

    @Composable
    private fun onRelatedGameClick(view: ComposeView): (SimilarGame) -> Unit {
        // Passes the ComposeView so that openSimilarGame can start the next screen from its
        // context.
        return { similarGame: SimilarGame -> openSimilarGame(this, view, similarGame) }
    }

    /**
     * If the game is installed, its launcher intent is fetched again and extras are added that
     * carry the package name and both shared ids before starting it. If not, an intent is built on
     * a URI made from a prefix and the package name.
     */
    private fun launchGame(fragment: GdpFragment, data: GameDetailPageData) {
        if (fragment.isInstalled(data.packageName)) {
            val launchIntent =
                fragment.requireActivity().packageManager.getLaunchIntentForPackage(data.packageName)
            if (launchIntent != null) {
                launchIntent.putExtra(GdpActivity.iNf(""), data.packageName)
                launchIntent.putExtra(GdpActivity.iNf(""), data.sharedUuid)
                launchIntent.putExtra(GdpActivity.iNf(""), data.sharedMetadataUUID)
                fragment.requireActivity().startActivity(launchIntent)
                Log.debug(logTag, GdpActivity.iNf("") + data.packageName)
            }
        } else {
            // Not installed: open the game's page in a browser
            val uri = Uri.parse(GdpActivity.iNf("") + data.packageName)
            val intent = Intent(GdpActivity.iNf(""), uri)
            // Checking resolveActivity first avoids an ActivityNotFoundException when no app can
            // handle the URI; the user sees a toast instead.
            if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                fragment.requireActivity().startActivity(intent)
            } else {
                Log.error(logTag, GdpActivity.iNf(""))
                Toast.makeText(fragment.requireContext(), R.string.browser_unavailable, Toast.LENGTH_SHORT).show()
            }
            Log.debug(logTag, GdpActivity.iNf("") + data.packageName)
        }
    }

    /**
     * Starts a system chooser with the package name as its title. The text extra joins a prefix,
     * the package name and a suffix.
     */
    private fun shareGame(data: GameDetailPageData, fragment: GdpFragment) {
        val intent = Intent(GdpActivity.iNf(""))
        intent.putExtra(GdpActivity.iNf(""), data.gameName)
        intent.putExtra(GdpActivity.iNf(""), GdpActivity.iNf("") + data.packageName + GdpActivity.iNf(""))
        intent.type = GdpActivity.iNf("")
        // Assigning flags replaces any flags already on the intent rather than adding to them.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        fragment.startActivity(Intent.createChooser(intent, data.packageName))
    }

    private fun openSimilarGame(fragment: GdpFragment, view: ComposeView, game: SimilarGame) {
        // The current activity is finished first so that the new details screen replaces it
        // instead of stacking on top of it.
        fragment.requireActivity().finish()
        IntentLauncher.openGameDetails(game.id, view.context, game.sharedMetadataUUID)
    }

    private fun createImageRepository(): ImageRepository {
        return ImageRepository.fromActivity(requireActivity())
    }

    companion object : BaseLauncher(GdpActivity.iNf("")) {
        const val TAG = ""

        private val gameIdKey: String = GdpActivity.iNf("")
        private val sharedMetadataUuidKey: String = GdpActivity.iNf("")

        /**
         * Both values are stored with putSerializable under the same keys that onCreateView reads.
         * The Int is boxed, and a null UUID is stored as null.
         */
        fun newInstance(
            gameId: Int,
            sharedMetadataUUID: String?
        ): GdpFragment {
            val fragment = GdpFragment()
            val args = Bundle()
            args.putSerializable(gameIdKey, gameId)
            args.putSerializable(sharedMetadataUuidKey, sharedMetadataUUID)
            fragment.arguments = args
            return fragment
        }
    }
}
