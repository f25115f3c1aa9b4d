/*
 * Holds a GraphQL union-style result as a type name plus two nullable alternative payloads. equals
 * and hashCode use the same three fields in the same order, so instances that compare equal also
 * hash alike. toString builds a labelled text form from labels kept in the companion object.
 */
package app.graphql.model

public class ConfigurationVariant(
  public val __typename: String,
  public val onUPIHandleConfiguration: HandleSpec?,
  public val onFeatureConfigurationUnavailable: ErrorReason?,
) {
  /**
   * The labels are decoded once, when the companion is first used. Each field's value follows its
   * label, and the text ends with ')'.
   */
  public override fun toString(): String = buildString {
    append(prefixLabel).append(__typename).append(upiHandleConfigurationLabel).append(onUPIHandleConfiguration).append(featureConfigurationUnavailableLabel).append(onFeatureConfigurationUnavailable).append(')')
  }

  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is ConfigurationVariant -> false
    this.__typename != other.__typename -> false
    this.onUPIHandleConfiguration != other.onUPIHandleConfiguration -> false
    this.onFeatureConfigurationUnavailable != other.onFeatureConfigurationUnavailable -> false
    else -> true
  }

  /**
   * A null payload adds 0 at its step, so with both payloads null the result is 31*31 = 961 times
   * the type name's hash.
   */
  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onUPIHandleConfiguration?.hashCode() ?: 0)
    result = 31 * result + (onFeatureConfigurationUnavailable?.hashCode() ?: 0)
    return result
  }

  public companion object {
    internal val prefixLabel: String = StringDecoder.decode("")

    internal val upiHandleConfigurationLabel: String = StringDecoder.decode("")

    internal val featureConfigurationUnavailableLabel: String = StringDecoder.decode("")

    internal val _typenameCheckName: String = StringDecoder.decode("")
  }
}
