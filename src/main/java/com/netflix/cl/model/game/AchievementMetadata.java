/*
 * Carries three string arrays for achievements (titles, descriptions while locked, descriptions
 * once unlocked) and serializes them to JSON. The static initializer sets the three key strings
 * through initAchievementMetadataKeys before any instance exists. toJSONObject adds each array
 * under its key, through ExtCLUtils.addStringArrayToJson, to the JSON built by the Data
 * superclass.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementMetadata extends Data {

    static {
        AchievementMetadata.initAchievementMetadataKeys(false);
    }

    /**
     * .achievementDescriptionsLocked key
     */
    static String achievementDescriptionsLockedKey;

    /**
     * .achievementTitles key
     */
    static String achievementTitlesKey;

    /**
     * .achievementDescriptionsUnlocked key
     */
    static String achievementDescriptionsUnlockedKey;

    /**
     * (Re)Initializes the keys of {@link 
     * AchievementMetadata#achievementDescriptionsLockedKey}, {@link 
     * AchievementMetadata#achievementTitlesKey} and {@link 
     * AchievementMetadata#achievementDescriptionsUnlockedKey}. 
     * This method is invoked in the static initializer of this class.
     */
    public static void initAchievementMetadataKeys(boolean initNested) {
        // With true a nested pass with false runs first and the three keys are then assigned
        // again; with false they are assigned once.
        if (initNested) {
            AchievementMetadata.initAchievementMetadataKeys(false);
        }
        AchievementMetadata.achievementDescriptionsUnlockedKey = ZenvaDexRequestStatus.decodeString("");
        AchievementMetadata.achievementTitlesKey = ZenvaDexRequestStatus.decodeString("");
        AchievementMetadata.achievementDescriptionsLockedKey = ZenvaDexRequestStatus.decodeString("");
    }

    /**
     * Instantiates a new AchievementMetadata.
     */
    public AchievementMetadata(String[] achievementDescriptionsLocked, String[] achievementTitles, String[] achievementDescriptionsUnlocked) {
        // The arrays are stored by reference, so changes the caller later makes to their elements
        // show up in the next toJSONObject output.
        super();
        this.achievementDescriptionsLocked = achievementDescriptionsLocked;
        this.achievementTitles = achievementTitles;
        this.achievementDescriptionsUnlocked = achievementDescriptionsUnlocked;
    }

    private String[] achievementDescriptionsLocked;

    private String[] achievementTitles;

    private String[] achievementDescriptionsUnlocked;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The three array entries are added to the object Data built, and that same object is
        // returned.
        JSONObject obj = super.toJSONObject();

        ExtCLUtils.addStringArrayToJson(obj, AchievementMetadata.achievementDescriptionsLockedKey, this.achievementDescriptionsLocked);

        ExtCLUtils.addStringArrayToJson(obj, AchievementMetadata.achievementTitlesKey, this.achievementTitles);

        ExtCLUtils.addStringArrayToJson(obj, AchievementMetadata.achievementDescriptionsUnlockedKey, this.achievementDescriptionsUnlocked);

        return obj;
    }
}
