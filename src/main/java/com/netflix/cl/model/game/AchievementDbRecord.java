/*
 * Holds one achievement's stored state for a profile (read, lock and unlock flags, three Long time
 * values, the profile GUID and the achievement name) and turns it into a JSON object. The static
 * initializer fills nine static key strings through initAchievementDbKeys before any instance can
 * be built. toJSONObject then starts from the JSONObject produced by the Data superclass and adds
 * all nine fields, each under its matching key, through ExtCLUtils. No setters exist, so the
 * output depends only on the constructor arguments and the key values at call time.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementDbRecord extends Data {

    static {
        // Runs once when the class is initialized, so the keys are set before the constructor or
        // toJSONObject can run; false skips the nested pass.
        AchievementDbRecord.initAchievementDbKeys(false);
    }

    /**
     * .isLocalRead key
     */
    static String isLocalReadKey;

    /**
     * .createdDate key
     */
    static String createdDateKey;

    /**
     * .profileGuid key
     */
    static String profileGuidKey;

    /**
     * .notifyTime key
     */
    static String notifyTimeKey;

    /**
     * .isLocked key
     */
    static String isLockedKey;

    /**
     * .unlockTime key
     */
    static String unlockTimeKey;

    /**
     * .isRead key
     */
    static String isReadKey;

    /**
     * .achievementName key
     */
    static String achievementNameKey;

    /**
     * .isLocalUnlocked key
     */
    static String isLocalUnlockedKey;

    /**
     * (Re)Initializes the keys of {@link 
     * AchievementDbRecord#isLocalReadKey}, {@link 
     * AchievementDbRecord#createdDateKey}, {@link 
     * AchievementDbRecord#profileGuidKey}, {@link 
     * AchievementDbRecord#notifyTimeKey}, {@link 
     * AchievementDbRecord#isLockedKey}, {@link 
     * AchievementDbRecord#unlockTimeKey}, {@link 
     * AchievementDbRecord#isReadKey}, {@link 
     * AchievementDbRecord#achievementNameKey} and {@link 
     * AchievementDbRecord#isLocalUnlockedKey}. 
     * This method is invoked in the static initializer of this class.
     */
    public static void initAchievementDbKeys(boolean initNested) {
        // With true the method first runs a full pass with false and then assigns all nine keys
        // again below; with false they are assigned once. Calling it later re-reads every key from
        // ZenvaDexRequestStatus.decodeString, and the new values apply to every instance
        // serialized afterwards.
        if (initNested) {
            AchievementDbRecord.initAchievementDbKeys(false);
        }
        AchievementDbRecord.isLocalReadKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.createdDateKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.profileGuidKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.notifyTimeKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.isLockedKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.unlockTimeKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.isReadKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.achievementNameKey = ZenvaDexRequestStatus.decodeString("");
        AchievementDbRecord.isLocalUnlockedKey = ZenvaDexRequestStatus.decodeString("");
    }

    /**
     * Instantiates a new AchievementDbRecord.
     */
    public AchievementDbRecord(Boolean isLocalRead, Long createdDate, String profileGuid, Long notifyTime, Boolean isLocked, Long unlockTime, Boolean isRead, String achievementName, Boolean isLocalUnlocked) {
        // Arguments are stored as given with no checks, so any of them may be null, which the
        // boxed Boolean and Long types allow.
        super();
        this.isLocalRead = isLocalRead;
        this.createdDate = createdDate;
        this.profileGuid = profileGuid;
        this.notifyTime = notifyTime;
        this.isLocked = isLocked;
        this.unlockTime = unlockTime;
        this.isRead = isRead;
        this.achievementName = achievementName;
        this.isLocalUnlocked = isLocalUnlocked;
    }

    private Boolean isLocalRead;

    private Long createdDate;

    private String profileGuid;

    private Long notifyTime;

    private Boolean isLocked;

    private Long unlockTime;

    private Boolean isRead;

    private String achievementName;

    private Boolean isLocalUnlocked;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the superclass's JSON so whatever Data writes is kept, and the entries below
        // are added to that same object.
        JSONObject obj = super.toJSONObject();

        // Boolean and Long fields go through addObjectToJson while the two String fields use
        // addStringToJson; a new field needs a key field, an assignment in initAchievementDbKeys,
        // a constructor parameter and a call here.
        ExtCLUtils.addObjectToJson(obj, AchievementDbRecord.isLocalReadKey, this.isLocalRead);

        ExtCLUtils.addObjectToJson(obj, AchievementDbRecord.createdDateKey, this.createdDate);

        ExtCLUtils.addStringToJson(obj, AchievementDbRecord.profileGuidKey, this.profileGuid);

        ExtCLUtils.addObjectToJson(obj, AchievementDbRecord.notifyTimeKey, this.notifyTime);

        ExtCLUtils.addObjectToJson(obj, AchievementDbRecord.isLockedKey, this.isLocked);

        ExtCLUtils.addObjectToJson(obj, AchievementDbRecord.unlockTimeKey, this.unlockTime);

        ExtCLUtils.addObjectToJson(obj, AchievementDbRecord.isReadKey, this.isRead);

        ExtCLUtils.addStringToJson(obj, AchievementDbRecord.achievementNameKey, this.achievementName);

        ExtCLUtils.addObjectToJson(obj, AchievementDbRecord.isLocalUnlockedKey, this.isLocalUnlocked);

        // Returns the object produced by the superclass, now carrying the nine achievement
        // entries.
        return obj;
    }
}
