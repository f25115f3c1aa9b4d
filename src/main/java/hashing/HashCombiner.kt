/*
 * An Int hashes to itself, so combine(3, 1, 31) is (1 + 3) * 31 = 124; update only forwards.
 */
package hashing

// hashCode() of the data classes: adds an Int field's hash to the running result, then multiplies.
object HashCombiner {
    @JvmStatic
    fun combine(value: Int, result: Int, multiplier: Int): Int = (result + value.hashCode()) * multiplier

    @JvmStatic
    fun update(value: Int, result: Int, multiplier: Int): Int = combine(value, result, multiplier)
}
