/*
 * Defines an Apollo mutation that takes a required target id and an optional note and returns an
 * Image. serializeVariables writes three named values, with a fixed value between the id and the
 * note. equals compares only targetId and note, while hashCode and toString also fold in
 * EnumConstantsType.DEFAULT, which is the same for every instance. The root field is built on
 * ObjectTypeDefsDelta.type with ProfileSelections, ImageAdapter parses the response, and
 * document() throws.
 */
package app.graphql.model2

import app.graphql.adapters.ImageAdapter
import app.graphql.types.EnumConstantsType
import app.graphql.types.ObjectTypeDefsDelta
import app.selections.ProfileSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SubmitReportMutation(
  val targetId: String,
  val note: String?
) : Mutation<Image> {
  override fun id(): String = StringLookup2.decode("")

  override fun name(): String = StringLookup2.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringLookup2.decode(""))
    StringAdapter.toJson(writer, adapters, targetId)
    writer.name(StringLookup2.decode(""))
    // The type is always EnumConstantsType.DEFAULT, written as its raw value
    writer.value(StringLookup2.decode(""))
    writer.name(StringLookup2.decode(""))
    // The nullable adapter writes a null note as JSON null.
    NullableStringAdapter.toJson(writer, adapters, note)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitReportMutation) return false
    if (targetId != other.targetId) return false
    if (note != other.note) return false
    return true
  }

  override fun hashCode(): Int {
    var result = targetId.hashCode()
    // This term is identical for every instance, so it shifts all hashes equally and keeps
    // hashCode consistent with equals, which ignores it.
    result = 31 * result + EnumConstantsType.DEFAULT.hashCode()
    result = 31 * result + (note?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(
      StringLookup2.decode("")).append(targetId)
      .append(StringLookup2.decode("")).append(EnumConstantsType.DEFAULT).append(StringLookup2.decode("")).append(note)
      .append(')').toString()

  override fun document(): String = throw IllegalStateException(StringLookup2.decode(""))

  override fun rootField(): CompiledField {
    // The cast only changes the static element type to CompiledSelection; with erased generics it
    // is not checked here.
    return CompiledField.Builder(StringLookup2.decode(""), ObjectTypeDefsDelta.type).selections(ProfileSelections.selections as List<com.apollographql.apollo3.api.CompiledSelection>).build()
  }

  override fun adapter(): Adapter<Image> = ImageAdapter.obj()

  companion object
}
