/*
 * Holds twelve yes/no flags describing a controller's inputs and features and writes them as
 * entries on top of the parent Data JSON. Key names live in static fields that the static
 * initializer fills through initKeys when the class loads, so every instance serializes with the
 * same keys.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Attributes of a controller used with a mobile device
 *
 */
public class ControllerCharacteristics extends Data {

    /**
     * These key strings are shared by all instances, so any later initKeys call changes the output
     * of every following toJSONObject call.
     */
    static String bumperLeftKey;
    static String gyrometerKey;
    static String buttonSetKey;
    static String triggerRightKey;
    static String bumperRightKey;
    static String dPadKey;
    static String hapticsKey;
    static String joystickRightKey;
    static String microphoneKey;
    static String menuHomeButtonKey;
    static String triggerLeftKey;
    static String joystickLeftKey;

    static {
        // The seed is set before initKeys so it is already in place when the decode calls run;
        // Error assigns the same value, so the seed ends up the same whichever class loads first.
        AppTamperingType.keySeed = 5112;
        initKeys( false );
    }

    /**
     * Wrapper Booleans, so each flag may also hold null.
     */
    private Boolean bumperLeft;
    private Boolean gyrometer;
    private Boolean buttonSet;
    private Boolean triggerRight;
    private Boolean bumperRight;
    private Boolean dPad;
    private Boolean haptics;
    private Boolean joystickRight;
    private Boolean microphone;
    private Boolean menuHomeButton;
    private Boolean triggerLeft;
    private Boolean joystickLeft;

	/**
	 * Parameters come in a different order from the field declarations, starting with buttonSet,
	 * dPad and bumperLeft; since all twelve are Boolean, a swapped argument still compiles, so
	 * check callers against this signature.
	 */
	public ControllerCharacteristics(Boolean buttonSet, 
                  Boolean dPad, 
                  Boolean bumperLeft, 
                  Boolean gyrometer, 
                  Boolean triggerRight, 
                  Boolean bumperRight, 
                  Boolean joystickRight, 
                  Boolean haptics, 
                  Boolean joystickLeft, 
                  Boolean triggerLeft, 
                  Boolean menuHomeButton, 
                  Boolean microphone
    ) {
        this.buttonSet = buttonSet;
        this.dPad = dPad;
        this.bumperLeft = bumperLeft;
        this.gyrometer = gyrometer;
        this.triggerRight = triggerRight;
        this.bumperRight = bumperRight;
        this.joystickRight = joystickRight;
        this.haptics = haptics;
        this.joystickLeft = joystickLeft;
        this.triggerLeft = triggerLeft;
        this.menuHomeButton = menuHomeButton;
        this.microphone = microphone;
	}

    // Decodes the JSON key names
    public static void initKeys(boolean keep) {
        // With keep true, the nested call fills every key and the lines below then fill them all
        // again; with false, each key is filled once.
        if (keep) {
            initKeys(false);
        }

        bumperLeftKey = AppTamperingType.decode("");
        gyrometerKey = AppTamperingType.decode("");
        buttonSetKey = AppTamperingType.decode("");
        triggerRightKey = AppTamperingType.decode("");
        bumperRightKey = AppTamperingType.decode("");
        dPadKey = AppTamperingType.decode("");
        hapticsKey = AppTamperingType.decode("");
        joystickRightKey = AppTamperingType.decode("");
        microphoneKey = AppTamperingType.decode("");
        menuHomeButtonKey = AppTamperingType.decode("");
        triggerLeftKey = AppTamperingType.decode("");
        joystickLeftKey = AppTamperingType.decode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
       // Starts from the parent's JSON so its entries are kept, then adds one entry per flag in
       // constructor-parameter order.
       JSONObject json = super.toJSONObject();
       ExtCLUtils.addObjectToJson(json, buttonSetKey, this.buttonSet);
       ExtCLUtils.addObjectToJson(json, dPadKey, this.dPad);
       ExtCLUtils.addObjectToJson(json, bumperLeftKey, this.bumperLeft);
       ExtCLUtils.addObjectToJson(json, gyrometerKey, this.gyrometer);
       ExtCLUtils.addObjectToJson(json, triggerRightKey, this.triggerRight);
       ExtCLUtils.addObjectToJson(json, bumperRightKey, this.bumperRight);
       ExtCLUtils.addObjectToJson(json, joystickRightKey, this.joystickRight);
       ExtCLUtils.addObjectToJson(json, hapticsKey, this.haptics);
       ExtCLUtils.addObjectToJson(json, joystickLeftKey, this.joystickLeft);
       ExtCLUtils.addObjectToJson(json, triggerLeftKey, this.triggerLeft);
       ExtCLUtils.addObjectToJson(json, menuHomeButtonKey, this.menuHomeButton);
       ExtCLUtils.addObjectToJson(json, microphoneKey, this.microphone);
       return json;
    }


}
