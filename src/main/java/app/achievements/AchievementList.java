/*
 * Groups a list of achievements under a single status header value.
 */
package app.achievements;

import com.netflix.games.progression.achievements.Achievement;

import java.util.List;

public interface AchievementList {
  AchievementStatus2 getHeader();

  List<Achievement> getItems();
}
