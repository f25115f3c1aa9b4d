/*
 * Declares the logging hooks of the stats job; implementers supply the session id, the summary and
 * the failed-fetch log, and the idle-transition case reuses the last of these.
 */
package app.stats2;

import com.netflix.games.progression.stats.db.Stat;

import java.util.ArrayList;

/** Client-logging of the stats job: the gameplay session id, the stats database summary, failed fetches. */
public interface StatsAnalytics {
  String getSessionId();

  /** Logs a summary of the stored stats. */
  void summarizeStats(ArrayList<Stat> stats);

  /** Logs an aggregated-stat fetch that ended with [errorCode]. */
  void logErrorStat(String reference, int errorCode);

  /** A fetch failed before it was sent: logged as a failed fetch. */
  default void handleIdleTransition(String reference, int errorCode) {
    logErrorStat(reference, errorCode);
  }
}
