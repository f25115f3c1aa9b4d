/*
 * Query operation with five variables: a category id, an optional locale, a page size and two
 * lists of image inputs. MediaAdapter reads its answer into SectionPageQueryData.
 * serializeVariables writes the variables in that order as named fields inside the caller's open
 * object. equals, hashCode and toString are written by hand over all five values, so two instances
 * with equal variables are equal and hash alike.
 */
package app.graphql.model2

import app.adapters.OptionalFieldsAdapter2
import app.graphql.adapters.MediaAdapter
import app.graphql.types.FiveOptionalInput
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// One section of the discovery page, with its first page of games.
public class SectionQueryVariables(
  public val categoryId: String,
  public val locale: String?,
  public val pageSize: Int,
  public val imageKeyPreferenceList: List<FiveOptionalInput>,
  public val predefinedImageCombinations: List<FiveOptionalInput>,
) : Query<SectionPageQueryData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, categoryId)
    writer.name(StringDecoder.decode(""))
    // A null locale is written as an explicit JSON null, not omitted.
    NullableStringAdapter.toJson(writer, adapters, locale)
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, adapters, pageSize)
    writer.name(StringDecoder.decode(""))
    // Each list becomes an array of objects through obj().list(), and both lists use the same
    // adapter.
    OptionalFieldsAdapter2.obj().list().toJson(writer, adapters, imageKeyPreferenceList)
    writer.name(StringDecoder.decode(""))
    OptionalFieldsAdapter2.obj().list().toJson(writer, adapters, predefinedImageCombinations)
  }

  override fun adapter(): Adapter<SectionPageQueryData> = MediaAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = StringDecoder.decode("") + categoryId + StringDecoder.decode("") + locale + StringDecoder.decode("") + pageSize + StringDecoder.decode("") + imageKeyPreferenceList + StringDecoder.decode("") + predefinedImageCombinations + ')'

  override fun equals(other: Any?): Boolean = other is SectionQueryVariables && categoryId == other.categoryId && locale == other.locale && pageSize == other.pageSize && imageKeyPreferenceList == other.imageKeyPreferenceList && predefinedImageCombinations == other.predefinedImageCombinations

  /**
   * Hashing a list of the five values keeps hashCode consistent with equals, and a null locale
   * simply hashes as a null element of that list.
   */
  override fun hashCode(): Int = listOf(categoryId, locale, pageSize, imageKeyPreferenceList, predefinedImageCombinations).hashCode()

  public companion object
}
