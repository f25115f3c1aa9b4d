/*
 * Models a value that is still uninitialized, loading, loaded or failed, and lets callers read any
 * carried value through `invoke()`. Uninitialized is a single shared object with no value.
 * Success, Loading and Fail are data classes whose own `value` is also passed up to the base
 * class. Each of those three builds its `toString` text from prefix strings held in its companion.
 * Those strings come from `GdpViewModelFactory.decryptString` when the companion is first
 * initialized.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

sealed class Async<out T> (private val value: T?) {
    /**
     * Returns whatever the constructor received, which is null for Uninitialized and for Loading
     * or Fail built without a value.
     */
    open operator fun invoke(): T? {
        return value
    }

    object Uninitialized : Async<Nothing>(null)

    data class Success<T>(
        private val value: T?,
    ) : Async<T>(value) {
        override fun invoke(): T? {
            return value
        }

        override fun toString(): String {
            // A null value is concatenated as the text "null" between the prefix and the closing
            // parenthesis.
            return successPrefix + value + ')'
        }

        companion object {
            lateinit internal var successPrefix: String

            @JvmStatic
            fun initSuccessStrings(reinitIfInitialized: Boolean = false) {
                if (reinitIfInitialized)
                    initSuccessStrings()
                successPrefix = GdpViewModelFactory.decryptString("")
            }

            /**
             * Runs once when the class is initialized, so `successPrefix` is set before any
             * instance exists to call `toString`; reading a lateinit field before assignment would
             * throw `UninitializedPropertyAccessException`.
             */
            init {
                GdpViewModelFactory.decoyCounter = 1267
                initSuccessStrings()
            }
        }
    }

    data class Loading<T>(
        private val value: T? = null,
    ) : Async<T>(value) {
        override fun toString(): String {
            return loadingPrefix + value + ')'
        }

        companion object {
            lateinit internal var loadingPrefix: String

            @JvmStatic
            fun initLoadingStrings(reinitIfInitialized: Boolean = false) {
                if (reinitIfInitialized)
                    initLoadingStrings()
                loadingPrefix = GdpViewModelFactory.decryptString("")
            }

            init {
                GdpViewModelFactory.decoyCounter = 1267
                initLoadingStrings()
            }
        }
    }

    data class Fail<T>(
        val error: Throwable,
        private val value: T? = null,
    ) : Async<T>(value) {
        override fun toString(): String {
            // `errorParamName` is not read here; the text is `failPrefix`, the error's own
            // `toString`, the separator, the value, then ')'.
            return failPrefix + error + valueSeparator + value + ')'
        }

        companion object {
            lateinit internal var failPrefix: String
            lateinit internal var errorParamName: String
            lateinit internal var valueSeparator: String

            @JvmStatic
            fun initFailStrings(reinitIfInitialized: Boolean = false) {
                if (reinitIfInitialized)
                    initFailStrings()
                failPrefix = GdpViewModelFactory.decryptString("")
                errorParamName = GdpViewModelFactory.decryptString("")
                valueSeparator = GdpViewModelFactory.decryptString("")
            }

            init {
                GdpViewModelFactory.decoyCounter = 1267
                initFailStrings()
            }
        }
    }
}
