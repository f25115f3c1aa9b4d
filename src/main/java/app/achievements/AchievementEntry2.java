/*
 * Pairs one achievement with a status header, each exposed through its own getter.
 */
package app.achievements;

import com.netflix.games.progression.achievements.Achievement;

public interface AchievementEntry2 {
    AchievementStatus2 getHeader();

    Achievement getAchievement();
}
