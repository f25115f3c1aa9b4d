/*
 * Declares a five-level logging contract whose core methods take message lambdas; each string
 * overload wraps its text in a lambda and forwards to the matching method, so implementers supply
 * only five functions.
 */
package com.netflix.games.util

/**
 * Simple logging interface.
 */
interface Logger {
    fun verbose(tag: String, message: () -> String)
    fun debug(tag: String, message: () -> String)
    fun info(tag: String, message: () -> String)
    fun warning(tag: String, message: () -> String)
    fun error(tag: String, message: () -> String)

    // Convenience overloads
    fun verbose(tag: String, message: String) = verbose(tag) { message }
    /**
     * The string is built by the caller before this call, so the lambda wrapper saves no work.
     */
    fun debug(tag: String, message: String) = debug(tag) { message }
    fun info(tag: String, message: String) = info(tag) { message }
    fun warning(tag: String, message: String) = warning(tag) { message }
    fun error(tag: String, message: String) = error(tag) { message }
}
