/*
 * Assembles a fixed, nested GraphQL input tree that takes no caller input. createRoot asks a
 * builder for the root, whose page holds a search whose cursor is a products container. That
 * container carries two modules built from the same item options. Every value is wrapped in
 * Optional.Present, so each field is sent rather than omitted. The companion sets tag when the
 * class loads, which is before any constructor passes it to BaseLauncher.
 */
package app.pinot.details

import app.graphql.types.FilterListInput
import app.graphql.types.OptionalInput2
import app.graphql.types.OptionalNameInput
import app.graphql.types.OptionalObjectAndIntInput
import app.graphql.types.OptionalValueInput
import app.graphql.types.OptionalValueInput2
import app.graphql.types.OptionalValueWrapper
import app.graphql.types.ProductInput
import app.graphql.types.ProductsWrapper
import app.graphql.types.SearchInput
import app.graphql.types.SecondScalarValue
import app.graphql.types.SingleOptionalInput
import app.graphql.types.SingleOptionalInput2
import app.graphql.types.TripleOptionalInput
import app.logging.BaseLauncher
import com.apollographql.apollo3.api.Optional

class ComponentRequestBuilder private constructor() : BaseLauncher(tag) {
    companion object {
        private var tag = ""

        init {
            initComponentStrings(false)
        }

        /**
         * The constructor is private, so outside code gets the tree through this method, and the
         * default argument makes a fresh builder on each call.
         */
        fun createRoot(builder: ComponentRequestBuilder = ComponentRequestBuilder()): OptionalValueWrapper = builder.buildRootRequest()

        /**
         * With forward set to true, the method first calls itself with false, so tag is assigned
         * twice with the same decodeString result.
         */
        fun initComponentStrings(forward: Boolean) {
            if (forward) initComponentStrings(false)
            tag = FetchContinuation.decodeString("")
        }

    }

    private fun buildRootRequest(): OptionalValueWrapper {
        val first = Optional.Present(3)
        val offset = Optional.Present(3)
        val products = Optional.Present(buildContainer())
        val search = Optional.Present(SearchInput(cursor = products))
        val page = Optional.Present<TripleOptionalInput?>(TripleOptionalInput(search, first, offset))
        val request = Optional.Present(OptionalValueInput(page))
        return OptionalValueWrapper(request)
    }

    /**
     * This is called once per module, so the header and footer each get their own object tree: a
     * count of 100 and criteria whose first field filters on PRIMARY only.
     */
    private fun buildItemsOptions(): Optional.Present<OptionalObjectAndIntInput> {
        val count = Optional.Present(100)
        val filters = Optional.Present<Any?>(FilterListInput(Optional.Present(listOf(SecondScalarValue.PRIMARY))))
        val trailers = Optional.Present(SingleOptionalInput(filters))
        val criteria = Optional.Present(OptionalInput2(optionalFieldA = trailers))
        return Optional.Present(OptionalObjectAndIntInput(criteria, count))
    }

    private fun buildHeaderModule(): OptionalNameInput {
        return OptionalNameInput(buildItemsOptions())
    }

    private fun buildFooterModule(): SingleOptionalInput2 {
        return SingleOptionalInput2(buildItemsOptions())
    }

    /**
     * Header options fill ProductInput's rating and footer options fill its size; this product
     * then sits under OptionalValueInput2 inside the ProductsWrapper that becomes the search
     * cursor.
     */
    private fun buildContainer(): ProductsWrapper {
        val tray = Optional.Present(buildHeaderModule())
        val history = Optional.Present(buildFooterModule())
        val product = Optional.Present(ProductInput(size = history, rating = tray))
        val section = Optional.Present(OptionalValueInput2(product))
        return ProductsWrapper(section)
    }

}
