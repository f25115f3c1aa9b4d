/*
 * Provides property delegates that find views inside a KotlinEpoxyHolder's item view by id. Each
 * bind extension picks a finder: plain findViewById, or one that falls back to the item view. It
 * wraps the lookup in a Lazy delegate, so the search runs on the first property read and the
 * result is cached for that delegate. Optional variants return null or drop missing views.
 * Required variants throw IllegalStateException with the id and property name in the message.
 */
@file:JvmName("KotlinEpoxyHolderKt")

package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Takes the holder and a view id and returns the matching view, or null when the finder allows it.
 */
private typealias ViewFinder = (KotlinEpoxyHolder, Int) -> View?

private val viewFinder: ViewFinder
    get() = { holder, id -> holder.itemView.findViewById(id) }

// Falls back to the item view itself when no child with the id exists
private val itemViewFinder: ViewFinder
    get() = { holder, id -> holder.itemView.findViewById(id) ?: holder.itemView }

fun <V : View> KotlinEpoxyHolder.bindOptionalView(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V?> =
    optionalView(id, viewFinder)

fun <V : View> KotlinEpoxyHolder.bindOptionalViews(vararg ids: Int): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    optionalViews(ids, viewFinder)

/**
 * With orItemView the finder never returns null, so the required lookup cannot throw for a missing
 * id and yields the item view instead.
 */
fun <V : View> KotlinEpoxyHolder.bindRequiredView(id: Int, orItemView: Boolean = false): ReadOnlyProperty<KotlinEpoxyHolder, V> =
    requiredView(id, if (orItemView) itemViewFinder else viewFinder)

fun <V : View> KotlinEpoxyHolder.bindRequiredViews(vararg ids: Int): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    requiredViews(ids, viewFinder)

/**
 * Each call creates a new Lazy, so every delegated property caches its own view separately.
 */
internal fun <V : View> optionalView(id: Int, viewFinder: ViewFinder): Lazy<KotlinEpoxyHolder, V?> =
    Lazy { thisRef, property -> lookupOptionalView(viewFinder, id, thisRef, property) }

internal fun <V : View> requiredView(id: Int, viewFinder: ViewFinder): Lazy<KotlinEpoxyHolder, V> =
    Lazy { thisRef, property -> lookupRequiredView(viewFinder, id, thisRef, property) }

internal fun <V : View> optionalViews(ids: IntArray, viewFinder: ViewFinder): Lazy<KotlinEpoxyHolder, List<V>> =
    Lazy { thisRef, property -> lookupOptionalViews(ids, viewFinder, thisRef, property) }

internal fun <V : View> requiredViews(ids: IntArray, viewFinder: ViewFinder): Lazy<KotlinEpoxyHolder, List<V>> =
    Lazy { thisRef, property -> lookupRequiredViews(ids, viewFinder, thisRef, property) }

/**
 * The cast to V is unchecked because V is not reified, so a view of another type is not rejected
 * here.
 */
@Suppress("UNCHECKED_CAST")
private fun <V : View> lookupOptionalView(
    viewFinder: ViewFinder,
    id: Int,
    thisRef: KotlinEpoxyHolder,
    property: KProperty<*>
): V? = viewFinder(thisRef, id) as V?

@Suppress("UNCHECKED_CAST")
private fun <V : View> lookupRequiredView(
    viewFinder: ViewFinder,
    id: Int,
    thisRef: KotlinEpoxyHolder,
    property: KProperty<*>
): V = (
        (viewFinder(thisRef, id) as V?)
                ?: throw IllegalStateException("$errorMessagePrefix$id$errorMessageMiddle${property.name}$errorMessageSuffix")
        )

/**
 * Keeps the order of the ids and skips those not found, so for example ids (a, b, c) with b
 * missing give [viewA, viewC], and an empty id list gives an empty list.
 */
@Suppress("UNCHECKED_CAST")
private fun <V : View> lookupOptionalViews(
    ids: IntArray,
    viewFinder: ViewFinder,
    thisRef: KotlinEpoxyHolder,
    property: KProperty<*>
): List<V> = ids.map { id -> viewFinder(thisRef, id) as V? }.filterNotNull()

/**
 * Throws at the first missing id. Because Lazy stores nothing when its initializer throws, the
 * next read searches again.
 */
@Suppress("UNCHECKED_CAST")
private fun <V : View> lookupRequiredViews(
    ids: IntArray,
    viewFinder: ViewFinder,
    thisRef: KotlinEpoxyHolder,
    property: KProperty<*>
): List<V> = ids.map { id ->
    (viewFinder(thisRef, id) as V?) ?: throw IllegalStateException(
        "$errorMessagePrefix$id$errorMessageMiddle${property.name}$errorMessageSuffix"
    )
}

/**
 * The three parts surround the id and the property name in the message thrown by the required
 * lookups.
 */
private val errorMessagePrefix = ImageUrlModel_.decodeString("")
private val errorMessageMiddle = ImageUrlModel_.decodeString("")
private val errorMessageSuffix = ImageUrlModel_.decodeString("")
