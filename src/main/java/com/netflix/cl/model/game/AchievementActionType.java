/*
 * ExtCLUtils writes enums by name(), so renaming a constant changes what is logged.
 */
package com.netflix.cl.model.game;

/**
 * Achievement operations that are logged.
 */
public enum AchievementActionType {
    achievementReadReceipt,
    achievementUnlock,
    listAchievements;
}
