/*
 * Reads a JSON object into a ContainerWrapper holding one optional ContainerData, and writes it
 * back. The nested object goes to StringWithOptionalItemAdapter through a buffered, nullable
 * wrapper in both directions.
 */
package app.graphql.adapters

import app.graphql.model2.ContainerData
import app.graphql.model2.ContainerWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerWrapperAdapter2 : Adapter<ContainerWrapper> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerWrapper {
        var containerData: ContainerData? = null
        while (true) {
            // Only index 0 of RESPONSE_NAMES is acted on, and any other result stops the loop. An
            // empty object therefore yields a wrapper whose containerData is null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    containerData = StringWithOptionalItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return ContainerWrapper(containerData)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerWrapper) {
        writer.name(Strings.decodeString(""))
        StringWithOptionalItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.containerData)
    }

    const val versionCode: Int = 8
}
