/*
 * Wraps a notification token string in an inline value class whose private constructor leaves
 * parse as the way to build one, so each parsed token holds a non-blank value. Empty or
 * whitespace-only input yields a Failure carrying ParseError.Blank instead.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result
import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

@JvmInline
internal value class NotificationToken private constructor(val value: String) {

    internal companion object {
        @JvmStatic
        fun parse(value: String): Result<NotificationToken, ParseError> {
            return if (value.isBlank()) {
                Result.Failure(NotificationToken.ParseError.Blank)
            } else {
                Result.Success(NotificationToken(value))
            }
        }
    }

    sealed interface ParseError {
        object Blank : ParseError {
            override fun toString() = DeepLinksClientImpl.decodeString("")
        }
    }
}
