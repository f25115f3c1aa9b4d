/*
 * Holds a result's type name with three optional fragments, which are read out as an unlock or as
 * an error.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.MultiFragmentAdapter.
public data class MultiFragmentData(
  val __typename: String,
  val fragmentD: app.graphql.model2.FragmentD?,
  val fragmentC2: app.graphql.model2.FragmentC2?,
  val fragmentBase: app.graphql.model2.FragmentBase?,
) {
  fun typename(): String = __typename

  // The unlock that was stored, or why it was refused.
  fun unlockDetails(): FragmentD? = fragmentD

  /**
   * Prefers fragmentC2 over fragmentBase and returns null only when both are null.
   */
  fun errorDetails(): UnlockError? = fragmentC2 ?: fragmentBase
}
