/*
 * Backs a discovery landing screen by loading a page of sections from DiscoveryRepo, paging in
 * more items for one section or more sections for the page, and turning entity clicks into
 * tracking calls and IntentLauncher navigation. The UI reads four read-only StateFlows: the page
 * view state, the current game taken from the first section, the games logo URL, and the online
 * state. fetchGamePage fills the page data. fetchMoreGamesForSection merges a new page into that
 * loaded data, and fetchMoreSection combines its result with it. onNetworkChange calls
 * fetchGamePage when the page was never loaded or failed with no data. The current game title and
 * logo URL are stored in preferences, so their flows start from the saved values when the view
 * model is created again.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import app.util.AppHolder
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.ConnectionUtils
import com.netflix.mediaclient.util.IntentLauncher
import com.netflix.mediaclient.util.PreferenceUtils
import app.logging.BaseLauncher
import app.graphql.model.MediaFragmentData
import app.graphql.model2.ItemList
import paging.PaginatedSection
import tracking.TrackingInfoUpdater
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * dataProcessingDispatcher is used only for tracking coroutines, those started from primary-entity
 * clicks and impressions. Network fetches run on viewModelScope's default main dispatcher, so
 * their state updates happen there.
 */
class DiscoveryViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val menuSettingType: MenuSettingType,
    private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    /**
     * Every success path and the initial load replace the whole DiscoveryViewState with a new
     * instance, which drops any data the previous state held. Only the it.copy calls on paging
     * failures keep the loaded data.
     */
    private val mutableViewState = MutableStateFlow(DiscoveryViewState())
    private val viewState: StateFlow<DiscoveryViewState> = mutableViewState.asStateFlow()

    /**
     * Starts ONLINE and changes only in onNetworkChange.
     */
    private val mutableInternetState = MutableStateFlow(InternetState.ONLINE)
    private val internetState: StateFlow<InternetState> = mutableInternetState.asStateFlow()

    /**
     * Read once, at construction, from preferences. The current game therefore shows the title
     * processPageData last stored until a new page arrives, or the given default when nothing was
     * stored.
     */
    private val savedGameTitle = PreferenceUtils.getString(
        AppHolder.application,
        LoadingState.ltP(""),
        ""
    )

    /**
     * Seeds the logo flow. fetchGamePage later writes a newer non-blank URL back to preferences
     * and to the flow.
     */
    private val savedGamesLogo = PreferenceUtils.getString(
        AppHolder.application,
        LoadingState.ltP(""),
        ""
    )

    /**
     * Holds only the saved title at first. topSection is set once processPageData sees a
     * single-item first section.
     */
    private val mutableCurrentGame = MutableStateFlow(
        CurrentGame(title = savedGameTitle)
    )
    private val currentGame: StateFlow<CurrentGame> = mutableCurrentGame.asStateFlow()

    private val mutableGamesLogo = MutableStateFlow(savedGamesLogo)
    private val gamesLogo: StateFlow<String> = mutableGamesLogo.asStateFlow()

    companion object : BaseLauncher(LoadingState.ltP(""))

    // Remembers the title of the first single-item section and publishes it as the current game.
    private fun processPageData(pageData: ServerElementPageData.PageData): ServerElementPageData.PageData {
        // Only the first section is examined. An empty section list, or a first section of any
        // other type, leaves currentGame untouched.
        pageData.sections.firstOrNull()?.let { section ->
            if (section is ServerElementSectionData.SingleItemSectionData) {
                // The title is stored before it is published. A failed write is caught and logged,
                // and the title is still returned, so a storage error does not stop the
                // currentGame update.
                val updatedTitle = section.data.banner?.item?.pinotUIEntity?.fifth?.title?.let { title ->
                    try {
                        PreferenceUtils.putString(
                            AppHolder.application,
                            LoadingState.ltP(""),
                            title
                        )
                    } catch (ex: Throwable) {
                        Log.error(logTag, LoadingState.ltP("") + ex)
                    }
                    title
                }

                // When the banner has no title, the earlier title (saved or from a previous load)
                // is kept. topSection, however, is replaced by this section in every case.
                mutableCurrentGame.update { current ->
                    CurrentGame(
                        title = updatedTitle ?: current.title,
                        topSection = section,
                    )
                }
            }
        }
        // Returns the same instance, so fetchGamePage can wrap it inline while currentGame is
        // updated as a side effect.
        return pageData
    }

    /**
     * Handles the three entity subtypes. Each click asks discoveryCl for a fresh id, and that one
     * id goes both to the tracking event and to the launcher as the navigation target, which ties
     * the logged click to the screen it opens.
     */
    fun onEntityClicked(entityData: ServerElementEntityData, context: Context) {
        when (entityData) {
            is ServerElementEntityData.PrimaryElementEntity -> {
                val navUuid = discoveryCl.generateId()
                val itemDetail = entityData.data.first
                val typeName = itemDetail?.action?.typename
                // Value attached to the click's tracking info, depending on the entity type.
                val stringsTypeName = when (typeName) {
                    LoadingState.ltP("") -> LoadingState.ltP("")
                    LoadingState.ltP("") -> LoadingState.ltP("")
                    else -> null
                }

                // Tracking runs on the background dispatcher alongside the navigation below.
                // Navigation does not wait for it, and the early returns further down do not stop
                // it once it has been launched.
                viewModelScope.launch(dataProcessingDispatcher) {
                    val serverActionId = entityData.trackingInfo?.let { trackingInfo ->
                        TrackingInfoUpdater.update(
                            trackingInfo = trackingInfo,
                            stringsTypeName = stringsTypeName
                        )
                    }
                    // Both tracking calls are skipped when the entity has no trackingInfo or when
                    // the updater yields null.
                    if (serverActionId != null) {
                        discoveryCl.trackBoxArtSelected(serverActionId)
                        discoveryCl.trackCrossPlatform(navUuid, serverActionId)
                    }
                }
                // Picks the launch path from the same action typename used for tracking. Each
                // branch returns silently when a field it needs is missing, and by then tracking
                // has already been started.
                when (typeName) {
                    LoadingState.ltP("") -> {
                        val game = itemDetail?.game?.onGame ?: return
                        IntentLauncher.launchGdpActivity(
                            playContextType = game.gameId,
                            context = context,
                            deepLinkString = navUuid
                        )
                    }

                    LoadingState.ltP("") -> {
                        // Needs both a badge and its package name. The universal link is optional
                        // and is passed on even when it is null.
                        val pkg = itemDetail?.action?.anyAction?.badge ?: return
                        val packageName = pkg.packageName ?: return
                        val gameTitle =
                            itemDetail?.game?.subGameInfo?.data?.universalLinkUri
                        IntentLauncher.launchAppOrFallback(
                            context = context,
                            trampolinePackageName = packageName,
                            gdpTargetId = navUuid,
                            deepLinkString = gameTitle,
                        )
                    }

                    LoadingState.ltP("") -> {
                        val game = itemDetail?.game?.onGame ?: return

                        IntentLauncher.openDeepLinkWithId(
                            context = context,
                            playContextType = game.gameId,
                            gdpTargetId = navUuid,
                            deepLinkString = game.unifiedEntityId
                        )
                    }

                    else -> {
                        // An unrecognised typename is logged and then opened the same way as the
                        // branch above. Unknown actions therefore still navigate whenever a game
                        // is present.
                        val msg = LoadingState.ltP("") + typeName
                        Log.error(logTag, msg)
                        val game = itemDetail?.game?.onGame ?: return
                        IntentLauncher.openDeepLinkWithId(
                            context = context,
                            playContextType = game.gameId,
                            gdpTargetId = navUuid,
                            deepLinkString = game.unifiedEntityId
                        )
                    }
                }
            }

            is ServerElementEntityData.SecondaryElementEntity -> {
                // Unlike primary entities, secondary ones log their cross-platform event directly
                // on the calling thread. A deep link opens only when the second element of the
                // data carries details, using their revision as play context and their title as
                // the link string.
                val navUuid = discoveryCl.generateId()
                val enc = entityData.trackingInfo
                if (enc != null) {
                    val msg = LoadingState.ltP("")
                    Log.error(logTag, msg)
                    discoveryCl.trackCrossPlatform(navUuid, enc)
                }
                val secondaryEntityData = entityData.data.second
                secondaryEntityData?.playerFragment?.entity?.details?.let {
                    IntentLauncher.openDeepLink(
                        context = context,
                        playContextType = it.revision,
                        gdpTargetId = navUuid,
                        deepLinkString = it.title
                    )
                }
            }

            is ServerElementEntityData.TertiaryElementEntity -> {
                // Same handling as the secondary branch: direct cross-platform tracking when
                // trackingInfo exists, then a deep link only when details are present.
                val navUuid = discoveryCl.generateId()
                val enc = entityData.trackingInfo
                if (enc != null) {
                    val msg = LoadingState.ltP("")
                    Log.error(logTag, msg)
                    discoveryCl.trackCrossPlatform(navUuid, enc)
                }
                val tertiaryEntityData = entityData.data.second
                tertiaryEntityData?.playerFragment?.entity?.details?.let {
                    IntentLauncher.openDeepLink(
                        context = context,
                        playContextType = it.revision,
                        gdpTargetId = navUuid,
                        deepLinkString = it.title
                    )
                }
            }
        }
    }

    /**
     * Starts a full reload. It clears discoveryCl, then sets LOADING synchronously, before the
     * coroutine starts, discarding any page already shown.
     */
    fun fetchGamePage() {
        discoveryCl.clear()
        mutableViewState.update { DiscoveryViewState(pageLoadingState = LoadingState.LOADING) }

        viewModelScope.launch {
            // runCatching also captures a ClassCastException if the repo returns something other
            // than an ItemList. A wrong result type therefore ends in ERROR, just like a thrown
            // network error.
            val result = runCatching {
                discoveryRepo.searchDiscovery(
                    query = menuSettingType.path,
                    category = ""
                ) as ItemList
            }

            // A Result is either a failure or a success, so exactly one of this block and
            // onSuccess below runs.
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                discoveryCl.logError(LoadingState.ltP("") + throwable)
                mutableViewState.update { DiscoveryViewState(pageLoadingState = LoadingState.ERROR) }
            }

            result.onSuccess { item ->
                val node = item.itemDetail

                val entry = node?.item

                // A missing itemDetail and a missing item both lead to the same ERROR state as a
                // thrown exception.
                val entryPageData = if (node != null && entry != null) {
                    ServerElementPageData.PageData(entry)
                } else {
                    null
                }

                if (entryPageData == null) {
                    val msg = LoadingState.ltP("")
                    discoveryCl.logError(msg)
                    mutableViewState.update { DiscoveryViewState(pageLoadingState = LoadingState.ERROR) }
                } else {
                    // processPageData runs inside the update, so currentGame is refreshed as part
                    // of publishing the new page with IDLE.
                    mutableViewState.update {
                        DiscoveryViewState(
                            data = processPageData(entryPageData),
                            pageLoadingState = LoadingState.IDLE
                        )
                    }
                }

                // The logo comes from the top-level items, not from itemDetail, so it is stored
                // even when the page itself was missing. A blank or absent URL is ignored, and the
                // last saved logo stays.
                item.items?.firstOrNull()?.image?.url?.let { url ->
                    if (url.isNotBlank()) {
                        PreferenceUtils.putString(
                            AppHolder.application,
                            LoadingState.ltP(""),
                            url
                        )
                        mutableGamesLogo.update { url }
                    }
                }
            }
        }
    }

    /**
     * Loads the next page of one section from its sectionEdgeId and endCursor. Only sections that
     * implement PaginatedSection start a request.
     */
    fun fetchMoreGamesForSection(pinotSectionData: ServerElementSectionData) {
        when (pinotSectionData) {
            is PaginatedSection -> {
                viewModelScope.launch {
                    val item = runCatching {
                        val cursor = pinotSectionData.endCursor
                        discoveryRepo.loadDiscoveryPage(
                            pageId = pinotSectionData.sectionEdgeId,
                            cursor = cursor
                        ) as MediaFragmentData
                    }.getOrElse {
                        // On failure, the error is logged and the loaded data is kept while the
                        // state goes to IDLE. Returning null then skips the merge below.
                        discoveryCl.logError(LoadingState.ltP("") + it)
                        mutableViewState.update { it.copy(pageLoadingState = LoadingState.IDLE) }
                        null
                    }

                    // The merge reads state.data at update time, so other sections loaded in the
                    // meantime are kept. If no page is loaded, data stays null.
                    item?.let { data ->
                        mutableViewState.update { state ->
                            DiscoveryViewState(
                                data = state.data?.let { pageData ->
                                    // Only the section at the requested row receives the loaded page.
                                    val newSectionData =
                                        pinotSectionData.row.let { targetRowToUpdate ->
                                            pageData.sections.mapIndexed { index, section ->
                                                if (index == targetRowToUpdate) {
                                                    // Example: for row 2 in a list of four sections,
                                                    // only index 2 is rebuilt. Its data becomes the new
                                                    // page, endCursor becomes the cursor found under
                                                    // that section type's own path, and previousItems
                                                    // becomes the items it showed before. A section of
                                                    // any other type at that row is left unchanged.
                                                    when (section) {
                                                        is ServerElementSectionData.SecondarySectionData -> {
                                                            // Each section type reads its next cursor from a
                                                            // different path of the response. A response without
                                                            // page info stores a null endCursor.
                                                            val newEndCursor =
                                                                data.links?.inner?.pinotEntityConnection?.pageInfo?.endCursor
                                                            section.copy(
                                                                data = data,
                                                                endCursor = newEndCursor,
                                                                previousItems = section.items
                                                            )
                                                        }

                                                        is ServerElementSectionData.PrimarySectionData -> {
                                                            val newEndCursor =
                                                                data.pages?.content?.pinotEntityConnection?.pageInfo?.endCursor
                                                            section.copy(
                                                                data = data,
                                                                endCursor = newEndCursor,
                                                                previousItems = section.items
                                                            )
                                                        }

                                                        is ServerElementSectionData.TertiarySectionData -> {
                                                            val newEndCursor =
                                                                data.extras?.item?.pinotEntityConnection?.pageInfo?.endCursor
                                                            section.copy(
                                                                data = data,
                                                                endCursor = newEndCursor,
                                                                previousItems = section.items
                                                            )
                                                        }

                                                        else -> {
                                                            section
                                                        }
                                                    }
                                                } else {
                                                    section
                                                }
                                            }
                                        }
                                    // The page-level data is carried over as it was, and only the
                                    // section list is replaced.
                                    ServerElementPageData.PageData(
                                        pageData.data,
                                        newSectionData
                                    )
                                },
                                pageLoadingState = LoadingState.IDLE
                            )
                        }
                    }
                }
            }

            else -> {
                DiscoveryViewState(pageLoadingState = LoadingState.IDLE)
            }
        }
    }

    /**
     * Asks for further sections of the same menu path, sending the page's endCursor as the
     * category argument. A null cursor is turned into an empty string by orEmpty.
     */
    fun fetchMoreSection(pinotPageData: ServerElementPageData.PageData) {
        viewModelScope.launch {
            // A response without itemDetail.item is turned into an ApolloException, so it goes
            // down the same failure path as a network error.
            val pageMetaData = runCatching {
                val endCursor = pinotPageData.data.info?.pageInfo?.endCursor
                (discoveryRepo.searchDiscovery(
                    query = menuSettingType.path,
                    category = endCursor.orEmpty()
                ) as ItemList).itemDetail?.item
                    ?: throw ApolloException(
                        LoadingState.ltP("")
                    )
            }.getOrElse {
                // Failure logs the error and keeps the current data, with IDLE as the loading
                // state.
                discoveryCl.logError(LoadingState.ltP("") + it)
                mutableViewState.update { it.copy(pageLoadingState = LoadingState.IDLE) }
                null
            }

            // The new item is combined with the current page via PageData(data, state.data). When
            // nothing was loaded yet, the second argument is null.
            pageMetaData?.let { data ->
                mutableViewState.update { state ->
                    DiscoveryViewState(
                        data = ServerElementPageData.PageData(data, state.data),
                        pageLoadingState = LoadingState.IDLE
                    )
                }
            }
        }
    }

    /**
     * Callers get read-only views of the flows and cannot write to them.
     */
    fun getCurrentGameState(): StateFlow<CurrentGame> = currentGame

    fun getDiscoveryViewState(): StateFlow<DiscoveryViewState> = viewState

    fun getGamesLogoState(): StateFlow<String> = gamesLogo

    fun getInternetState(): StateFlow<InternetState> = internetState

    /**
     * Primary impressions are tracked through discoveryCl on the background dispatcher. Secondary
     * and tertiary impressions log a box-art Presented event directly on the caller's thread. An
     * entity without trackingInfo records nothing.
     */
    fun onEntityImpression(
        entityData: ServerElementEntityData,
    ) {
        when (entityData) {
            is ServerElementEntityData.PrimaryElementEntity -> {
                viewModelScope.launch(dataProcessingDispatcher) {
                    entityData.trackingInfo?.let {
                        discoveryCl.trackBoxArtPresented(it)
                    }
                }
            }

            is ServerElementEntityData.SecondaryElementEntity -> {
                entityData.trackingInfo?.let {
                    Logger.logEvent(
                        Presented(
                            AppView.boxArt,
                            false,
                            it
                        )
                    )
                }
            }

            is ServerElementEntityData.TertiaryElementEntity -> {
                entityData.trackingInfo?.let {
                    Logger.logEvent(
                        Presented(
                            AppView.boxArt,
                            false,
                            it
                        )
                    )
                }
            }
        }
    }

    fun onNetworkChange(context: Context) {
        viewModelScope.launch {
            // Example: INITIAL triggers a fetch, and so does ERROR with data null. ERROR with data
            // still shown does not, so a failed state that still shows content is not reloaded
            // automatically.
            if (ConnectionUtils.isConnected(context)) {
                if (viewState.value.pageLoadingState == LoadingState.INITIAL ||
                    (viewState.value.pageLoadingState == LoadingState.ERROR &&
                        viewState.value.data == null)
                ) {
                    fetchGamePage()
                }

                // Set after fetchGamePage returns. Because that call moves the state to LOADING
                // before its coroutine runs, the view state is already LOADING by this point.
                mutableInternetState.update { InternetState.ONLINE }
            } else {
                // While offline, OFFLINE is reported only when there is no page data. Content that
                // is already loaded stays marked ONLINE and remains visible.
                mutableInternetState.update {
                    if (viewState.value.data == null) InternetState.OFFLINE else InternetState.ONLINE
                }
            }
        }
    }

    public override fun onCleared() {
    }
}
