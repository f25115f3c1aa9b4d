/*
 * Each helper creates a new generated model, applies the caller's builder block to it and adds it
 * to the collector.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.achievementCard(modelInitializer: AchievementCardModelBuilder.() -> Unit) {
    add(AchievementCardModel_().apply(modelInitializer))
}

inline fun ModelCollector.offline(modelInitializer: OfflineModelBuilder.() -> Unit) {
    add(OfflineModel_().apply(modelInitializer))
}
