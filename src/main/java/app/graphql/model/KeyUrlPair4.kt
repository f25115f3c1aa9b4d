/*
 * Holds an optional key and URL and renders them through StringHelper.appendChar.
 */
package app.graphql.model

import app.core.StringDecoder as StringHelper

data class KeyUrlPair4(
  val key: String?,
  val url: String?,
) {
  /**
   * The builder starts with labelUrl, then key and labelKey; appendChar receives it together with
   * url and ')' and produces the string.
   */
  override fun toString(): String =
    StringHelper.appendChar(StringBuilder(labelUrl).append(key).append(labelKey), url, ')')

  companion object {
    lateinit var labelKey: String
    lateinit var labelUrl: String

    init {
      initLabels()
    }

    @JvmStatic
    fun initLabels(forceReload: Boolean = false) {
      if (forceReload) initLabels()
      labelKey = StringDecoder.decode("")
      labelUrl = StringDecoder.decode("")
    }
  }
}
