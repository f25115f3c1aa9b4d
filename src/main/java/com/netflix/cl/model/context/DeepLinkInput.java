/*
 * Records a user input that arrived as a deep link: whether a QR code was detected and the link
 * url, on top of the confidence that UserInput holds. It also hosts decodeString, the routine the
 * other context classes call from their static blocks to produce their JSON key names.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkInput
        extends UserInput
{

    static String qrCodeDetectedKey;
    static String urlKey;
    static String deepLinkTypeKey;
    private Boolean qrCodeDetected;
    private String url;
    static {
        initKeys3(false);
    }
    public static void initKeys3(boolean resetRequired){
        if(resetRequired){
            initKeys3(false);
        }
        qrCodeDetectedKey = decodeString("");
        urlKey = decodeString("");
        deepLinkTypeKey = decodeString("");
    }
    /**
     * 
     * @param qrCodeDetected
     *            whether or not the QR code detected
     * @param url
     *            the deep link url
     * @param confidence
     *            passed on to UserInput
     */ 
    public DeepLinkInput(Boolean qrCodeDetected, String url, Double confidence)
    {
        // UserInput's constructor adds its type key first, so the deep-link type key follows it.
        super(confidence);

        addContextType(deepLinkTypeKey);

        this.qrCodeDetected = qrCodeDetected;
        this.url = url;
    }

    public static char[] decodeTable;

    /**
     * Each char is XORed with the table entry at the same index, so the output has the input's
     * length, and applying the routine twice restores the input. Input longer than 32767 chars
     * throws ArrayIndexOutOfBoundsException, and null input throws NullPointerException.
     */
    public static String decodeString(String data)
    {
        // build the keystream table on first use
        if (decodeTable == null)
        {
            decodeTable = new char[32767];
            int previous = 3;
            for (int i = 0; i < 32767;++i)
            {
                // The modulo keeps every entry in the range 0 to 62.
                previous = (previous + (previous ^ i) + 74) % 63;
                decodeTable[i] = (char) previous;
            }
        }
        char[] returnString = new char[data.length()];
        char[] stringChars = data.toCharArray();
        for (int i = 0; i < data.length(); ++i)
            returnString[i] += (char)(stringChars[i] ^ decodeTable[i]);
        return new String(returnString);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject obj = super.toJSONObject();

        ExtCLUtils.addObjectToJson(obj, DeepLinkInput.qrCodeDetectedKey, this.qrCodeDetected);
        ExtCLUtils.addStringToJson(obj, DeepLinkInput.urlKey, this.url);
        return obj;
    }
}
