/*
 * Reads and writes an object of two optional nested objects, each passed through its own nullable
 * object adapter. A missing key or a JSON null leaves the matching ResultData field null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectAdapter : Adapter<ResultData> {
  private val fieldNames = listOf<String>(DetailAdapter.decode(""), 
      DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResultData {
    var summary:TypedEntity2? = null
    var details:VerticalArtworkHolder? = null
    while (true) {
      val selectName = reader.selectName(fieldNames)
      when   {
        selectName==0 -> {
          // Buffered via obj(true), so the nested adapter sees the whole summary object in memory
          // and can rewind. The details field below is read unbuffered.
          summary = NodeWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          continue
        }
        selectName==1 -> {
          details = OptionalSectionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          continue
        }
        else -> {
        }
      }
      break
    }
    return ResultData(summary, details)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ResultData,
  ) {
    // Both names are always written, and a null field comes out as JSON null.
    writer.name(DetailAdapter.decode(""))
    NodeWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.summary)

    writer.name(DetailAdapter.decode(""))
    OptionalSectionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.details)
  }
}
