/*
 * Bundles a loading flag, an event handler that may return a follow-up event, and a composable
 * layout into a value compared field by field; its toString uses text pieces decoded in the
 * companion.
 */
package com.netflix.depp.api

import androidx.compose.runtime.Composable

class UiEventListener(
    val isLoading: Boolean,
    val onEvent: (UiEvent) -> UiEvent?,
    val onLayout: @Composable () -> Unit
) {
    companion object {
        var paramNameB = ""
        var paramNameC = ""
        var toStringSepB = ""
        var toStringSepC = ""
        var toStringStart = ""

        /**
         * With force true it first runs itself with force false, so every string is decoded twice;
         * the companion init calls it once on first use.
         */
        fun initStrings(force: Boolean) {
            if (force) initStrings(force = false)
            paramNameB = UiEvent.decodeString("")
            paramNameC = UiEvent.decodeString("")
            toStringStart = UiEvent.decodeString("")
            toStringSepC = UiEvent.decodeString("")
            toStringSepB = UiEvent.decodeString("")
        }

        init {
            initStrings(force = false)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiEventListener) return false
        if (isLoading != other.isLoading) return false
        if (onEvent != other.onEvent) return false
        if (onLayout != other.onLayout) return false
        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal listeners hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * isLoading.hashCode() + onEvent.hashCode()) + onLayout.hashCode()

    override fun toString(): String =
        toStringStart + isLoading + toStringSepB + onEvent + toStringSepC + onLayout + ')'
}
