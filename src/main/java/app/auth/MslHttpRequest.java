/*
 * Builds the provisioning POST from the request object held by the base class. The URL is that
 * object's label, and the body is a JSON object with one field that carries the request payload as
 * a String. prepareRequest sets one header and then the entity. On a JSON or encoding error it
 * only logs, and the post is left without a body.
 */
package app.auth;

import com.netflix.mediaclient.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.KeyMaterial;

/**
 * Key provisioning HTTP POST request with a JSON body.
 *
 */
public final class MslHttpRequest extends ProvisionRequestTask {
    public MslHttpRequest(KeyMaterial material, ProvisionListener listener) {
        super(material, listener);
        Log.debug(CLASS, CREATED);
    }

    /** Returns an URL string for the HTTP request. */
    @Override
    public final String getUrl() {
        return request.getLabel();
    }

    /** Prepare the HTTP request. */
    @Override
    public final void prepareRequest(HttpPost post) {
        JSONObject json;
        post.setHeader(NAME1, NAME2);
        json = new JSONObject();
        try {
            // new String(byte[]) turns the payload bytes into text with the platform default
            // charset before they are placed in the JSON.
            json.put(BODY, new String(request.getPayload()));
            post.setEntity(new StringEntity(json.toString()));
        } catch (JSONException|UnsupportedEncodingException e) {
            Log.warnWithArgs(CLASS, ERROR, e);
        }
    }


    static String CLASS;
    static String NAME1;
    static String NAME2;
    static String BODY;
    static String CREATED;
    static String ERROR;

    /**
     * Passing true repeats the same assignments after a nested false call, so the result is the
     * same. The static block runs this at class load.
     */
    public static void initStrings(boolean isEncode) {
        if (isEncode) {
            initStrings(false);
        }
        CREATED = WidevineDeviceInfo.decodeString("");
        CLASS = WidevineDeviceInfo.decodeString("");
        NAME1 = WidevineDeviceInfo.decodeString("");
        BODY = WidevineDeviceInfo.decodeString("");
        NAME2 = WidevineDeviceInfo.decodeString("");
        ERROR = WidevineDeviceInfo.decodeString("");
    }

    static {
        initStrings(false);
    }

}
