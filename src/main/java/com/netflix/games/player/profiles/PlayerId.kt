/*
 * Holds a player identifier as an inline value class whose only way in is parse, which reports
 * blank input as a Blank error value instead of throwing.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Result

@JvmInline
public value class PlayerId private constructor(public val value: String) {
    override fun toString(): String = Profile.decode("") + value + ""

    public interface ParseError {
        public object Blank : ParseError {
            override fun toString(): String = Profile.decode("")
        }
    }

    public companion object {
        @JvmStatic
        public fun parse(value: String): Result<PlayerId, ParseError> =
            if (value.isBlank()) {
                Result.Failure(ParseError.Blank)
            } else {
                Result.Success(PlayerId(value))
            }
    }
}
