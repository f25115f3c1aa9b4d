package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SavePlayerHandleEnd extends ApiEnd {
    static String contextType;
    static String handleKey;
    static String autoGenHandlesKey;
    private String handle;
    private String[] autoGenHandlesServed;

    static {
        SavePlayerHandleEnd.initStrings(false);
    }

    /**
     * The array reference is stored as given, so any later change the caller makes to it shows up
     * when toJSONObject runs.
     */
    public SavePlayerHandleEnd(String handle, String[] autoGenHandlesServed, String s2, Boolean b, Long n, String s3, Long n2, String s4, String s5) {
        super(s2, b, n, s3, n2, s4, s5);
        this.addContextType(SavePlayerHandleEnd.contextType);
        this.handle = handle;
        this.autoGenHandlesServed = autoGenHandlesServed;
    }

    public static void initStrings(boolean b) {
        if (b) {
            SavePlayerHandleEnd.initStrings(false);
        }
        SavePlayerHandleEnd.autoGenHandlesKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        SavePlayerHandleEnd.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        SavePlayerHandleEnd.handleKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        String handle = this.handle;
        ExtCLUtils.addStringToJson(jSONObject, SavePlayerHandleEnd.handleKey, handle);
        String[] autoGenHandlesServed = this.autoGenHandlesServed;
        // The handle list goes through the array helper rather than being written as a single
        // string.
        ExtCLUtils.addStringArrayToJson(jSONObject, SavePlayerHandleEnd.autoGenHandlesKey, autoGenHandlesServed);
        return jSONObject;
    }
}
