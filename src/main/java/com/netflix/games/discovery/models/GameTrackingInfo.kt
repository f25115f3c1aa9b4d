package com.netflix.games.discovery.models

import com.netflix.cl.model.TrackingInfo
import hashing.HashCombiner
import hashing.StringHashCombiner
import org.json.JSONObject

/**
 * Tracking data of a [Game] entry
 *
 */
class GameTrackingInfo(
    val index: Int,
    val trackingId: String,
    val requestId: String,
    val row: Int,
    val column: Int,
    val badge: Int?,
    val label: String?,
) : TrackingInfo {
  /** Internal data storage */
  private val json = JSONObject().apply {
    // Keys come from decode; label and badge are only put when non-null, so they are absent from
    // the JSON rather than stored as null.
    this.put(decode(""), index)
    this.put(decode(""), trackingId)
    this.put(decode(""), requestId)
    this.put(decode(""), row)
    this.put(decode(""), column)
    label?.let { this.put(decode(""), it) }
    badge?.let { this.put(decode(""), it) }
  }

  /**
   * Uses the fields, not the JSON; a null badge or label contributes 0.
   */
  override fun hashCode(): Int {
    var result = index.hashCode() * 31
    result = StringHashCombiner.combine(trackingId, result, 31)
    result = StringHashCombiner.combine(requestId, result, 31)
    result = HashCombiner.combine(row, result, 31)
    result = HashCombiner.combine(column, result, 31)
    result = (result + badge.hashCode()) * 31
    return result + label.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameTrackingInfo) return false

    if (index != other.index) return false
    if (trackingId != other.trackingId) return false
    if (requestId != other.requestId) return false
    if (row != other.row) return false
    if (column != other.column) return false
    if (badge != other.badge) return false
    if (label != other.label) return false

    return true
  }

  /**
   * Returns the same instance on every call, so changes a caller makes to it also show in later
   * toString output.
   */
  override fun toJSONObject(): JSONObject = json

  override fun toString(): String = json.toString()

  companion object {
    private var keyTable: CharArray? = null

    /** Decodes an encoded string constant */
    @JvmStatic
    fun decode(s: String): String {
      // Same scheme as decodeText but with 72 as the step constant, so the two tables differ.
      if (keyTable == null) {
        val table = CharArray(32767)
        var k = 3
        for (i in 0 until 32767) {
          k = (k + (k xor i) + 72) % 63
          table[i] = k.toChar()
        }
        keyTable = table
      }
      val table = keyTable!!
      val out = CharArray(s.length)
      val input = s.toCharArray()
      for (i in s.indices) {
        // Output starts at zero, so each char is the input char XOR the table entry at the same
        // index.
        out[i] = (out[i].code + (input[i].code xor table[i].code)).toChar()
      }
      return String(out)
    }
  }
}
