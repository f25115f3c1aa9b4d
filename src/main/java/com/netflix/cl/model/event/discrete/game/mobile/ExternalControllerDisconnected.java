/*
 * Builds a gameplay event for a controller that has disconnected, with the same four controller
 * values and the same flow as the connect event. The parentEventId goes to GameplayEvent and the
 * context type is added. The values are stored, and toJSONObject appends them under static keys
 * loaded by initStrings.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ExternalControllerDisconnected extends GameplayEvent
{

    static String contextType;

    static String controllerCharacteristicsKey;

    static String controllerIdKey;

    static String controllerNameKey;

    static String controllerNbrKey;
    
    static {
        initStrings(false);
    }

    private ControllerCharacteristics controllerCharacteristics;

    private String controllerId;

    private String controllerName;

    private Long controllerNbr;

    /**
     * The arguments are stored as given; with no getters declared, only toJSONObject reads these
     * private fields.
     */
    public ExternalControllerDisconnected(
        ControllerCharacteristics controllerCharacteristics,
        String controllerId,
        String controllerName,
        Long controllerNbr,
        String parentEventId)
    {
        super(parentEventId);
        
        addContextType(contextType);
        this.controllerCharacteristics = controllerCharacteristics;
        this.controllerId = controllerId;
        this.controllerName = controllerName;
        this.controllerNbr = controllerNbr;

    }

    /** Loads the context type and the JSON keys. */
    public static void initStrings(boolean recursionFlag) 
    {
        // A true flag reruns the method with false first, so the five assignments below execute
        // twice.
        if (recursionFlag) {
            initStrings(false);
        }
        
        controllerIdKey = SignInSucceeded.decodeString("");
        
        controllerCharacteristicsKey = SignInSucceeded.decodeString("");
        
        controllerNbrKey = SignInSucceeded.decodeString("");
        
        controllerNameKey = SignInSucceeded.decodeString("");    
        
        // The order of these assignments does not matter, because none of them reads another.
        contextType = SignInSucceeded.decodeString( "");
     
    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();

        // Characteristics and number go through addObjectToJson, while id and name use
        // addStringToJson, matching their declared types.
        ExtCLUtils.addObjectToJson(jobj, controllerCharacteristicsKey, controllerCharacteristics);
        ExtCLUtils.addStringToJson(jobj, controllerIdKey, controllerId);
        ExtCLUtils.addStringToJson(jobj, controllerNameKey, controllerName);
        ExtCLUtils.addObjectToJson(jobj, controllerNbrKey, controllerNbr);
    
        return jobj;
    }

}
