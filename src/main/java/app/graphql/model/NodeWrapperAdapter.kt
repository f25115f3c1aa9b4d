/*
 * Reads an entity whose JSON is parsed twice. First only the type name is pulled out, then the
 * reader is rewound and ContainerAdapter parses the same object into a TitledFragmentData. toJson
 * writes the type name, then lets ContainerAdapter add its own fields to the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NodeWrapperAdapter : Adapter<TypedEntity2> {
  private val fieldNames: List<String> = listOf(
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypedEntity2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException with the decoded message if no type name key arrived.
    check(__typename != null) {
      DetailAdapter.decode("")
    }
    // Returns the reader to the start of the current object. Without this, ContainerAdapter would
    // start after the keys already consumed.
    reader.rewind()
    val entity: TitledFragmentData = ContainerAdapter.fromJson(reader, customScalarAdapters)
    return TypedEntity2(
      __typename = __typename,
      movieOrShowEntity = entity
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TypedEntity2,
  ) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ContainerAdapter.toJson(writer, customScalarAdapters, value.movieOrShowEntity)
  }
}
