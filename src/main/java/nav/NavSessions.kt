/*
 * Two AchievementDao extensions that pass the receiver, activity and view straight on: endSession
 * to NavSessionHelper.endSession, and reportViewLeaveForEndSessionSafely to
 * NavSessionHelper.endSessionLast.
 */
package nav

import app.nav.AchievementDao
import app.nav.NavSessionHelper
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity

/** Starts the navigation session of [view] shown by [activity]. */
fun AchievementDao.endSession(activity: NetflixActivity, view: AppView) {
    NavSessionHelper.endSession(this, activity, view)
}

/** Ends the navigation session of [view] that [activity] leaves, if one is open. */
fun AchievementDao.reportViewLeaveForEndSessionSafely(activity: NetflixActivity, view: AppView) {
    NavSessionHelper.endSessionLast(this, activity, view)
}
