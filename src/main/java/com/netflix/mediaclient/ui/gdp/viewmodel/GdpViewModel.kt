/*
 * Turns a game-detail query result into the page data a screen observes, and tracks the load as an
 * Async state. fetchGame asks the repo for the game id, then passes the result through
 * mapPinotToGdpData, which builds the content advisory, the similar titles, the extra details and
 * the orientation. The only mutable state is the StateFlow, which moves from Uninitialized to
 * Loading and then to Success or Fail. The companion's message strings come from
 * GdpViewModelFactory.decryptString.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryIcon
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.graphql.model.CertificationRating
import app.graphql.model.GameCard
import app.graphql.model.ItemData
import app.graphql.model.KeyUrlPair2
import app.graphql.model.KeyUrlPair3

/**
 * Each instance carries the game id it loads and the two UUIDs that are copied into every
 * GameDetailPageData it builds.
 */
class GdpViewModel (
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedUUID: String,
    private val sharedMetadataUUID: String?,
) : ViewModel() {

    companion object {
        var sharedUUIDMessage: String = ""
        var repoMessage: String = ""
        var iconsMessage: String = ""

        /**
         * With forceRealInit true it calls itself with false first and then assigns again, so the
         * three fields end up set on both paths.
         */
        fun initStrings(forceRealInit: Boolean) {
            if (forceRealInit) initStrings(false)
            sharedUUIDMessage   = GdpViewModelFactory.decryptString("")
            repoMessage         = GdpViewModelFactory.decryptString("")
            iconsMessage        = GdpViewModelFactory.decryptString("")
        }

        /**
         * Runs when the companion is first initialised, so the message fields are assigned before
         * any companion member is used.
         */
        init { initStrings(false) }


        /**
         * Every rating field is read through the nullable certificationRating, so a game without a
         * rating gives null fields and an empty icon list instead of failing.
         */
        fun buildContentAdvisory(gameSummary: ItemData): ContentAdvisory {
            val certificationRating = gameSummary.icon.certificationRating
            val board = toAdvisoryBoard(certificationRating)
            val description = certificationRating?.maturityDescription
            val shortDescription = certificationRating?.shortDescription
            val maturityLevel = certificationRating?.maturityLevel?.toString()
            val certificationValue = certificationRating?.certificationValue
            val i18nRating = certificationRating?.i18nRating
            // A null reason still becomes an icon with empty text and an empty id, and a null
            // reasons list gives an empty list.
            val icons = certificationRating?.reasons?.map { ContentAdvisoryIcon(it?.text ?: "", it?.iconId?.toString() ?: "")}?.toList() ?: emptyList()

            // Only the rating-derived fields are filled; the remaining arguments are fixed nulls
            // and 0.0f.
            return ContentAdvisory(
                i18nRating,
                null,
                null,
                null,
                icons,
                null,
                board,
                maturityLevel,
                certificationValue,
                null,
                description,
                shortDescription,
                null,
                0.0f,
                0.0f,
                null,
                null
            )
        }

        /**
         * UUIDs are read from the model passed in, because this companion function has no instance
         * of its own.
         */
        fun mapPinotToGdpData(model: GdpViewModel, game: Game): GameDetailPageData {

            val sharedUUID = model.sharedUUID
            val sharedMetadataUUID = model.sharedMetadataUUID
            val summary = game.onGame.itemData

            // The advisory is built twice from the same summary, here and again as
            // contentAdvisory2, which gives two separate but equal-content objects.
            val contentAdvisory = buildContentAdvisory(summary)
            val ratingShortDescription = contentAdvisory.ratingShortDescription

            val categoryType = game.onGame.movieDetails.sortKey

            // Ordinal 1 is the portrait category; a missing or unknown category yields no entries
            val controllerOrMode = when (categoryType?.ordinal) {
                1 -> {
                    (game.onGame.movieDetails.topics as List<KeyUrlPair2>?)?.mapNotNull { it.key } ?: emptyList()
                }

                // Ordinal 0 takes director keys; for both branches mapNotNull drops entries whose
                // key is null.
                0 -> {
                    (game.onGame.movieDetails.directors as List<KeyUrlPair3>?)?.mapNotNull { it.key } ?: emptyList()
                }

                else -> {
                    emptyList()
                }
            }

            // Every card, null or not, becomes a SimilarGame, with -1 for a missing rating and
            // empty strings for missing text; all of them share the model's sharedMetadataUUID.
            val similarTitles = (game.onGame.movieDetails.writers as List<GameCard?>?)?.map {
                SimilarGame(
                    it?.summary?.rating ?: -1,
                    it?.summary?.title ?: "",
                    it?.summary?.tags?.firstOrNull() ?: "",
                    it?.artwork?.keyUrlEntry?.url ?: "",
                    it?.summary?.subtitle ?: "",
                    sharedMetadataUUID,
                )
            } ?: emptyList()

            val features = game.onGame.movieDetails.members as List<String>?

            val contentAdvisory2 = buildContentAdvisory(summary)

            val certificationValue = summary.icon.certificationRating?.certificationValue
            // getAdditionalValues is a member extension of GdpViewModel, so it needs an instance
            // as the dispatch receiver, which with(model) supplies.
            val ratingDescription = with(model) { contentAdvisory2.getAdditionalValues() }
            val i18nRating = contentAdvisory2.i18nRating
            val ratingShortDescription2 = contentAdvisory2.ratingShortDescription
            val releaseDate = summary.tags?.firstOrNull()
            val modes = game.onGame.movieDetails.plan?.modes
            val playerNumbers = game.onGame.movieDetails.plan?.maximumPlayers
            // players falls back to 1 when the plan or its minimum is missing, while playerNumbers
            // stays null in that case.
            val players = game.onGame.movieDetails.plan?.minimumPlayers ?: 1
            val copyright = game.onGame.movieDetails.content
            // toBooleanStrictOrNull accepts only "true" or "false", so a missing plan or any other
            // text gives null.
            val hasControllerSupport = (game.onGame.movieDetails.plan?.hasControllerSupport ?: "").toBooleanStrictOrNull()
            val title = game.onGame.movieDetails.poster?.name
            val version = game.onGame.movieDetails.text
            val size = game.onGame.movieDetails.formValue
            val requiresConnectivity = game.onGame.movieDetails.plan?.requiresConnectivity

            val moreDetails = MoreGameDetailsData(
                releaseDate,
                certificationValue,
                ratingDescription,
                i18nRating,
                contentAdvisory2,
                ratingShortDescription2,
                modes,
                playerNumbers,
                players,
                requiresConnectivity,
                copyright,
                features,
                hasControllerSupport,
                title,
                version,
                size
            )

            val owner = game.onGame.countedItem
            // The !! throws when countedItem.item is null, so this mapping needs an owner item to
            // be present.
            val developerInfo= owner.item!!.packageName

                // Orientation uses the same ordinal test as controllerOrMode: 1 gives portrait,
                // and 0, any other value or null gives landscape.
                val gdpData = GameDetailPageData(
                game.onGame.indexedFragment.detailsB?.url ?: "",
                game.onGame.indexedFragment.detailsC?.url ?: "",
                game.onGame.movieHolder.keyUrlEntry?.url ?: "",
                game.onGame.itemData.title ?: "",
                game.onGame.movieDetails.lineUp?.text ?: "",
                game.onGame.movieDetails.tagLine?.tagline ?: "",
                controllerOrMode,
                similarTitles,
                contentAdvisory,
                ratingShortDescription,
                moreDetails,
                developerInfo,
                when (categoryType?.ordinal) {
                    1 -> { GameOrientation.PORTRAIT }
                    else -> { GameOrientation.LANDSCAPE }
                },
                sharedUUID,
                sharedMetadataUUID
            )


            return gdpData
        }

        /**
         * Returns null when the rating or its boardName is null; otherwise it returns whatever
         * AdvisoryBoard.getAdvisoryBoard gives for the name.
         */
        fun toAdvisoryBoard(rating: CertificationRating?): AdvisoryBoard? {
            return rating?.boardName?.let { AdvisoryBoard.getAdvisoryBoard(it) }
        }
    }
        /**
         * Starts Uninitialized, and only fetchGame writes it.
         */
        private val mutableState =
            MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
        /**
         * A read-only view of mutableState, handed out by getState so that observers cannot write.
         */
        private val state: StateFlow<Async<GameDetailPageData>> = mutableState

        /**
         * Loading is set synchronously before the coroutine starts. Each call launches its own
         * fetch, and whichever finishes last sets the final state.
         */
        fun fetchGame() {
            mutableState.value = Async.Loading()
            viewModelScope.launch {
                // runCatching covers only the repo call; the cast and the mapping run afterwards,
                // inside onSuccess.
                val result = runCatching { discoveryRepo.fetchDiscoveryByType(gameId) }
                result
                    .onSuccess { mapped ->
                        mutableState.value = Async.Success(mapPinotToGdpData(this@GdpViewModel, mapped as Game))
                    }
                    .onFailure { err ->
                        mutableState.value = Async.Fail(err)
                    }
            }
        }

    /**
     * Icon texts are preferred, and takeIf turns an empty icon list into null so that
     * ratingDescription is used instead. Example: icons with texts ["Violence", null] give
     * ["Violence"]; no icons and ratingDescription "Mild" give ["Mild"]; icons whose texts are all
     * null give [] with no fallback.
     */
    internal fun ContentAdvisory.getAdditionalValues(): List<String> {

        val iconTexts = icons
            ?.map { it?.text }
            ?.takeIf { it.isNotEmpty() }
        val list = iconTexts ?: ratingDescription?.let { listOf(it) }

        return list?.filterNotNull() ?: emptyList()
    }
        /**
         * Observers collect from this flow to follow the fetch started by fetchGame.
         */
        fun getState(): StateFlow<Async<GameDetailPageData>> =
            state

}
