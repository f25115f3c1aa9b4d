/*
 * Checks what OptionalFieldsAdapter2 writes for a FiveOptionalInput. Only its Present fields
 * appear, and a present list keeps its null items. A nested PaginationInput is written through its
 * own adapter, which again leaves absent fields out. The helper writes into an object it opens
 * itself and hands back a reader already inside that object, so each test reads field by field
 * from the first name.
 */
package app.adapters

import app.graphql.types.FiveOptionalInput
import app.graphql.types.PaginationInput
import app.graphql.types.ScalarValueEnum
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.JsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Field names are blanked (they decode to ""), so the checks read the written JSON by its tokens.
@RunWith(RobolectricTestRunner::class)
class OptionalInputWritingTest {
    private val scalars = CustomScalarAdapters.Empty

    private fun write(value: FiveOptionalInput): BufferedSourceJsonReader {
        val buffer = Buffer()
        val writer = BufferedSinkJsonWriter(buffer)
        writer.beginObject()
        OptionalFieldsAdapter2.toJson(writer, scalars, value)
        writer.endObject()
        writer.flush()
        // The reader starts inside the object, so the tests go straight to its field names.
        return BufferedSourceJsonReader(buffer).also { it.beginObject() }
    }

    @Test
    fun presentListAndNestedInputAreWrittenAndTheNestedAbsentFieldsLeftOut() {
        // Only fieldTwo and fieldSix are set; every other pagination field stays absent.
        val page = PaginationInput(fieldTwo = Optional.Present(3), fieldSix = Optional.Present(null))
        // Three of the five fields are absent, so exactly two names must follow: the list and the
        // pagination object.
        val reader = write(
            FiveOptionalInput(
                Optional.Absent, Optional.Absent,
                Optional.Present(listOf(ScalarValueEnum.DESCENDING, null)), Optional.Present(page), Optional.Absent
            )
        )

        reader.nextName()
        reader.beginArray()
        // The enum item is written as a string, and the null item stays in place rather than being
        // dropped.
        assertEquals(JsonReader.Token.STRING, reader.peek()); reader.nextString()
        assertEquals(JsonReader.Token.NULL, reader.peek()); reader.nextNull()
        assertFalse(reader.hasNext())
        reader.endArray()

        reader.nextName()
        reader.beginObject()
        reader.nextName(); assertEquals(3, reader.nextInt())
        // fieldSix is present with null, so it is written as a null rather than left out.
        reader.nextName(); assertEquals(JsonReader.Token.NULL, reader.peek()); reader.nextNull()
        assertFalse(reader.hasNext())
        reader.endObject()

        // Nothing follows the two present fields.
        assertFalse(reader.hasNext())
    }
}
