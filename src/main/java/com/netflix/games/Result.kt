package com.netflix.games

/** Represents the result of an operation, either a [Success] or a [Failure]. */
public sealed interface Result<out Value : Any, out Error : Any> {
    /** A successful operation with a [value]. */
    public data class Success<out Value : Any>(val value: Value) : Result<Value, Nothing> {
        override fun toString(): String = "$valueParamName$value"

        private companion object {
            val valueParamName: String = com.netflix.games.Error.decodeString("")
        }
    }

    /** A failed operation with an [error]. */
    public data class Failure<out Error : Any>(val error: Error) : Result<Nothing, Error> {
        override fun toString(): String = "$errorParamName$error"

        private companion object {
            val errorParamName: String = com.netflix.games.Error.decodeString("")
        }
    }
}
