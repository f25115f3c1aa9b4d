/*
 * Holds one shared DefaultsCompanion instance, constructed with a null argument.
 */
package app.achievements.defaults;

public abstract class AchievementDefaults {
    public static final DefaultsCompanion emptyBuilder = new DefaultsCompanion(null);
}
