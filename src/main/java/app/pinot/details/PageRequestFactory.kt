/*
 * Builds the page request that PageDataFetcher sends: a page with the values 100 and 3 around a
 * search with three branches. The cursor branch holds the tray and history modules, and the sort
 * branch holds a play list filtered by rating. The limit branch holds a pack with an empty tray.
 * The caller's imageKey goes next to the page in the returned PairedOptionalInput. The companion
 * decodes tag when the class loads, before any constructor hands it to BaseLauncher.
 */
package app.pinot.details

import app.graphql.types.CriteriaInput
import app.graphql.types.DualOptionalInput
import app.graphql.types.FilterListInput
import app.graphql.types.MpaaRating
import app.graphql.types.OptionalInput
import app.graphql.types.OptionalInput2
import app.graphql.types.OptionalNameInput
import app.graphql.types.OptionalObjectAndIntInput
import app.graphql.types.OptionalValueInput2
import app.graphql.types.OptionalWrapper
import app.graphql.types.PackWrapper
import app.graphql.types.PageWrapper
import app.graphql.types.PairedOptionalInput
import app.graphql.types.ProductInput
import app.graphql.types.ProductsWrapper
import app.graphql.types.RatingFilterInput
import app.graphql.types.SearchInput
import app.graphql.types.SecondScalarValue
import app.graphql.types.SingleOptionalInput
import app.graphql.types.SingleOptionalInput2
import app.graphql.types.SingleOptionalPresentInput
import app.graphql.types.SingleOptionalPresentValue
import app.graphql.types.TripleOptionalInput
import app.logging.BaseLauncher
import com.apollographql.apollo3.api.Optional

class PageRequestFactory : BaseLauncher(tag) {
    companion object {
        private var tag = ""

        init {
            initPageRequestStrings(false)
        }

        /**
         * buildRequest is private, so outside callers pass a factory instance here, and each call
         * builds a new tree.
         */
        fun createRequestFor(factory: PageRequestFactory, imageKey: String,):
                PairedOptionalInput = factory.buildRequest(imageKey,)

        fun initPageRequestStrings(forward: Boolean) {
            if (forward) initPageRequestStrings(false)
            tag = FetchContinuation.decodeString("")
        }
    }

    private fun buildRequest(imageKey: String,): PairedOptionalInput {
        val pageSize = Optional.Present(100)
        val pageOffset = Optional.Present(3)

        // Tray section
        val trayCount = Optional.Present(100)
        // The tray and history criteria are the same: PRIMARY in the first field and SECONDARY in
        // optionalFieldH, each with a count of 100. Only their outer wrappers differ.
        val primaryValue = SecondScalarValue.PRIMARY
        val trayTrailers = Optional.Present(SingleOptionalInput(Optional.Present(FilterListInput(Optional.Present(listOf(primaryValue))))))
        val secondaryValue = SecondScalarValue.SECONDARY
        val traySimilars = Optional.Present(SingleOptionalPresentValue(Optional.Present(FilterListInput(Optional.Present(listOf(secondaryValue))))))
        val trayCriteria = Optional.Present(OptionalInput2(optionalFieldA = trayTrailers, optionalFieldH = traySimilars))
        val tray = Optional.Present(OptionalNameInput(Optional.Present(OptionalObjectAndIntInput(trayCriteria, trayCount))))

        // History section
        val historyCount = Optional.Present(100)
        val historyTrailers = Optional.Present(SingleOptionalInput(Optional.Present(FilterListInput(Optional.Present(listOf(primaryValue))))))
        val historySimilars = Optional.Present(SingleOptionalPresentValue(Optional.Present(FilterListInput(Optional.Present(listOf(secondaryValue))))))
        val historyCriteria = Optional.Present(OptionalInput2(optionalFieldA = historyTrailers, optionalFieldH = historySimilars))
        val history = Optional.Present(SingleOptionalInput2(Optional.Present(OptionalObjectAndIntInput(historyCriteria, historyCount))))

        // The tray fills ProductInput's rating and the history fills its size, the same placement
        // ComponentRequestBuilder uses.
        val products = Optional.Present(ProductsWrapper(Optional.Present(OptionalValueInput2(Optional.Present(
            ProductInput(size = history, rating = tray))))))

        // Play list section
        val playListCount = Optional.Present(100)
        val ratings = listOf(MpaaRating.G, MpaaRating.PG, MpaaRating.PG_13)
        val ratingFilter = RatingFilterInput(Optional.Present(OptionalInput(Optional.Present(ratings))))
        // Only the seventh CriteriaInput slot is present, and it carries the rating filter that
        // allows G, PG and PG_13.
        val criteria = Optional.Present(CriteriaInput(Optional.Absent, Optional.Absent, Optional.Absent,
            Optional.Absent, Optional.Absent, Optional.Absent, Optional.Present(ratingFilter)))
        // The related filter pairs the PRIMARY list with those rating criteria and sits in
        // optionalFieldD, not in the fields the tray uses.
        val related = Optional.Present(DualOptionalInput(Optional.Present(FilterListInput(Optional.Present(listOf(primaryValue)))), criteria))
        val playListCriteria = Optional.Present(OptionalInput2(optionalFieldD = related))
        val playList = Optional.Present(SingleOptionalPresentInput(Optional.Present(OptionalObjectAndIntInput(playListCriteria, playListCount))))
        val sort = Optional.Present(OptionalWrapper(Optional.Present(OptionalValueInput2(Optional.Present(
            ProductInput(title = playList))))))

        // Pack section with an empty tray
        val emptyTray = Optional.Present(OptionalNameInput(Optional.Absent))
        val pack = Optional.Present(PackWrapper(Optional.Present(OptionalValueInput2(Optional.Present(
            ProductInput(rating = emptyTray))))))

        val search = SearchInput(cursor = products, sort = sort, limit = pack)
        // The root page takes 100 and 3 here, while ComponentRequestBuilder's root uses 3 and 3.
        val page = TripleOptionalInput(Optional.Present(search), pageSize, pageOffset)
        return PairedOptionalInput(Optional.Present(PageWrapper(Optional.Present(page))), imageKey)
    }

}
