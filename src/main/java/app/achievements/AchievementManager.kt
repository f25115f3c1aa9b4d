package app.achievements

import android.content.Context
import com.netflix.mediaclient.service.user.UserAgent

/** Holds the user agent that the achievements' requests go through, once the platform has it. */
class AchievementManager(context: Context) {

    val context: Context = context.applicationContext ?: context

    @Volatile
    var userAgent: UserAgent? = null
        private set

    fun setUpAgent(userAgent: UserAgent) {
        this.userAgent = userAgent
    }
}
