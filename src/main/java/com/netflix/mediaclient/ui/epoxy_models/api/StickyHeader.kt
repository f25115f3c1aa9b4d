/*
 * Each model instance answers for itself, so stickiness can vary from row to row.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

/** A model that can stay at the top of its list while the items under it scroll. */
interface StickyHeader {
    val isSticky: Boolean
}
