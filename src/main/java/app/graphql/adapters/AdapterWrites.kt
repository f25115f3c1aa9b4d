/*
 * Three extension names for one call, Adapter.toJson with the same arguments. They are
 * interchangeable, and any change in how values are written has to be made to all three alike.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

// The adapters of this package write one another's values under these names: each is the adapter's toJson.
internal fun <T> Adapter<T>.writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) =
    toJson(writer, customScalarAdapters, value)

internal fun <T> Adapter<T>.write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) =
    toJson(writer, customScalarAdapters, value)

internal fun <T> Adapter<T>.writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) =
    toJson(writer, customScalarAdapters, value)
