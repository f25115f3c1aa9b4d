/*
 * Provides builder functions that create an ImageUrlModel_, SpacerModel_ or TextModel_, configure
 * it through the given builder lambda, and add it to the collector.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.imageUrl(modelInitializer: ImageUrlModelBuilder.() -> Unit) {
    add(ImageUrlModel_().apply(modelInitializer))
}
inline fun ModelCollector.spacer(modelInitializer: SpacerModelBuilder.() -> Unit) {
    add(SpacerModel_().apply(modelInitializer))
}
inline fun ModelCollector.text(modelInitializer: TextModelBuilder.() -> Unit) {
    add(TextModel_().apply(modelInitializer))
}
