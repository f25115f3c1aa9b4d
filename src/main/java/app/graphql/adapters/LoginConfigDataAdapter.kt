/*
 * Builds NgpLoginConfigurationQuery.Data from a JSON object with two optional fields, a
 * configuration section and a list of countries. toJson writes the same two fields back in that
 * order.
 */
package app.graphql.adapters

import app.graphql.model2.ConfigSection
import app.graphql.model2.CountryDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

object LoginConfigDataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""), Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
        var loginConfiguration: ConfigSection? = null
        var countries: List<CountryDetail?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // MultiSectionAdapter reads the section as an object; nullable() lets a JSON
                    // null leave loginConfiguration null.
                    loginConfiguration = MultiSectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    // The wrappers compose inside out. Each element is an object that may be null,
                    // list() reads the array, and the outer nullable() allows the whole list to be
                    // null. For example, [null, {...}] yields a two-element list whose first entry
                    // is null.
                    countries = ItemRecordAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return NgpLoginConfigurationQuery.Data(loginConfiguration, countries)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Data) {
        writer.name(Strings.decodeString(""))
        MultiSectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpLoginConfiguration)
        writer.name(Strings.decodeString(""))
        ItemRecordAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.countries)
    }

    const val versionCode: Int = 8
}
