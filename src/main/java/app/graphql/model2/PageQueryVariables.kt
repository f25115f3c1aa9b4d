/*
 * Describes a query operation whose answer OptionalWrapperAdapter2 reads into PageQueryData. Its
 * variables are a page size, two lists of image inputs and one request object. serializeVariables
 * writes each variable as a named field in a fixed order. It uses IntAdapter for the size and
 * OptionalFieldsAdapter2 wrapped in obj().list() for each list. The class is not a data class, so
 * equals, hashCode and toString are written by hand over all four variables. Two instances with
 * equal variables therefore compare equal and hash alike.
 */
package app.graphql.model2

import app.adapters.OptionalFieldsAdapter2
import app.adapters.OptionalObjectInputAdapter
import app.graphql.adapters.OptionalWrapperAdapter2
import app.graphql.types.FiveOptionalInput
import app.graphql.types.ObjectTypeHolderQuery
import app.graphql.types.OptionalValueWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// The discovery page: its sections, each with its first page of games.
public class PageQueryVariables(
  public val pageSize: Int,
  public val imageKeyPreferenceList: List<FiveOptionalInput>,
  public val predefinedImageCombinations: List<FiveOptionalInput>,
  public val request: OptionalValueWrapper,
) : Query<PageQueryData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * No beginObject or endObject is written here, so the caller must already have an object open on
   * writer. Each name call is followed by exactly one value.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, adapters, pageSize)
    writer.name(StringDecoder.decode(""))
    // obj() writes each FiveOptionalInput as a JSON object and list() wraps them in an array; an
    // empty list writes an empty array.
    OptionalFieldsAdapter2.obj().list().toJson(writer, adapters, imageKeyPreferenceList)
    writer.name(StringDecoder.decode(""))
    OptionalFieldsAdapter2.obj().list().toJson(writer, adapters, predefinedImageCombinations)
    writer.name(StringDecoder.decode(""))
    // request is written as a single object, not as a list.
    OptionalObjectInputAdapter.obj().toJson(writer, adapters, request)
  }

  /**
   * The response's data object is parsed by OptionalWrapperAdapter2 wrapped in obj().
   */
  override fun adapter(): Adapter<PageQueryData> = OptionalWrapperAdapter2.obj()

  /**
   * Only the root field's name and the type from ObjectTypeHolderQuery.objectType() are set; no
   * selections are added.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  /**
   * The text between values comes from decode calls, and the result ends with a literal ')' after
   * request.
   */
  override fun toString(): String = StringDecoder.decode("") + pageSize + StringDecoder.decode("") + imageKeyPreferenceList + StringDecoder.decode("") + predefinedImageCombinations + StringDecoder.decode("") + request + ')'

  override fun equals(other: Any?): Boolean = other is PageQueryVariables && pageSize == other.pageSize && imageKeyPreferenceList == other.imageKeyPreferenceList && predefinedImageCombinations == other.predefinedImageCombinations && request == other.request

  /**
   * Hashes a list of the same four values that equals compares, so equal instances always give
   * equal hashes.
   */
  override fun hashCode(): Int = listOf(pageSize, imageKeyPreferenceList, predefinedImageCombinations, request).hashCode()

  public companion object
}
