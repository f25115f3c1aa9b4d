/*
 * getData must return a JsonObject even when given null, since its result type is not nullable.
 * type may be null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** An advisory shown over a title: its kind, timing and messages. */
interface Advisory {
    val type: Type?
    val duration: Float
    val delay: Float
    val message: String?
    val secondaryMessage: String?

    fun getData(jsonElem: JsonElement?): JsonObject

    enum class Type {
        CONTENT_ADVISORY
    }
}
