/*
 * Records a user's attempt to validate input as a tracked action event. The constructor passes the
 * tracking info to ActionTracked, registers its own context type after those of its ancestors, and
 * stores four fields. toJSONObject appends those fields to the inherited JSON under keys that are
 * set once when the class loads.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Represents an event when the end user performs an action to
 * validate their input.
 */
public class ValidateInput extends ActionTracked {

    private AppView view;
    private InputKind inputKind;
    private AppView parentView;
    private CommandValue command;

    static String viewKey;
    static String inputKindKey;
    static String commandKey;
    static String parentViewKey;


    static String validateInputContextType;

    public ValidateInput(AppView view, InputKind inputKind,
                         AppView parentView, CommandValue command,
                         TrackingInfo trackingInfo) {

        super(trackingInfo);
        // This runs after the Action constructor has added its type, so the validate-input type is
        // registered after the base action type.
        addContextType(validateInputContextType);

        this.view = view;
        this.inputKind = inputKind;
        this.parentView = parentView;
        this.command = command;
    }

    static {
        initValidateInputStrings(false);
    }

    public static void initValidateInputStrings(boolean ignore) {
        // With true, the method calls itself with false first and then assigns again, so every key
        // is set twice.
        if (ignore) {
            initValidateInputStrings(false);
        }

        viewKey = EditProfile.decryptString("");
        inputKindKey = EditProfile.decryptString("");
        commandKey = EditProfile.decryptString("");
        parentViewKey = EditProfile.decryptString("");
        validateInputContextType = EditProfile.decryptString("");

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject object = super.toJSONObject();

        ExtCLUtils.addObjectToJson(object, viewKey, view);
        ExtCLUtils.addObjectToJson(object, inputKindKey, inputKind);
        ExtCLUtils.addObjectToJson(object, parentViewKey, parentView);
        ExtCLUtils.addObjectToJson(object, commandKey, command);

        return object;
    }

}
