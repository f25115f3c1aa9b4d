/*
 * Checks the game details view model's states over a repository the test answers by hand. The
 * factory builds the model for game 1 with the metadata string meta. fetchGame moves the state
 * from Uninitialized to Loading and asks the repository, which stays suspended on a
 * CompletableDeferred until the test completes it. Completing with a built game gives Success
 * holding the page made from it; completing with an exception gives Fail carrying that same
 * exception. The main dispatcher is swapped for an unconfined test dispatcher around each test, so
 * each state can be read right after the call that causes it.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import app.graphql.model.AppRequirements
import app.graphql.model.Caption
import app.graphql.model.CertificationRating
import app.graphql.model.FragmentDataWrapper
import app.graphql.model.GameCard
import app.graphql.model.GamePlayConfig
import app.graphql.model.GameSummaryData
import app.graphql.model.IconText
import app.graphql.model.IndexedFragmentData
import app.graphql.model.ItemData
import app.graphql.model.KeyUrlEntry
import app.graphql.model.KeyUrlPair2
import app.graphql.model.KeyUrlPair3
import app.graphql.model.MovieDetails
import app.graphql.model.MovieHolder
import app.graphql.model.PagedItem
import app.graphql.model.Tagline
import app.graphql.model.TextEvidence
import app.graphql.model.UrlKey
import app.graphql.model.ValueHolderData
import app.graphql.model2.OnGame
import app.graphql.types.EnumHolder
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GdpViewModelTest {
    /** Answers the game page with what the test completes [game] with. */
    private class Repo : DiscoveryRepo {
        /**
         * Each test completes this deferred itself; until it does, fetchDiscoveryByType stays
         * suspended and the model stays in Loading.
         */
        val game = CompletableDeferred<Any?>()
        /**
         * Holds the type passed to the fetch, recorded before the wait, so the test can check the
         * factory's game id was used.
         */
        var askedFor: Int? = null
        override suspend fun fetchDiscoveryAll(): Any? = null
        override suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any? = null
        override suspend fun fetchDiscoveryByType(type: Int): Any? = game.also { askedFor = type }.await()
        override suspend fun searchDiscovery(query: String, category: String): Any? = null
        override suspend fun loadDiscoveryPage(pageId: String, cursor: String?): Any? = null
    }

    /**
     * Unconfined dispatching runs coroutines launched on Main at once in the calling thread until
     * they suspend. So fetchGame returns with Loading already set, and complete resumes the fetch
     * immediately.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds an item summary for the given id: external id e plus id, subtitle sub plus id, genre
     * Puzzle, and a fixed rating whose board name is the one given. For example, summary(2,
     * "Other", null) gives e2 and sub2 with no board.
     */
    private fun summary(id: Int, title: String, board: String?) = ItemData(
        "e$id", id, title, "sub$id", listOf("Puzzle"),
        ValueHolderData(CertificationRating("12", 1, 2, board, "PEGI 12", 12, listOf(IconText(3, "Violence")), "Mild violence", "12+")),
        FragmentDataWrapper(null),
    )

    /**
     * A single game whose details list one similar game, id 2, and whose own summary names the
     * board pegi; these are the values the first test checks.
     */
    private fun game() = Game(
        "Game", "e1",
        OnGame(
            "1",
            MovieDetails(
                TextEvidence("A synopsis", null), EnumHolder.UNKNOWN__, "1.2", listOf("English"), "(c) Maker", 2024,
                Tagline("New levels"), Caption("Maker"), GamePlayConfig(listOf("Solo"), 4, 1, "online", "true"),
                emptyList<KeyUrlPair2>(), listOf(KeyUrlPair3("Touch", null)),
                listOf(GameCard("Game", summary(2, "Other", null), MovieHolder(KeyUrlEntry(null, "https://img.test/2")))),
            ),
            summary(1, "Title", "pegi"),
            IndexedFragmentData(0, null, UrlKey("https://img.test/portrait", null), UrlKey("https://img.test/landscape", null)),
            GameSummaryData(1, null),
            PagedItem(0, AppRequirements(null, null, null, null, "com.example.game", null)),
            MovieHolder(KeyUrlEntry(null, "https://img.test/icon")),
        ),
    )

    /**
     * Game id 1 and metadata meta; the similar game carries meta back in the first test.
     */
    private fun viewModel(repo: Repo) = GdpViewModelFactory(repo, 1, "meta").create(GdpViewModel::class.java)

    @Test
    fun theGameLoadsThenItsPageCarriesItsDetailsSimilarGamesAndTheRatingOfItsBoard() {
        val repo = Repo()
        val vm = viewModel(repo)
        // Until fetchGame is called, the state is the shared Uninitialized object itself.
        assertSame(Async.Uninitialized, vm.getState().value)

        vm.fetchGame()
        assertTrue(vm.getState().value is Async.Loading)
        // The fetch asked for type 1, the game id the factory was given.
        assertEquals(1, repo.askedFor)

        repo.game.complete(game())
        // Success's invoke returns the page, and the !! fails the test if it is null.
        val page = (vm.getState().value as Async.Success).invoke()!!
        assertEquals("com.example.game", page.packageName)
        assertEquals(listOf("https://img.test/portrait", "https://img.test/landscape", "https://img.test/icon"),
            listOf(page.portraitBillboardImageUrl, page.landscapeBillboardImageUrl, page.appIconImageUrl))
        assertEquals(listOf("Title", "A synopsis", "New levels"), listOf(page.gameName, page.synopsis, page.supplementalMessage))
        // A category other than the portrait one: a landscape game, listed by its controllers.
        assertEquals(GameOrientation.LANDSCAPE, page.orientation)
        assertEquals(listOf("Touch"), page.mediaList)
        // Built from summary(2, "Other", null): id 2, title Other, genre Puzzle, the card's image
        // url, subtitle sub2, and the model's meta.
        assertEquals(listOf(SimilarGame(2, "Other", "Puzzle", "https://img.test/2", "sub2", "meta")), page.relatedGames)
        // The lower-case board string pegi resolves to the PEGI board.
        assertEquals(AdvisoryBoard.PEGI, page.advisory.advisoryBoard)
        assertEquals("12+", page.certificationDescription)
        assertEquals(listOf("Violence"), page.moreGameDetails.certificationDescriptions)
        // Compared with assertEquals rather than assertTrue, so the value must be exactly true.
        assertEquals(true, page.moreGameDetails.controllerSupport)
    }

    @Test
    fun aFailedFetchEndsInTheErrorStateWithItsCause() {
        val repo = Repo()
        val vm = viewModel(repo)
        vm.fetchGame()
        val cause = IOException("offline")
        repo.game.completeExceptionally(cause)
        // Fail holds the very exception the deferred was completed with, not a wrapped one.
        assertSame(cause, (vm.getState().value as Async.Fail).error)
    }
}
