/*
 * Implements a read-only delegate that runs its initializer on the first getValue and returns the
 * stored result afterwards. A null result is stored too, because only the private EMPTY object
 * marks the unset state.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class Lazy<in T : Any, out V>(
    val initializer: (T, KProperty<*>) -> V
) : ReadOnlyProperty<T, V> {
    // Holds EMPTY until the initializer has run once
    private var value: Any? = EMPTY

    private object EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>) = if (value == EMPTY) {
        initializer(thisRef, property).also {
            value = it
        }
    } else {
        value as V
    }
}
