/*
 * Reads and writes a NodeData whose content depends on its runtime type name. fromJson first reads
 * only the type name, then rewinds the reader once for each of four sub-adapters. Each sub-adapter
 * parses the same JSON object only when the name falls in its set of possible types. toJson writes
 * the name and then lets each present part add its own fields to the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object FragmentSpreadAdapter : Adapter<NodeData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeData {
    var _name: String? = null
    var _first: ContentData2? = null
    var _second: FragmentPair? = null
    var _fourth: ResultData? = null
    var _fifth: ListingData? = null
    // Reads only the single field listed in NAMES, and the loop ends as soon as selectName returns
    // anything other than 0.
    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every later branch tests this name, so a missing name stops the whole read with
    // IllegalStateException.
    val name: String = _name ?: throw IllegalStateException("".decode())
    // Puts the reader back at the start of the object, so the next adapter can scan all fields and
    // not just those left after the name.
    reader.rewind()
    // evaluate tests the name against the possible types using the request variables, so none,
    // some or all four parts can be filled.
    if (possibleTypes("".decode()).evaluate(customScalarAdapters.variables(), name)) {
      _first = PayloadAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes("".decode()).evaluate(customScalarAdapters.variables(), name)) {
      _second = ContainerAdapter2.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes("".decode()).evaluate(customScalarAdapters.variables(), name)) {
      _fourth = ObjectAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes("".decode()).evaluate(customScalarAdapters.variables(), name)) {
      _fifth = SectionDataAdapter.fromJson(reader, customScalarAdapters)
    }
    // Parts whose type check failed stay null here.
    return NodeData(
      name = name,
      first = _first,
      second = _second,
      fourth = _fourth,
      fifth = _fifth
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NodeData
  ) {
    writer.name("".decode())
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    // Absent parts write nothing, and present parts add their fields after the name in this fixed
    // order.
    value.first?.let {
      PayloadAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.second?.let {
      ContainerAdapter2.toJson(writer, customScalarAdapters, it)
    }
    value.fourth?.let {
      ObjectAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.fifth?.let {
      SectionDataAdapter.toJson(writer, customScalarAdapters, it)
    }
  }

  private val NAMES: List<String> = listOf(
    "".decode()
  )
}
