/*
 * Turns a raw list of Achievement objects into one AchievementMetadata. buildMetadata makes
 * separate passes over the list: one collects descriptions of achievements whose status is a
 * TypedStatus, one collects descriptions of those whose status is an UnlockedStatus, and one
 * collects the titles of every element. It then hands the three arrays to the AchievementMetadata
 * constructor. An instance only stores the label given at construction.
 */
package app.achievements2;

import app.achievements.MetadataSource;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement;
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus;

import java.util.ArrayList;
import java.util.List;

public final class AchievementMetadataBuilder implements MetadataSource {
    public final String label;

    public AchievementMetadataBuilder(String str) {
        this.label = str;
    }

    /**
     * Returns null for a null or empty list; otherwise every element must be an Achievement or the
     * cast throws ClassCastException. Null descriptions and titles are dropped, so the arrays need
     * not line up by index: for one typed achievement with a description and one unlocked
     * achievement whose description is null, typedArray has one entry, unlockedArray has none, and
     * titleArray holds each non-null title, including titles of achievements with any other
     * status.
     */
    public static AchievementMetadata buildMetadata(List list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<Achievement> typedAchievements = new ArrayList<>();
        for (Object item : list) {
            Achievement achievement = (Achievement) item;
            if (achievement.getStatus() instanceof AchievementStatus.TypedStatus) {
                typedAchievements.add(achievement);
            }
        }
        List<Achievement> unlockedAchievements = new ArrayList<>();
        for (Object item : list) {
            Achievement achievement = (Achievement) item;
            if (achievement.getStatus() instanceof AchievementStatus.UnlockedStatus) {
                unlockedAchievements.add(achievement);
            }
        }
        List<String> typedDescriptions = new ArrayList<>();
        for (Achievement achievement : typedAchievements) {
            String description = achievement.getDescription();
            if (description != null) {
                typedDescriptions.add(description);
            }
        }
        String[] typedArray = typedDescriptions.toArray(new String[0]);
        List<String> unlockedDescriptions = new ArrayList<>();
        for (Achievement achievement : unlockedAchievements) {
            String description = achievement.getDescription();
            if (description != null) {
                unlockedDescriptions.add(description);
            }
        }
        String[] unlockedArray = unlockedDescriptions.toArray(new String[0]);
        List<String> titles = new ArrayList<>();
        for (Object item : list) {
            String title = ((Achievement) item).getTitle();
            if (title != null) {
                titles.add(title);
            }
        }
        String[] titleArray = titles.toArray(new String[0]);
        return new AchievementMetadata(typedArray, titleArray, unlockedArray);
    }
}
