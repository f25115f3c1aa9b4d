/*
 * Wraps one optional fragment in a RefWrapper, handing the nested object to
 * ConditionalFragmentAdapter6.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentHolder
import app.graphql.model2.RefWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalRefAdapter3 : Adapter<RefWrapper> {
  private val responseNames = listOf(Strings.s12)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefWrapper {
    var fragment: FragmentHolder? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        // obj(true) buffers the nested object in memory so an adapter that rewinds can re-read it;
        // a JSON null skips the adapter and leaves fragment null.
        0 -> fragment = ConditionalFragmentAdapter6.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field also leaves fragment null, so construction never fails here.
    return RefWrapper(
      fragment = fragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefWrapper) {
    writer.name(Strings.s88)
    // A null fragment is written as an explicit JSON null rather than left out.
    ConditionalFragmentAdapter6.obj(true).nullable().toJson(writer, customScalarAdapters, value.fragment)
  }
}
