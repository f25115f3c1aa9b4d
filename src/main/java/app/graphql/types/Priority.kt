package app.graphql.types

class Priority private constructor() {
  // Falls back to the unknown value when no constant has the given raw value.
  fun fromRawValue(rawValue: String): BasicImage {
    var enumValues = BasicImage.values()
    for(value in enumValues) {
      if(value.rawValue == rawValue) {
          return value
      }
    }
    return BasicImage.UNKNOWN__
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
