/*
 * Records a request from the access button as a gameplay event carrying one command value. The
 * parent event id goes to GameplayEvent and the context type is added. toJSONObject writes the
 * command after the base fields under a static key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NetflixAccessButtonRequest extends GameplayEvent
{

    static String commandKey;

    static String contextType;
    
    static {
        initStrings(false);
    }

    private CommandValue command;

    public NetflixAccessButtonRequest(CommandValue command, String parentEventId)
    {
        super(parentEventId);
        
        addContextType(contextType);

        this.command = command;    
    }

    /** Loads the context type and the JSON key. */
    public static void initStrings(boolean recursionFlag) 
    {
        if (recursionFlag) {
            initStrings(false);
        }
        
        contextType = SignInSucceeded.decodeString( "");
        
        // Loaded in the same pass as the context type, so both are ready once the class has
        // initialized.
        commandKey = SignInSucceeded.decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();

        ExtCLUtils.addObjectToJson(jobj, commandKey, command);
        
        return jobj;
    }

}
