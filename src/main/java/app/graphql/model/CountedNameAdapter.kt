/*
 * Converts between JSON fields and VideoRef, a type name string and an integer id, inside an
 * object whose braces the caller opens and closes.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountedNameAdapter : Adapter<VideoRef> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoRef {
		var typename: String? = null
		var videoId: Int? = null
		// selectName gives 0 or 1 for the two names in NAMES, and any other result ends the loop,
		// so the fields may arrive in either order.
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// Both fields are required: a missing one leaves its variable null and the !! throws
		// NullPointerException.
		return VideoRef(__typename = typename!!, videoId = videoId!!)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoRef) {
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		writer.name(TextDecoder.decode(""))
		IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
	}

	private val NAMES = listOf(TextDecoder.decode(""), TextDecoder.decode(""))
}
