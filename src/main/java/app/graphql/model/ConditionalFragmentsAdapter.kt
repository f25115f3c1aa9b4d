/*
 * Reads and writes a NavigationTarget whose content depends on its runtime type. fromJson first
 * reads the type name field and rewinds. It then runs each fragment adapter over the same object
 * only when that type is among the fragment's possible types, and leaves the other fragment null.
 * toJson writes the type name and then each non-null fragment.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ConditionalFragmentsAdapter : Adapter<NavigationTarget> {
  private val selectionNames: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NavigationTarget {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails here with IllegalStateException, because the fragment checks below
    // cannot be decided without it.
    check(__typename != null) {
      DetailAdapter.decode("")
    }
    // The loop above consumed part of the object, and rewinding returns to its start so the first
    // fragment adapter sees every field.
    reader.rewind()

    val onNavigateToAppStoreAction = if (
        possibleTypes(DetailAdapter.decode("")).evaluate(
            customScalarAdapters.variables(),
            __typename
        )
        ) 
    TitledTextAdapter.fromJson(reader, customScalarAdapters)
    else 
    null
    // Rewinds again so the second fragment reads the object from its start, whether or not the
    // first fragment ran.
    reader.rewind()

    val onNavigateToAppAction = if (
        possibleTypes(DetailAdapter.decode("")).evaluate(
            customScalarAdapters.variables(),
            __typename
        )
        ) 
    StringValueAdapter2.fromJson(reader, customScalarAdapters)
    else 
    null

    return NavigationTarget(
      __typename = __typename,
      onPinotNavigateToAppStoreAction = onNavigateToAppStoreAction,
      onPinotNavigateToNetflixAppAction = onNavigateToAppAction
    )
  }

  /**
   * Opens no object itself, so the name and the fragment fields go into whatever object the caller
   * has begun.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NavigationTarget) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onPinotNavigateToAppStoreAction != null)
      TitledTextAdapter.toJson(writer, customScalarAdapters, value.onPinotNavigateToAppStoreAction)
    if (value.onPinotNavigateToNetflixAppAction != null)
      StringValueAdapter2.toJson(writer, customScalarAdapters, value.onPinotNavigateToNetflixAppAction)
  }

  const val cacheDepth: Int = 8
}
