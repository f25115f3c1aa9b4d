/*
 * Exercises the generated Apollo adapters directly. Input adapters write their fields in
 * declaration order into a JSON object the caller opens. Optional input fields are written only
 * when Present, and input types refuse to be read. The ChoiceValue enum adapter round-trips, maps
 * unknown server strings to UNKNOWN and rejects null. Writes go through BufferedSinkJsonWriter
 * into an okio Buffer and are read back with Apollo's own readers, so the checks compare JSON
 * tokens or exact text rather than model objects.
 */
package app.adapters

import app.graphql.types.ChoiceValue
import app.graphql.types.OptionalValueInput2
import app.graphql.types.OptionalWrapper
import app.graphql.types.ProductInput
import app.graphql.types.SearchInput
import app.graphql.types.ThreeOptionalInput
import app.graphql.types.TripleValueInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Field names and enum values of the schema are blanked (they decode to ""), so the checks
// look at what the adapters write and in which order, not at the names.
@RunWith(RobolectricTestRunner::class)
class GraphqlTypeAdaptersTest {
    /**
     * No custom scalars are registered, so only built-in scalar types can pass through these
     * adapters.
     */
    private val scalars = CustomScalarAdapters.Empty

    /**
     * The input adapters write only the fields, not the enclosing braces, so the object is opened
     * and closed here. flush pushes the writer's output into the buffer before it is read.
     */
    private fun writeObject(body: (BufferedSinkJsonWriter) -> Unit): Buffer {
        val buffer = Buffer()
        val writer = BufferedSinkJsonWriter(buffer)
        writer.beginObject()
        body(writer)
        writer.endObject()
        writer.flush()
        return buffer
    }

    @Test
    fun inputTypeIsWrittenFieldByFieldAndReadBackWithApollosReader() {
        val json = writeObject { TripleValueInputAdapter.toJson(it, scalars, TripleValueInput("first", 42, "last")) }

        val reader = BufferedSourceJsonReader(json)
        reader.beginObject()
        // Each name is read and skipped, because only the values and their order are checked.
        reader.nextName(); assertEquals("first", reader.nextString())
        reader.nextName(); assertEquals(42, reader.nextInt())
        reader.nextName(); assertEquals("last", reader.nextString())
        assertFalse(reader.hasNext())
        reader.endObject()
    }

    @Test
    fun absentOptionalInputFieldsAreLeftOutAndPresentNullsAreWritten() {
        val json = writeObject {
            // Absent is skipped entirely, Present(null) is written as a JSON null, and Present(7)
            // is written as the number.
            ThreeFieldInputAdapter.toJson(it, scalars, ThreeOptionalInput(Optional.Absent, Optional.Present(null), Optional.Present(7)))
        }

        val reader = BufferedSourceJsonReader(json)
        reader.beginObject()
        // The first name read belongs to the second field, since the first one was absent.
        reader.nextName(); assertEquals(JsonReader.Token.NULL, reader.peek()); reader.nextNull()
        reader.nextName(); assertEquals(7, reader.nextInt())
        assertFalse(reader.hasNext())
    }

    @Test
    fun searchInputWritesItsPresentFieldsThroughTheNestedInputsAndLeavesAbsentOnesOut() {
        // The page request's search part: a present null filter, a present limit wrapping a product input
        // whose fields are all absent; sort, offset and cursor are absent.
        val limit = OptionalWrapper(Optional.Present(OptionalValueInput2(Optional.Present(ProductInput()))))
        // Sort, offset and cursor keep their Absent defaults and so add nothing to the output.
        val search = SearchInput(filter = Optional.Present(null), limit = Optional.Present(limit))

        val json = writeObject { MeInputAdapter.toJson(it, scalars, search) }

        // Reading the expected text: first the present null filter, then limit as three nested
        // objects. The innermost object is empty because every product field is absent.
        assertEquals("{\"\":null,\"\":{\"\":{\"\":{}}}}", json.readUtf8())
    }

    @Test
    fun inputTypesCannotBeReadFromAResponse() {
        try {
            // fromJson of an input adapter throws IllegalStateException; what the map reader holds
            // does not matter.
            TripleValueInputAdapter.fromJson(MapJsonReader(mapOf("k" to "v")), scalars)
            fail("an input type was read")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun responseEnumRoundTripsThroughItsAdapter() {
        val writer = MapJsonWriter()
        // MapJsonWriter builds plain values in memory, and root() returns the single value
        // written.
        ChoiceValueAdapter.toJson(writer, scalars, ChoiceValue.d)
        val written = writer.root()

        // The value is wrapped in an object and the reader is moved past its name, so it sits on
        // the value as the adapter expects.
        val read = ChoiceValueAdapter.fromJson(MapJsonReader(mapOf("v" to written)).also { it.beginObject(); it.nextName() }, scalars)
        assertSame(ChoiceValue.d, read)
    }

    @Test
    fun unknownEnumValueFromTheServerFallsBackToUnknown() {
        // A string the enum does not know maps to UNKNOWN instead of failing the parse.
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8("\"NOT_IN_SCHEMA\""))
        assertSame(ChoiceValue.UNKNOWN, ChoiceValueAdapter.fromJson(reader, scalars))
    }

    @Test
    fun nullEnumValueIsRejected() {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8("null"))
        try {
            ChoiceValueAdapter.fromJson(reader, scalars)
            fail("null read as an enum value")
        } catch (expected: Exception) {
            // Any exception other than an assertion error counts as the rejection; its type is not
            // pinned.
            assertTrue(expected !is AssertionError)
        }
    }
}
