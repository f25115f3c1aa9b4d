/*
 * create returns rather than throws an IllegalStateException built from the message argument
 * alone, and the caller has to throw it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// The error that an input type's adapter throws when it is asked to read: input types are only written.
object AdapterErrors {
    @JvmStatic
    fun create(
        reader: JsonReader,
        readerName: String,
        customScalarAdapters: CustomScalarAdapters,
        adaptersName: String,
        message: String,
    ): IllegalStateException = IllegalStateException(message)
}
