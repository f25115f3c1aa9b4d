/*
 * Backs a menu screen: it pulls profile, version, achievement and auto-login data from
 * MenuRepository and AchievementsRepo, and drives a paged game-discovery page from DiscoveryRepo.
 * Results reach the UI through LiveData fields and StateFlows, while navigation and error requests
 * are posted as Event values on navigateTo. Discovery state lives in one GamePageState:
 * fetchGamePage replaces it wholesale, and fetchMoreGamesForSection later appends items to the
 * section whose data.id equals the given section cursor, so a page must be loaded before any
 * section can grow. Discovery user actions are also reported to DiscoveryCl for tracking.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.models.GamePage
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.games.discovery.network.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoverySectionResult
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import app.logging.BaseLauncher
import app.network.StatusConstants
import g5.AutoLoginTokenStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import u.DetailsFallbackMode
import u.GameDetailsMode
import u.PlayStoreMode
import games.section.GameSectionMapper

/**
 * dataProcessingDispatcher runs the discovery mapping work off the caller's thread; it defaults to
 * Dispatchers.Default but can be swapped through the constructor.
 */
class MenuSettingsViewModel(
    private val menuRepository: MenuRepository,
    private val achievementsRepo: AchievementsRepo,
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel(), GamePageViewModel {
    /**
     * Each subclass is one request to the UI; the data classes carry what the receiver needs to
     * open a game, its details page or a logout error.
     */
    sealed class Event {
        object Close : Event()
        data class OpenGameOrInPlayStore(
            val gamePackageName: String,
            val sharedMetadataUUID: String,
            val universalDeeplink: String?
        ) : Event()

        data class OpenGameDetails(
            val gameId: Int,
            val sharedMetadataUUID: String,
            val unifiedEntityId: String
        ) : Event()
        object OpenAchievements : Event()
        object OpenProfileSelector : Event()
        object OpenGameHandle : Event()
        object OpenAccountSetting : Event()
        object OpenHelp : Event()
        object OpenCommunityGuidelines : Event()
        object Loading : Event()
        object SignOut : Event()
        object ShowRefreshProfilesError : Event()
        data class ShowLogoutError(
            val status: Status,
            val message: String?
        ) : Event()
    }

    /**
     * navigation, loading and error requests all leave the view model here, always through
     * postValue, so repository callbacks on any thread can publish them.
     */
    internal val navigateTo = SingleLiveEvent<Event>()
    private val mutableProfiles = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>>
        get() = mutableProfiles
    private val currentProfileFlow = MutableStateFlow<UserProfile?>(null)
    val currentProfileState = currentProfileFlow.asStateFlow()
    /**
     * The setter mirrors every assignment into currentProfileFlow, so readers of the plain
     * property and collectors of currentProfileState see the same profile.
     */
    var currentProfile: UserProfile? = null
        set(value) {
            field = value
            currentProfileFlow.value = value
        }
    private val mutableAboutGame = MutableLiveData<MenuAboutGame>()
    val aboutGame: LiveData<MenuAboutGame>
        get() = mutableAboutGame
    private val mutableAchievementCount = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount>
        get() = mutableAchievementCount

    /**
     * The versions are read synchronously, but the esn arrives through a callback, so the screen
     * receives two MenuAboutGame values.
     */
    fun fetchAboutGameInfo(context: Context) {
        val ngpVersion = menuRepository.getNgpUserVersion()
        val appVersionName = menuRepository.getGameAppVersion(context)
        val appVersionNumber = menuRepository.getGameAppBuildVersion(context)
        // The first value leaves esn blank so the versions can be shown without waiting for
        // getEsn.
        mutableAboutGame.postValue(
            MenuAboutGame(
                esn = "",
                sdkVersion = ngpVersion,
                gameVersion = appVersionName,
                gameBuildVersion = appVersionNumber
            )
        )

        // When the callback fires, the same three version values are published again together with
        // the esn.
        menuRepository.getEsn {
            mutableAboutGame.postValue(
                MenuAboutGame(
                    esn = it,
                    sdkVersion = ngpVersion,
                    gameVersion = appVersionName,
                    gameBuildVersion = appVersionNumber
                )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // menuRepository.clear() runs only once the view model is being destroyed, after the
        // superclass has done its own clearing.
        menuRepository.clear()
    }

    fun fetchAchievementCount() {
        // Collection lives in viewModelScope, so it stops when the view model is cleared; each
        // emitted count is posted, and each call starts its own collector.
        viewModelScope.launch {
            achievementsRepo.getAchievementCounts().collect {
                mutableAchievementCount.postValue(it)
            }
        }
    }

    fun fetchProfilesList() {
        // The callback gives a status, the profile list and the current profile; the parameter is
        // named currentProfile1 so it does not shadow the property it is assigned to.
        menuRepository.getProfilesList { status, list, currentProfile1 ->
            if (StatusConstants.statusI0 == status) {
                // A status equal to StatusConstants.statusI0 closes the menu instead of publishing
                // profiles.
                navigateTo.postValue(Event.Close)
            } else {
                currentProfile = currentProfile1
                // Kids profiles are dropped before publishing, e.g. three profiles with one marked
                // isKidsProfile yield a list of two.
                mutableProfiles.postValue(list.filterNot { it.isKidsProfile })
            }
        }
    }

    fun refreshProfilesListAsync() {
        // A successful refresh reloads the list through fetchProfilesList; a failure only posts
        // ShowRefreshProfilesError. Unlike refreshProfilesList, no Loading event is posted.
        menuRepository.refreshProfiles {
            if (it.isSucceeded()) {
                fetchProfilesList()
            } else {
                navigateTo.postValue(Event.ShowRefreshProfilesError)
            }
        }
    }

    fun refreshProfilesList() {
        menuRepository.refreshProfiles {
            if (it.isSucceeded()) {
                fetchProfilesList()
            } else {
                navigateTo.postValue(Event.ShowRefreshProfilesError)
            }
        }
        // Loading is posted after the refresh request has been issued, so the UI can show progress
        // while it is pending.
        navigateTo.postValue(Event.Loading)
    }

    fun logout() {
        // Success closes the menu; failure passes the status and optional message to the UI in
        // ShowLogoutError.
        menuRepository.logout { status, message ->
            if (status.isSucceeded()) {
                navigateTo.postValue(Event.Close)
            } else {
                navigateTo.postValue(Event.ShowLogoutError(status, message))
            }
        }
    }

    fun fetchAutoLoginTokenAndOpenUrlInApp(
        onAutoLoginTokenGenerated: (String) -> Unit,
        onAutoLoginTokenGenerationFailed: () -> Unit
    ) {
        // Both callbacks run inside viewModelScope, so neither runs once the view model has been
        // cleared.
        viewModelScope.launch {
            val result = menuRepository.createAutoLoginToken()
            val token = result.token
            // Success needs both a SUCCESS status and a non-blank token; a SUCCESS status with a
            // null or whitespace token still goes to the failure callback.
            if (result.status == AutoLoginTokenStatus.SUCCESS && !token.isNullOrBlank()) {
                onAutoLoginTokenGenerated(token)
            } else {
                onAutoLoginTokenGenerationFailed()
            }
        }
    }

    fun onAchievements() {
        navigateTo.postValue(Event.OpenAchievements)
    }

    fun openProfileSelector() {
        navigateTo.postValue(Event.OpenProfileSelector)
    }

    fun openGameHandle() {
        navigateTo.postValue(Event.OpenGameHandle)
    }

    fun openCommunityGuidelines() {
        navigateTo.postValue(Event.OpenCommunityGuidelines)
    }

    fun openHelp() {
        navigateTo.postValue(Event.OpenHelp)
    }

    fun openAccountSetting() {
        navigateTo.postValue(Event.OpenAccountSetting)
    }

    fun openSignOut() {
        navigateTo.postValue(Event.SignOut)
    }

    // [BEGIN] - Game discovery Integration
    private val mutableGamePageState = MutableStateFlow(GamePageState())
    /**
     * Only a read-only view of the page state is exposed, so all changes go through the update
     * calls in this class.
     */
    override val gamePageState: StateFlow<GamePageState> = mutableGamePageState.asStateFlow()

    fun onContinueToPlay(appView: AppView, command: CommandValue) {
        // The selection is tracked before the Close event is posted.
        discoveryCl.trackSelected(appView, command)
        navigateTo.postValue(Event.Close)
    }

    override fun fetchGamePage() {
        // Tracking state in discoveryCl is cleared first, then the page state is replaced by a
        // fresh LOADING state, discarding any previously loaded sections.
        discoveryCl.clear()
        mutableGamePageState.update { currentState ->
            GamePageState(
                pageLoadingState = LoadingState.LOADING
            )
        }

        viewModelScope.launch {
            // When the request completes, the whole state is replaced by the result of
            // buildNewGamePageState.
            val result = discoveryRepo.fetchDiscoveryAll() as DiscoveryPageResult
            mutableGamePageState.update { currentState ->
                buildNewGamePageState(result)
            }
        }
    }

    /**
     * A success result becomes an IDLE page with one IDLE section per mapped section, built on
     * dataProcessingDispatcher; an error result is logged and becomes an ERROR page with no
     * sections.
     */
    internal suspend fun buildNewGamePageState(result: DiscoveryPageResult): GamePageState {
        return when (result) {
            is DiscoveryPageResult.SuccessPageResult -> {
                withContext(dataProcessingDispatcher) {
                    // The page key is the tracking title from the page image; a missing image,
                    // fragment or title makes gamePage null.
                    val title = result.page.image?.pinotGamesSdkPageTrackingInfoFragment?.title
                    val gamePage = title?.let { GamePage(
                        key = title
                    ) }
                    val gameSections = gamePage?.let { page ->
                        GameSectionMapper.toGameSectionList(
                            requestId = page.key,
                            page = result.page
                        )
                    }
                    // A null page and a null section list are handled alike: an error is reported
                    // to discoveryCl and an ERROR state is returned.
                    if (gamePage == null) {
                        discoveryCl.reportError(GameSectionState.iqr(""))
                        GamePageState(
                            pageLoadingState = LoadingState.ERROR
                        )
                    } else if (gameSections == null) {
                        discoveryCl.reportError(GameSectionState.iqr(""))
                        GamePageState(
                            pageLoadingState = LoadingState.ERROR
                        )
                    } else {
                        // For example, a page that maps to two sections yields gameSectionsStates
                        // of size two, both IDLE, with the page itself IDLE.
                        GamePageState(
                            data = gamePage,
                            gameSectionsStates = gameSections.map {
                                GameSectionState(data = it, sectionLoadingState = LoadingState.IDLE)
                            },
                            pageLoadingState = LoadingState.IDLE
                        )
                    }
                }
            }
            is DiscoveryPageResult.ErrorPageResult -> {
                // The log line joins strings from GameSectionState.iqr with the result's status
                // and errorMessage.
                val logMessage = buildString {
                    append(GameSectionState.iqr(""))
                    append(result.status)
                    append(GameSectionState.iqr(""))
                    append(result.errorMessage)
                }
                discoveryCl.logError(logMessage)
                GamePageState(
                    pageLoadingState = LoadingState.ERROR
                )
            }
        }
    }

    /**
     * Marks the target section LOADING at once, then fetches the next page of that section and
     * either appends the new games or marks the section ERROR; sections are matched by data.id
     * against sectionCursor.
     */
    override fun fetchMoreGamesForSection(fetchParams: FetchMoreGamesBySectionParams) {
        val requestId = fetchParams.requestId
        val sectionCursor = fetchParams.sectionCursor
        val sectionIndex = fetchParams.sectionIndex
        val entityCursor = fetchParams.entityCursor
        mutableGamePageState.update { currentState ->
            val updatedGameSectionStates =
                updateTargetGameSectionStateToLoading(currentState.gameSectionsStates, sectionCursor)
            currentState.copy(gameSectionsStates = updatedGameSectionStates)
        }
        viewModelScope.launch {
            // A null entityCursor is passed on as an empty string.
            val result = discoveryRepo.fetchDiscoveryItems(sectionCursor, entityCursor.orEmpty()) as DiscoverySectionResult
            // The section list used here is the one current when the response arrives, not the one
            // captured before the request, so changes made meanwhile are kept.
            mutableGamePageState.update { currentState ->
                val updatedGameSectionState = when (result) {
                    is DiscoverySectionResult.SuccessSectionResult -> {
                        withContext(dataProcessingDispatcher) {
                            val newMappedSectionData = GameSectionMapper.toGameSection(
                                requestId = requestId,
                                sectionCursor = sectionCursor,
                                section = result.section,
                                sectionIndex = sectionIndex,
                            )
                            // An empty page is treated as a failure: it is reported, the section
                            // is set to ERROR and its existing items are kept.
                            if (newMappedSectionData.items.isEmpty()) {
                                discoveryCl.reportError(GameSectionState.iqr(""))
                                currentState.gameSectionsStates.map { gameSectionState ->
                                    if (gameSectionState.data.id == sectionCursor) {
                                        gameSectionState.copy(
                                            sectionLoadingState = LoadingState.ERROR
                                        )
                                    } else gameSectionState
                                }
                            } else {
                                // For example, a section holding 3 games that receives 2 new ones
                                // ends with 5 games in the old order followed by the new, and
                                // takes hasNextPage and cursor from the new page.
                                currentState.gameSectionsStates.map { gameSectionState ->
                                    if (gameSectionState.data.id == sectionCursor) {
                                        val combinedGames: MutableList<GraphQLGame> =
                                            mutableListOf()
                                        combinedGames.addAll(gameSectionState.data.items)
                                        combinedGames.addAll(newMappedSectionData.items)
                                        gameSectionState.copy(
                                            data = gameSectionState.data.copy(
                                                items = combinedGames,
                                                hasNextPage = newMappedSectionData.hasNextPage,
                                                cursor = newMappedSectionData.cursor,
                                            ),
                                            sectionLoadingState = LoadingState.IDLE
                                        )
                                    } else gameSectionState
                                }
                            }
                        }
                    }
                    is DiscoverySectionResult.ErrorSectionResult -> {
                        // Same log format as a failed page load; only the matching section turns
                        // ERROR and the rest of the page is untouched.
                        val logMessage = buildString {
                            append(GameSectionState.iqr(""))
                            append(result.status)
                            append(GameSectionState.iqr(""))
                            append(result.errorMessage)
                        }
                        discoveryCl.logError(logMessage)
                        currentState.gameSectionsStates.map { gameSectionState ->
                            if (gameSectionState.data.id == sectionCursor) {
                                gameSectionState.copy(
                                    sectionLoadingState = LoadingState.ERROR
                                )
                            } else gameSectionState
                        }
                    }
                }
                currentState.copy(gameSectionsStates = updatedGameSectionState)
            }
        }
    }

    /**
     * Returns a new list rather than changing the input; every section whose data.id equals the
     * cursor turns LOADING, and if none match, the result holds the same states as the input.
     */
    internal fun updateTargetGameSectionStateToLoading(
        sectionStates: List<GameSectionState>,
        targetSectionCursor: String
    ): List<GameSectionState> {
        return sectionStates.map { gameSectionState ->
            if (gameSectionState.data.id == targetSectionCursor) {
                gameSectionState.copy(sectionLoadingState = LoadingState.LOADING)
            } else gameSectionState
        }
    }

    override fun onGameImpression(trackingInfo: GameTrackingInfo) {
        // Each reported impression is passed on to discoveryCl as a box-art presentation.
        discoveryCl.trackBoxArtPresented(trackingInfo)
    }

    override fun onGameClicked(game: GraphQLGame) {
        discoveryCl.trackBoxArtSelected(game.trackingInfo)
        // One generated id is shared by the cross-platform tracking call and the posted event, so
        // the two can be linked.
        val requestId = discoveryCl.generateId()
        discoveryCl.trackCrossPlatform(requestId, game.trackingInfo)
        val packageName = game.navigationTarget?.onPinotNavigateToAppStoreAction?.packageName
        // A game whose navigation target names an app-store package is opened by package name with
        // its optional universal link; a game with no package name falls back to GameDetailsMode
        // and opens its details page.
        when (val mode = packageName?.let { PlayStoreMode(it) } ?: GameDetailsMode) {
            is PlayStoreMode -> Event.OpenGameOrInPlayStore(
                gamePackageName = mode.gamePackageName,
                sharedMetadataUUID = requestId,
                universalDeeplink = game.linkPreview?.universalLinkUri
            )
            is GameDetailsMode -> Event.OpenGameDetails(
                gameId = game.gameId,
                sharedMetadataUUID = requestId,
                unifiedEntityId = game.unifiedEntityId
            )
            DetailsFallbackMode -> Event.OpenGameDetails(
                gameId = game.gameId,
                sharedMetadataUUID = requestId,
                unifiedEntityId = game.unifiedEntityId
            )
        }.let {
            navigateTo.postValue(it)
        }
    }
    // [END] - Game discovery Integration

    companion object : BaseLauncher(GameSectionState.iqr(""))
}
