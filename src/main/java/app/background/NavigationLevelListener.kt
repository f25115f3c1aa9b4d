/*
 * Tracks navigation-level sessions so the owner can report performance for each level and move its
 * trackers from one view to the next. Sessions of any other type are ignored. When a session
 * starts, the current level is reported, seeded with the new session if none is set. The first
 * start after resetOnStart is cleared, which the lifecycle listener does on hide, pauses the
 * trackers and sets the flag again.
 */
package app.background

import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.cl.util.SessionListener

class NavigationLevelListener(private val owner: ActivityPerformanceTracker) : SessionListener {
    override fun onEndSession(session: Session, sessionEnded: SessionEnded) {
        if (session !is NavigationLevel) {
            return
        }
        ActivityPerformanceTracker.Companion
        owner.reportPerformance(session, owner.resetOnStart)
        // The level is read again after reporting, so the tracker update runs from the ended
        // session's view to whatever level the collector now holds.
        owner.currentLevel = NavigationLevelCollector.getCurrentNavigationLevel()
        ActivityPerformanceTracker.updateTrackersForView(
            owner,
            session.view,
            owner.currentLevel?.view
        )
    }

    override fun onStartSession(session: Session) {
        if (session !is NavigationLevel) {
            return
        }
        ActivityPerformanceTracker.Companion
        if (owner.currentLevel == null) {
            owner.currentLevel = session
        }
        owner.reportPerformance(owner.currentLevel, owner.resetOnStart)
        if (!owner.resetOnStart) {
            owner.pauseTrackers()
            owner.resetOnStart = true
        }
        ActivityPerformanceTracker.updateTrackersForView(
            owner,
            owner.currentLevel?.view,
            session.view
        )
        // This is assigned last because the report and the view update above still need the
        // previous level.
        owner.currentLevel = session
    }

    companion object {
        private lateinit var sessionName: String
        private lateinit var sessionEndedName: String
        init {
            initStrings(false)
        }
        private fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            sessionName = decodeString("")
            sessionEndedName = decodeString("")
        }
    };
}
