/*
 * Parses hand-written JSON through InfoQueryVariables to check the generated operation. Its only
 * variable is the board id. The board's entry info is read only when the board's type name is the
 * possible type. A null board stays null, and server errors come back on the response with null
 * data. The parse helper runs Apollo's parseJsonResponse on a fresh reader each time.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import com.apollographql.apollo3.api.CustomScalarAdapters
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Field names and type names of the schema are blanked (they decode to ""), so the responses below
// are shaped to the adapters: every field is named "" and the board's possible type is "".
@RunWith(RobolectricTestRunner::class)
class LeaderboardInfoOperationTest {
    private fun parse(json: String) =
        InfoQueryVariables("board-7").parseJsonResponse(BufferedSourceJsonReader(Buffer().writeUtf8(json)))

    @Test
    fun boardIdIsTheOperationsOnlyVariable() {
        assertEquals("{\"\":\"board-7\"}", InfoQueryVariables("board-7").variablesJson(CustomScalarAdapters.Empty))
    }

    @Test
    fun boardOfThePossibleTypeIsReadWithItsEntryInfo() {
        // The board's type name matches the possible type, so the entry info fragment is read from
        // the same object; its totalPlayerEntries field is not in the JSON and reads as null.
        val response = parse("{\"data\":{\"\":{\"\":\"\"}}}")

        val board = response.dataAssertNoErrors.leaderboard
        assertNotNull(board)
        assertEquals("", board!!.typeName)
        assertNotNull(board.playerEntryInfo)
        assertNull(board.playerEntryInfo!!.totalPlayerEntries)
    }

    @Test
    fun otherTypeNameLeavesTheEntryInfoOut() {
        // Any other type name skips the fragment, so playerEntryInfo is null.
        val response = parse("{\"data\":{\"\":{\"\":\"LeaderboardNotFound\"}}}")

        val board = response.dataAssertNoErrors.leaderboard
        assertEquals("LeaderboardNotFound", board!!.typeName)
        assertNull(board.playerEntryInfo)
    }

    @Test
    fun missingBoardIsNull() {
        val response = parse("{\"data\":{\"\":null}}")

        assertNull(response.dataAssertNoErrors.leaderboard)
    }

    @Test
    fun serverErrorsComeBackWithTheResponse() {
        // With errors and null data the parse still succeeds; the error messages are kept and data
        // is null.
        val response = parse("{\"errors\":[{\"message\":\"boom\"}],\"data\":null}")

        assertEquals("boom", response.errors!!.single().message)
        assertNull(response.data)
    }
}
