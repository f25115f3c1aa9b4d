// Stand-in for the maker's design library (com.netflix.hawkins, outside code): the themes its colour tokens are given for.
package com.netflix.hawkins.consumer.tokens

/** The two themes: [a] dark, [b] light. */
enum class Theme {
    a,
    b;

    companion object {
        @JvmField val Dark: Theme = a
        @JvmField val Light: Theme = b
    }
}
