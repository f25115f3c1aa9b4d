/*
 * Reads and writes ContainerWrapperData, a record with one nullable Container, and hands the
 * nested object to ContainerAdapter. fromJson loops until selectName stops matching the single
 * name, then builds the wrapper. toJson writes that key followed by the container or a JSON null.
 */
package app.graphql.adapters

import app.graphql.model2.Container
import app.graphql.model2.ContainerWrapperData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContainerWrapperAdapter : Adapter<ContainerWrapperData> {
    private val selectNames = listOf(Strings.decodeString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContainerWrapperData {
        var container: Container? = null
        while (true) {
            when (reader.selectName(selectNames)) {
                // obj(true) asks for the nested object to be buffered before ContainerAdapter
                // reads it. If the key never appears, container stays null.
                0 -> container = ContainerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ContainerWrapperData(
            container = container,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContainerWrapperData,
    ) {
        writer.name(Strings.decodeString(""))
        ContainerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.container)
    }

    const val SIZE = 8
}
