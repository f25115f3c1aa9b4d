/*
 * Describes a test-run action as a tracked, exclusive event carrying views, run type, source
 * reference, command, run ID and scenario name. Unlike its siblings, it gets its JSON keys from
 * its own decryptString, which XORs each character with a shared key stream. The static
 * initializer sets the keys before any constructor runs, and toJSONObject appends all seven fields
 * to the inherited JSON.
 */
package com.netflix.cl.model.event.session.action.pft;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.ActionTracked;
import com.netflix.cl.model.pft.RunType;
import com.netflix.cl.model.pft.SourceCodeReference;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Action event for running a test.
 */
public class RunTest extends ActionTracked implements Exclusive {

    /**
     * decryptString fills this on first use and later calls reuse it; because it is public and
     * non-final, outside code can read or reassign it.
     */
    public static char[] keyStream;

    static String sourceCodeReferenceKey;
    static String commandKey;
    static String scenarioNameKey;
    static String runIdKey;
    static String viewKey;
    static String runTestContextType;
    static String parentViewKey;
    static String runTypeKey;

    private AppView parentView;

    private RunType runType;
    private SourceCodeReference sourceCodeReference;
    private CommandValue command;
    private AppView view;
    private String runId;
    private String scenarioName;

    static {
        initRunTestStrings(false);
    }

    public RunTest(AppView parentView, RunType runType,
                   SourceCodeReference sourceCodeReference,
                   CommandValue command, AppView view, String runId,
                   String scenarioName, TrackingInfo trackingInfo) {

        super(trackingInfo);
        addContextType(runTestContextType);
        this.parentView = parentView;
        this.runType = runType;
        this.sourceCodeReference = sourceCodeReference;
        this.command = command;
        this.view = view;
        this.runId = runId;
        this.scenarioName = scenarioName;
    }

    public static void initRunTestStrings(boolean ignore) {
        if (ignore) {
            initRunTestStrings(false);
        }

        sourceCodeReferenceKey = decryptString("");
        commandKey = decryptString("");
        scenarioNameKey = decryptString("");
        runIdKey = decryptString("");
        viewKey = decryptString("");
        runTestContextType = decryptString("");
        parentViewKey = decryptString("");
        runTypeKey = decryptString("");
    }

    public static String decryptString(String message) {

        // The stream is built once with 32767 entries, each derived from the previous one.
        // Starting from 3, entry 0 is (3 + (3^0) + 69) % 63 = 12 and entry 1 is (12 + (12^1) + 69)
        // % 63 = 31, so every entry lies between 0 and 62.
        if (keyStream == null) {
            keyStream = new char[32767];
            char previousValue = 3;

            for (int i=0; i<keyStream.length; i++) {
                previousValue = (char) ((previousValue + (previousValue ^ i) + 69) % 63);
                keyStream[i] = previousValue;
            }
        }

        // Character i is XORed with keyStream[i], and XOR undoes itself, so passing the result
        // through again restores the input. A message longer than 32767 characters runs past the
        // stream and throws, and a null message throws on length().
        int messageLength = message.length();
        char[] transformedMessage = new char[messageLength];
        char[] originalMessage = message.toCharArray();

        for (int i = 0; i < messageLength; i++) {
            // The new array starts zeroed, so += here has the same effect as assignment.
            transformedMessage[i] += (char) (originalMessage[i] ^ keyStream[i]);
        }
        return new String(transformedMessage);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, parentViewKey, parentView);
        ExtCLUtils.addObjectToJson(object, runTypeKey, runType);
        ExtCLUtils.addObjectToJson(object, sourceCodeReferenceKey, sourceCodeReference);
        ExtCLUtils.addObjectToJson(object, commandKey, command);
        ExtCLUtils.addObjectToJson(object, viewKey, view);
        ExtCLUtils.addStringToJson(object, runIdKey, runId);
        ExtCLUtils.addStringToJson(object, scenarioNameKey, scenarioName);
        return object;
    }

}
