/*
 * Each entry keeps the string its constructor receives; decode and blank both return their
 * argument unchanged.
 */
package provider

/**
 * The setting keys [ProviderLogger] writes under: three that go to its default record and three to its alternate
 * one. The companion stands for this package's decoder of blanked strings: nothing is decoded, a blanked string
 * stays as given.
 */
enum class StringLookup(val key: String) {
    DEFAULT_FIRST(blank("")),
    DEFAULT_SECOND(blank("")),
    DEFAULT_THIRD(blank("")),
    ALTERNATE_FIRST(blank("")),
    ALTERNATE_SECOND(blank("")),
    ALTERNATE_THIRD(blank(""));

    companion object {
        /**
         * Callers get back exactly the string they pass.
         */
        fun decode(encoded: String): String = encoded
    }
}

// The entries read their keys before the companion exists: the same pass-through, outside it.
private fun blank(encoded: String): String = encoded
