/*
 * Wraps a single hidden flag with value equality, a hash taken from the Boolean, and a labelled
 * text form.
 */
package app.graphql.model

public class HiddenState(
  public val isHidden: Boolean,
) {
  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is HiddenState -> false
    this.isHidden != other.isHidden -> false
    else -> true
  }

  public override fun hashCode(): Int {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so these are the only two hash
    // values.
    var result = isHidden.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append(hiddenLabel).append(isHidden).append(')')
  }

  public companion object {
    internal val hiddenLabel: String = StringDecoder.decode("")
  }
}
