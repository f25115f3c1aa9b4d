/*
 * Collects contexts and events into one ordered item list, records for each event the undo data
 * for the contexts logged before it, and serializes both lists as one JSON object. addContexts
 * appends contexts and grows a pending ReverseDelta. addEvent appends the event and seals that
 * pending delta into the per-event list. Every method locks the envelope, so adds and
 * serialization never interleave.
 */
package com.netflix.cl.model.envelope;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.event.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One batch of client-logging events as it is cached and uploaded: the contexts and events in the order
 * they were logged, each event preceded by the contexts that came in since the one before, and for each
 * event the {@link ReverseDelta} that undoes those contexts.
 */
public final class LoggingEnvelope {

    /**
     * JSON key names shared by all envelopes, set in the static block before any instance exists.
     */
    static String itemsKey;
    static String reverseDeltasKey;

    static {
        initEnvelopeKeys(false);
    }

    public static void initEnvelopeKeys(boolean reinit) {
        if (reinit) {
            initEnvelopeKeys(false);
        }
        itemsKey = AddedMultipleContexs.decodeString("");
        reverseDeltasKey = AddedMultipleContexs.decodeString("");
    }

    private final List<JsonSerializer> items = new ArrayList<>();
    private final List<ReverseDelta> reverseDeltas = new ArrayList<>();
    private ReverseDelta pendingDelta = new ReverseDelta();
    private int numberOfEvents;

    /** Adds contexts that apply to the events that follow. */
    public synchronized void addContexts(List<? extends CLContext> contexts) {
        // Null or empty input records nothing, so no zero-count operation reaches the delta.
        if (contexts == null || contexts.isEmpty()) {
            return;
        }
        items.addAll(contexts);
        // Each call adds one operation holding this call's count. For example, adding 2 contexts
        // and then 1 before an event gives that event a delta of two operations, counting 2 and 1.
        pendingDelta.add(new AddedMultipleContexs(contexts.size()));
    }

    public synchronized void addEvent(Event event) {
        items.add(event);
        // Contexts added after the last event stay in items, but their pending delta is never
        // stored, so reverseDeltas always holds exactly numberOfEvents entries.
        reverseDeltas.add(pendingDelta);
        pendingDelta = new ReverseDelta();
        numberOfEvents++;
    }

    public synchronized int getNumberOfEvents() {
        return numberOfEvents;
    }

    public synchronized JSONObject toJSONObject() throws JSONException {
        JSONArray itemsJson = new JSONArray();
        for (JsonSerializer item : items) {
            itemsJson.put(item.toJSONObject());
        }
        JSONArray deltasJson = new JSONArray();
        for (ReverseDelta delta : reverseDeltas) {
            delta.addItself(deltasJson);
        }
        JSONObject obj = new JSONObject();
        obj.put(reverseDeltasKey, deltasJson);
        obj.put(itemsKey, itemsJson);
        return obj;
    }
}
