/*
 * Builds the default button list that CurrentGame falls back on, taking its labels and type names
 * from file-level strings that are set when this file's class first loads.
 */
@file:JvmName("DiscoveryViewModelKt")

package com.netflix.mediaclient.ui.menu.discoverylanding

import app.graphql.model.CardData
import app.graphql.model.EntityCardData
import app.graphql.model.TypedAction2

private lateinit var firstButtonKey: String
private lateinit var defaultRowKey: String
private lateinit var buttonKey: String
private lateinit var secondButtonKey: String

/**
 * Calling initStaticStrings in this initializer runs it before any function here, so
 * getDefaultButtonList never reads an unassigned lateinit key.
 */
private val staticStringsInitialized = initStaticStrings(false)

fun initStaticStrings(reinit: Boolean) {
    if (reinit) {
        initStaticStrings(false)
    }
    firstButtonKey = LoadingState.ltP("")
    defaultRowKey = LoadingState.ltP("")
    buttonKey = LoadingState.ltP("")
    secondButtonKey = LoadingState.ltP("")
}

fun getDefaultButtonList(): List<CardData> {
    // Both default buttons share the same entity
    val defaultEntity = EntityCardData(
        typename = defaultRowKey, headerCard = null, bodyCard = null,
        footerCard = null, badge = null, callToAction = null, tracking = null
    )
    // Each call returns a new two-item list. Both items have the same title and differ only in
    // their image type name.
    return listOf(
        CardData(
            title = buttonKey, subtitle = null,
            image = TypedAction2(
                typename = firstButtonKey, anyAction = defaultEntity
            )
        ),
        CardData(
            title = buttonKey, subtitle = null,
            image = TypedAction2(
                typename = secondButtonKey, anyAction = defaultEntity
            )
        )
    )
}
