/*
 * Collects operations in the order they are added and writes them out as one nested JSON array.
 * Simple operations append themselves to it. Any other kind is logged as an error with its simple
 * class name, using a message decoded at class load.
 */
package com.netflix.cl.model.envelope;

import com.netflix.cl.Platform;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReverseDelta {

    static {
        // Resetting the code to 2419 first makes the scramble step in decodeString a no-op while
        // errorMessage is decoded.
        AddedMultipleContexs.lastScrambleCode = 2419;
        initReverseDeltaFields(false);
    }


    private List<Operation> operations;
    static String errorMessage;

    public ReverseDelta() {
        operations = new LinkedList<Operation>();
    }

    public static void initReverseDeltaFields(boolean reinit) {
        if (reinit) {
            initReverseDeltaFields(false);
        }
        errorMessage = AddedMultipleContexs.decodeString("");
    }

    public synchronized void add(Operation operation) {
        // Null operations are dropped instead of stored.
        if (operation == null) {
            return;
        }
        operations.add(operation);
    }

    public JSONArray addItself(JSONArray array) throws JSONException {

        JSONArray entries = new JSONArray();
        array.put(entries);
        for (Operation operation : operations) {
            if (operation instanceof SimpleOperation) {
                ((SimpleOperation) operation).addItself(entries);
            } else {
                Platform.getLocalLogger().error(errorMessage, new Object[]{operation.getClass().getSimpleName()});
            }
        }

        return array;
    }
}
