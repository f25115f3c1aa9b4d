/*
 * Three nullable flags and a nullable list of nullable strings.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.OptionsAdapter.
public data class OptionBlock(
  val flag1: Boolean?,
  val flag2: Boolean?,
  val flag3: Boolean?,
  val values: List<String?>?,
) {
  // The first two flags, under the names the DRM device-auth agent reads them by.
  val skipSsoTokenStore: Boolean? get() = flag1
  /**
   * flag3 and values have no alias and are read by their own names.
   */
  val skipDeviceIdLoad: Boolean? get() = flag2
}
