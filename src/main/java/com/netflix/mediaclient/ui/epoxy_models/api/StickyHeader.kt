package com.netflix.mediaclient.ui.epoxy_models.api

/** A model that can stay pinned at the top of its list. */
interface StickyHeader {
    val isSticky: Boolean
}
