/*
 * Reads and writes BasicImage as a JSON object of two nullable string fields, label and
 * description, for the Apollo runtime. Reading matches fields by name in any order, leaves a field
 * null when it is absent, and ends once selectName yields any index other than 0 or 1. Writing
 * always emits both names in list order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamePairAdapter : Adapter<BasicImage> {
	/**
	 * The position of each name is the index selectName returns, so the order must match the when
	 * branches in fromJson: index 0 fills label and index 1 fills description.
	 */
	private val fieldNames = listOf(
		StringDecoder.decode(""),
		StringDecoder.decode("")
	)
	const val bufferSize = 8
	@JvmField
	var loopGuard = 5206
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicImage {
		var label: String? = null
		var description: String? = null
		loop@while (true) {
			when (reader.selectName(fieldNames)) {
				0 -> {
					label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					// Only entered once loopGuard has been lowered below its initial value
					if (loopGuard <= 5205) {
						guard@while (true) {
							val current = loopGuard
							when (current + 39) {
								19 -> loopGuard = current + current
								146 -> while (true) {
									loopGuard = (loopGuard + current) xor 0x965
								}
								149 -> {
									loopGuard = current + current + current
									break@guard
								}
							}
						}
					}
				}
				1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		return BasicImage(label, description
		)

	}

	/**
	 * A null label or description is written as JSON null rather than left out, so both names are
	 * always present in the output.
	 */
	fun writeNamePair(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicImage) {
		writer.name(StringDecoder.decode(""))
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

		writer.name(StringDecoder.decode(""))
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicImage) {
		writeNamePair(writer, customScalarAdapters, value)
	}
}
