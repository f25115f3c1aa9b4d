/*
 * Reads a BetaFragment from a JSON object that holds a required title string and an optional
 * nested wrapper object, and writes the same two fields back in list order. The wrapper goes
 * through AlertWrapperAdapter inside a buffered obj(true) wrapper, and nullable() lets it be JSON
 * null. The object also keeps a public mutable counter, which fromJson reads while handling the
 * wrapper field.
 */
package app.graphql.adapters

import app.graphql.model2.AlertWrapper
import app.graphql.model2.BetaFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TitledValueAdapter2 : Adapter<BetaFragment> {
    var counter = 3700

    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString(""),
            StringAndObjectAdapter.decodeString("")
    )

    /**
     * The two fields may arrive in either order. When the object ends, title!! throws a
     * NullPointerException if the title never appeared, while a missing wrapper gives null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BetaFragment {
        var title: String? = null
        var wrapper: AlertWrapper? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                // StringAdapter expects a non-null string, so a JSON null title fails here rather
                // than at title!!.
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    wrapper = AlertWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Never entered while counter keeps its initial value.
                    if (counter <= 3699) {
                        while (true) {
                            val current = counter
                            var op: Int = when (current + 39) {
                                70 -> counter
                                153 -> current * 59
                                else -> continue
                            }
                            while (true) {
                                counter = op + current
                                op = counter
                            }
                        }
                    }
                }
                else -> return BetaFragment(
                        title = title!!,
                        wrapper = wrapper
                )
            }
        }
    }
    /**
     * The title is written with the non-null StringAdapter, while a null wrapper is written under
     * its name as an explicit JSON null.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BetaFragment) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(StringAndObjectAdapter.decodeString(""))
        AlertWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.wrapper)
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: BetaFragment) {
        write(writer, adapters, value)
    }

}
