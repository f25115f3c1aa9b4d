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
import model.GameSummary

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

        fun initStrings(forceRealInit: Boolean) {
            if (forceRealInit) initStrings(false)
            sharedUUIDMessage   = GdpViewModelFactory.decryptString("")
            repoMessage         = GdpViewModelFactory.decryptString("")
            iconsMessage        = GdpViewModelFactory.decryptString("")
        }

        init { initStrings(false) }


        fun buildContentAdvisory(gameSummary: GameSummary): ContentAdvisory {
            val certificationRating = gameSummary.rating.certificationRating
            val board = toAdvisoryBoard(certificationRating)
            val description = certificationRating?.maturityDescription
            val shortDescription = certificationRating?.shortDescription
            val maturityLevel = certificationRating?.maturityLevel?.toString()
            val certificationValue = certificationRating?.certificationValue
            val i18nRating = certificationRating?.i18nRating
            val icons = certificationRating?.reasons?.map { ContentAdvisoryIcon(it?.text ?: "", it?.iconId?.toString() ?: "")}?.toList() ?: emptyList()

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

        fun mapPinotToGdpData(model: GdpViewModel, game: Game): GameDetailPageData {

            val sharedUUID = model.sharedUUID
            val sharedMetadataUUID = model.sharedMetadataUUID
            val summary = game.onGame.summary

            val contentAdvisory = buildContentAdvisory(summary)
            val ratingShortDescription = contentAdvisory.ratingShortDescription

            val categoryType = game.onGame.details.category

            // Ordinal 1 is the portrait category; a missing or unknown category yields no entries
            val controllerOrMode = when (categoryType?.ordinal) {
                1 -> {
                    game.onGame.details.modes?.mapNotNull { it.name } ?: emptyList()
                }

                0 -> {
                    game.onGame.details.controllers?.mapNotNull { it.name } ?: emptyList()
                }

                else -> {
                    emptyList()
                }
            }

            val similarTitles = game.onGame.details.related?.map {
                SimilarGame(
                    it?.summary?.gameId ?: -1,
                    it?.summary?.title ?: "",
                    it?.summary?.tags?.firstOrNull()?.value ?: "",
                    it?.artwork?.image?.url ?: "",
                    it?.summary?.subtitle ?: "",
                    sharedMetadataUUID,
                )
            } ?: emptyList()

            val features = game.onGame.details.features

            val contentAdvisory2 = buildContentAdvisory(summary)

            val certificationValue = summary.rating.certificationRating?.certificationValue
            val ratingDescription = with(model) { contentAdvisory2.getAdditionalValues() }
            val i18nRating = contentAdvisory2.i18nRating
            val ratingShortDescription2 = contentAdvisory2.ratingShortDescription
            val releaseDate = summary.tags?.firstOrNull()?.value
            val modes = game.onGame.details.config?.modes
            val playerNumbers = game.onGame.details.config?.maxPlayers
            val players = game.onGame.details.config?.minPlayers ?: 1
            val copyright = game.onGame.details.copyright
            val hasControllerSupport = (game.onGame.details.config?.hasControllerSupport ?: "").toBooleanStrictOrNull()
            val title = game.onGame.details.caption?.name
            val version = game.onGame.details.version
            val size = game.onGame.details.size
            val requiresConnectivity = game.onGame.details.config?.requiresConnectivity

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

            val owner = game.onGame.owner
            val developerInfo= owner.developer!!.name

                val gdpData = GameDetailPageData(
                game.onGame.billboards.portrait?.url ?: "",
                game.onGame.billboards.landscape?.url ?: "",
                game.onGame.artwork.image?.url ?: "",
                game.onGame.summary.title ?: "",
                game.onGame.details.cover?.name ?: "",
                game.onGame.details.tagline?.tagline ?: "",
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

        fun toAdvisoryBoard(rating: CertificationRating?): AdvisoryBoard? {
            return rating?.boardName?.let { AdvisoryBoard.getAdvisoryBoard(it) }
        }
    }
        private val mutableState =
            MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
        private val state: StateFlow<Async<GameDetailPageData>> = mutableState

        fun fetchGame() {
            mutableState.value = Async.Loading()
            viewModelScope.launch {
                val result = runCatching { discoveryRepo.fetchDiscoveryByType(gameId) }
                result
                    .onSuccess { mapped ->
                        mutableState.value = Async.Success(mapPinotToGdpData(this@GdpViewModel, mapped))
                    }
                    .onFailure { err ->
                        mutableState.value = Async.Fail(err)
                    }
            }
        }

    internal fun ContentAdvisory.getAdditionalValues(): List<String> {

        val iconTexts = icons
            ?.map { it?.text }
            ?.takeIf { it.isNotEmpty() }
        val list = iconTexts ?: ratingDescription?.let { listOf(it) }

        return list?.filterNotNull() ?: emptyList()
    }
        fun getState(): StateFlow<Async<GameDetailPageData>> =
            state

}
