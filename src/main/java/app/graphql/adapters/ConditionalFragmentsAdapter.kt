/*
 * Reads and writes a RequiredObjectItem whose JSON object holds one required string plus up to
 * three conditional fragments that share the same keys. fromJson scans for the string, then
 * rewinds the reader and lets each fragment adapter re-read the whole object when its type
 * condition holds, evaluated with the operation variables and that string. The reader must
 * therefore support rewind. writeValue writes the string, then the fields of each non-null
 * fragment into the same open object.
 */
package app.graphql.adapters

import app.graphql.model2.LabelHolder
import app.graphql.model2.NgpFragment
import app.graphql.model2.RequiredObjectItem
import app.graphql.model2.SingleString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ConditionalFragmentsAdapter : Adapter<RequiredObjectItem> {
  private val RESPONSE_NAMES: List<String> = listOf(
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequiredObjectItem {
    var _name: String? = null
    var _ngpFragment: NgpFragment? = null
    var _configListItem: LabelHolder? = null
    var _singleString: SingleString? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // This check runs before any rewind, so a missing string fails here. Each type condition below
    // also depends on this value.
    if (_name == null) {
      throw IllegalStateException("")
    }

    // Each fragment is read again from the start of the object.
    reader.rewind()
    if (possibleTypes("").evaluate(customScalarAdapters.variables(), _name)) {
      _ngpFragment = NgpFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    // Without this rewind, LabelHolderAdapter would start where NgpFragmentAdapter stopped and
    // miss any fields before that point.
    reader.rewind()
    if (possibleTypes("").evaluate(customScalarAdapters.variables(), _name)) {
      _configListItem = LabelHolderAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    if (possibleTypes("").evaluate(customScalarAdapters.variables(), _name)) {
      _singleString = SingleStringAdapter.fromJson(reader, customScalarAdapters)
    }

    // A fragment whose condition was false stays null. More than one fragment can be set when
    // several conditions hold.
    return RequiredObjectItem(
      name = _name!!,
      ngpFragment = _ngpFragment,
      labelHolder = _configListItem,
      singleString = _singleString
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequiredObjectItem
  ) {
    // No beginObject is written here, so the caller, such as an obj() wrapper, must already have
    // opened the object that the fragments write into.
    writer.name("")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.ngpFragment != null) {
      NgpFragmentAdapter.writeValue(writer, customScalarAdapters, value.ngpFragment)
    }
    if (value.labelHolder != null) {
      LabelHolderAdapter.writeValue(writer, customScalarAdapters, value.labelHolder)
    }
    if (value.singleString != null) {
      SingleStringAdapter.writeValue(writer, customScalarAdapters, value.singleString)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequiredObjectItem
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
