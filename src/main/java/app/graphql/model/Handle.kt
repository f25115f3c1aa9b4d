package app.graphql.model

import app.core.StringDecoder

data class Handle(
    val fullHandle: String?
) {
  override fun toString(): String = StringDecoder.appendChar(StringBuilder(prefix), fullHandle, ')')

  companion object {
    // Start of the toString output, set when the class is loaded
    private lateinit var prefix: String

    init {
      initPrefix(false)
    }

    @JvmStatic
    fun initPrefix(again: Boolean) {
      if (again) {
        initPrefix(false)
      }
      prefix = DetailAdapter.decode("")
    }
  }
}
