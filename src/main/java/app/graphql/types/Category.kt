package app.graphql.types

import com.apollographql.apollo3.api.EnumType

class Category private constructor() {
  val type: EnumType
    get() = Identifier.schemaType

  // Falls back to the unknown value when no constant has the given raw value.
  fun fromRawValue(rawValue: String): Identifier {
    var enumValues = Identifier.values()
    for(value in enumValues) {
      if(value.rawValue == rawValue) {
          return value
      }
    }
    return Identifier.UNKNOWN__
  }

  companion object {
    private lateinit var rawValueName: String

    init {
      initStrings(false)
    }

    // Fills the string constants through StringDecoder.
    @JvmStatic
    fun initStrings(refresh: Boolean) {
      if (refresh) {
        initStrings(false)
      }
      rawValueName = StringDecoder.decode("")
    }
  }
}
