/*
 * Apollo mutation types for registering and revoking a push token, both answered with the same
 * NotificationTokenData shape. Each mutation writes its variables in a fixed order. Each hands
 * Apollo NotificationTokenDataAdapter, wrapped by obj(), to read the answer's single nullable
 * boolean. Names, ids and field names are all read through StringDecoder.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.types.ObjectTypeDefsDelta

/** The answer to a token mutation: whether the server took the change. */
data class NotificationTokenData(val updated: Boolean?) : Mutation.Data

object NotificationTokenDataAdapter : Adapter<NotificationTokenData> {
  /**
   * Holds a single name, so selectName returns 0 for it and a different value for anything else,
   * which ends the read.
   */
  private val FIELD_NAMES = listOf(StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationTokenData {
    var updated: Boolean? = null
    // Loops until selectName matches no listed name; if the field never appears, updated stays
    // null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> updated = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NotificationTokenData(updated)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationTokenData) {
    // Writes the same single field that fromJson reads, so a written value reads back unchanged.
    writer.name(StringDecoder.decode(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.updated)
  }
}

/** Registers the device's push token for the current profile, for the game [appId]. */
class RegisterNotificationTokenMutation(
  val token: String,
  val appId: String,
) : Mutation<NotificationTokenData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // The token is written before the app id, and both are written as non-null strings.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, token)
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, appId)
  }

  /**
   * obj() wraps the adapter for the answer object, and both mutations share it.
   */
  override fun adapter(): Adapter<NotificationTokenData> = NotificationTokenDataAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(StringDecoder.decode(""), ObjectTypeDefsDelta.type).build()

  /**
   * Always throws IllegalStateException through error(), so nothing may ask this mutation for its
   * query text.
   */
  override fun document(): String = error(StringDecoder.decode(""))
}

/** Revokes the device's push token. */
class RevokeNotificationTokenMutation(
  val token: String,
) : Mutation<NotificationTokenData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, token)
  }

  override fun adapter(): Adapter<NotificationTokenData> = NotificationTokenDataAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(StringDecoder.decode(""), ObjectTypeDefsDelta.type).build()

  override fun document(): String = error(StringDecoder.decode(""))
}
