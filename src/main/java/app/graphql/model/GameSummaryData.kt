/*
 * Fragment data holding a version number and an optional payload, with value equality and a
 * labelled text form. @JvmField exposes both values to Java as plain fields, without getters.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

public class GameSummaryData(
  @JvmField public val version: Int,
  @JvmField public val payload: VideoHolder?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is GameSummaryData -> false
    this.version != other.version -> false
    this.payload != other.payload -> false
    else -> true
  }

  public override fun hashCode(): Int {
    // A null payload adds 0, so version 3 with no payload hashes to 31*3 = 93.
    var result = version.hashCode()
    result = 31 * result + (payload?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = buildString {
    append(versionLabel).append(version).append(payloadLabel).append(payload).append(')')
  }

  public companion object {
    internal val versionLabel: String = StringDecoder.decode("")

    internal val payloadLabel: String = StringDecoder.decode("")
  }
}
