/*
 * Declares the calls the SDK makes into its UI layer. The button calls answer at once with a
 * NetflixResult. Every complete…Flow call suspends its coroutine until that screen is done, so
 * callers must make them from a coroutine and carry on only afterwards. Error flows take the
 * Status that caused them, and the profile gate takes a ProfileGateReason. The menu flow accepts a
 * nullable activity, so implementations must cope when none is given.
 */
package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType

/**
 * The SDK's screens as the rest of the SDK asks for them: the access button over the game, and the
 * flows (sign-in, profile gate, menu, achievements, errors) that suspend until their screen ends.
 */
interface SdkUiApi {
    fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Int): NetflixResult<Unit>

    fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit>

    fun resetAllNetflixMenus()

    fun clearAllNetflixMenus()

    suspend fun completeLoginPasswordUIFlow()

    suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType)

    suspend fun completeCheckPlayerAccessErrorFlow(status: Status)

    suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status)

    suspend fun completeOnSdkInitFailedFlow(status: Status)

    suspend fun completeOnAppUpdateRequiredFlow()

    suspend fun completeOnGameLimitExceededFlow(status: Status)

    suspend fun completeErrorActivityForStatusFlow(status: Status)

    suspend fun completeShowProfileGateFlow(reason: ProfileGateReason)

    suspend fun completeShowAchievementsPanelFlow()

    suspend fun completeOnOfflineTokenExpiredFlow(status: Status)

    fun startAchievementNotifications()
}
