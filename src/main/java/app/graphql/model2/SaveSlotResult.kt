/*
 * Represents a save-slot outcome as a typename plus three nullable variants: a slot conflict, a
 * success and a validation error. Its text form alternates the values with four companion strings
 * filled by initStrings.
 */
package app.graphql.model2

public data class SaveSlotResult(
  val typename: String,
  val slotConflictError: OnSlotConflictError?,
  val saveSlotSuccess: OnSaveSlotSuccess?,
  val validationError: NullableNameHolder?,
) {
  /**
   * suffixResult sits before validationError rather than at the end, so the text ends with that
   * value and a closing parenthesis.
   */
  override fun toString(): String =
      "$prefixResult$typename$separatorSlotConflict$slotConflictError$separatorSaveSlot$saveSlotSuccess$suffixResult$validationError)"

  public companion object {
    internal lateinit var prefixResult: String

    internal lateinit var suffixResult: String

    internal lateinit var separatorSlotConflict: String

    internal lateinit var separatorSaveSlot: String

    internal lateinit var nullTypenameMessage: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      if (caseDown) {
        initStrings(false)
      }
      prefixResult = StringDecoder.decode("")
      suffixResult = StringDecoder.decode("")
      separatorSlotConflict = StringDecoder.decode("")
      separatorSaveSlot = StringDecoder.decode("")
      nullTypenameMessage = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
