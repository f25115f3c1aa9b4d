/*
 * Converts SectionData to and from JSON for the Apollo runtime. Reading takes one required string
 * field, rewinds the reader and, only when that string names one of the possible types checked
 * against the request variables, lets NestedRecordAdapter read the fragment from the same object.
 * Writing emits the string field and then, only if the fragment is present, the fragment's own
 * fields into the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalItemAdapter2 : Adapter<SectionData> {
	private val fieldNames = listOf(StringDecoder.decode(""))
	const val bufferSize = 8
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionData {
		var string: String? = null
		loop@while (true) {
			when (reader.selectName(fieldNames)) {
				0 -> string = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// A missing string field fails here, so no SectionData is ever built without a type name.
		val knownField_string = string ?: throw IllegalStateException(StringDecoder.decode("").toString())
		// Rewinding returns the reader to the start of the current object so NestedRecordAdapter
		// can read its fields from the beginning; the fragment read below depends on this step
		// coming first.
		reader.rewind()
		// When the type check is false, treatment stays null and the result carries only the
		// string.
		val treatment =
				if (possibleTypes(StringDecoder.decode("")).evaluate(
								customScalarAdapters.variables(), knownField_string
						)) {
					NestedRecordAdapter.fromJson(
							reader, customScalarAdapters
					)
				} else null
		return SectionData(
			__typename = knownField_string
			, pinotMultiHeadlineSectionTreatmentFragment = treatment
		)
	}

	fun writeConditionalItem(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionData) {
		writer.name(StringDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		if (value.pinotMultiHeadlineSectionTreatmentFragment != null) {
			NestedRecordAdapter.write(
					writer, customScalarAdapters, value.pinotMultiHeadlineSectionTreatmentFragment
			)
		}
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionData) {
		writeConditionalItem(writer, customScalarAdapters, value)
	}
}
