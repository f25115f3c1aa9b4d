/*
 * Pulls the next string from a JsonReader, and the !! throws NullPointerException when there is
 * none to return.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// Reads the raw string of an enum or custom scalar value; a null there is an error.
object StringReader {
    @JvmStatic
    fun read(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String): String =
        reader.nextString()!!
}
