/*
 * Summarizes cached achievement records by reusing SummarizeAchievementDB unchanged, adding only
 * its own context type, which is set at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.SummarizeAchievementDB;
import com.netflix.cl.model.game.AchievementDbRecord;

import org.json.JSONObject;

public class SummarizeAchievementsCache extends SummarizeAchievementDB {
    static String contextType;

    static {
        SummarizeAchievementsCache.initStrings(false);
    }

    /**
     * The records array and string pass straight to SummarizeAchievementDB, and the context type
     * is added after the parent has finished constructing.
     */
    public SummarizeAchievementsCache(AchievementDbRecord[] records, String s) {
        super(records, s);
        this.addContextType(SummarizeAchievementsCache.contextType);
    }

    public static void initStrings(boolean b) {
        if (b) {
            SummarizeAchievementsCache.initStrings(false);
        }
        SummarizeAchievementsCache.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    /**
     * The output matches the parent's apart from the extra context type.
     */
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
