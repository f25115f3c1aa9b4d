/*
 * Converts ObjectFieldData to and from a JSON object holding a string and a nested object.
 * fromJson fills title and objectValue according to the index that selectName returns. toJson
 * writes the string from value.name, followed by the object from value.objectValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model2.ObjectFieldData
import app.graphql.model2.ObjectValue

object StringObjectPairAdapter : Adapter<ObjectFieldData> {

    private val RESPONSE_NAMES = listOf(h_2.BkI(""), h_2.BkI(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectFieldData {

        var title: String? = null
        var objectValue: ObjectValue? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) reads the whole nested object into a buffer before ObjectValueAdapter
                // parses it, so that adapter can rewind within it.
                1 -> objectValue = ObjectValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required. They may arrive in either order, since each is matched by
        // name, but whichever is missing leaves its variable null and makes checkNotNull throw
        // IllegalStateException.
        checkNotNull(title)
        checkNotNull(objectValue)

        return ObjectFieldData(title, objectValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectFieldData) {

        writer.name(h_2.BkI(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name(h_2.BkI(""))
        ObjectValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.objectValue)
    }
}
