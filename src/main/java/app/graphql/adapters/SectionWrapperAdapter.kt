/*
 * Reads and writes a SectionWrapper, a JSON object with one optional container field whose nested
 * object is handled by ContainerAdapter2.
 */
package app.graphql.adapters

import app.graphql.model2.ContainerValue
import app.graphql.model2.SectionWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionWrapperAdapter : Adapter<SectionWrapper> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionWrapper {
        var container: ContainerValue? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj(true) first copies the nested object into a buffer, which lets
                    // ContainerAdapter2 rewind within it. nullable() maps a JSON null to a null
                    // container, and a field that repeats keeps the last value read.
                    container = ContainerAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return SectionWrapper(container)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionWrapper) {
        writer.name(Strings.decodeString(""))
        ContainerAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.container)
    }

    const val versionCode: Int = 8
}
