/*
 * Records the end of a player-access request as an ApiEnd event with three extra values: a
 * response code, an AppView and a response string. Its four static strings are set by initStrings
 * when the class loads, before any instance exists. The constructor keeps the three values and
 * tags the event with this class's context type. toJSONObject then writes them after the ApiEnd
 * fields, the view through addObjectToJson and the two strings through addStringToJson.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class RequestPlayerAccessEnd extends ApiEnd {
    static String responseCodeKey;
    static String contextType;
    static String viewKey;
    static String responseStringKey;
    private String responseCode;
    private AppView view;
    private String responseString;

    static {
        RequestPlayerAccessEnd.initStrings(false);
    }

    /**
     * The first three arguments belong to this class; the remaining seven go to ApiEnd in order.
     */
    public RequestPlayerAccessEnd(String responseCode, AppView view, String responseString, String s3, Boolean b, Long n, String s4, Long n2, String s5, String s6) {
        super(s3, b, n, s4, n2, s5, s6);
        this.addContextType(RequestPlayerAccessEnd.contextType);
        this.responseCode = responseCode;
        this.view = view;
        this.responseString = responseString;
    }

    /**
     * Passing true runs the false path first and then assigns all four strings again.
     */
    public static void initStrings(boolean b) {
        if (b) {
            RequestPlayerAccessEnd.initStrings(false);
        }
        RequestPlayerAccessEnd.viewKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        RequestPlayerAccessEnd.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        RequestPlayerAccessEnd.responseCodeKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        RequestPlayerAccessEnd.responseStringKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        String responseCode = this.responseCode;
        ExtCLUtils.addStringToJson(jSONObject, RequestPlayerAccessEnd.responseCodeKey, responseCode);
        AppView view = this.view;
        ExtCLUtils.addObjectToJson(jSONObject, RequestPlayerAccessEnd.viewKey, view);
        String responseString = this.responseString;
        ExtCLUtils.addStringToJson(jSONObject, RequestPlayerAccessEnd.responseStringKey, responseString);
        return jSONObject;
    }
}
