/*
 * Performs one folding step: with result 1, hash 5 and multiplier 31 it returns (1 + 5) * 31 =
 * 186, and Int overflow wraps around.
 */
package util

// hashCode() of the data classes: adds a String field's hash to the running result, then multiplies.
object HashCombiner2 {
    @JvmStatic
    fun combine(value: String, result: Int, multiplier: Int): Int = (result + value.hashCode()) * multiplier
}
