package com.netflix.cl.model.event.session.command;

import org.json.JSONObject;

public class SelectProfileCommand extends Command {

    public static char[] xorKeyTable = null;

    /**
     * Decodes a string by XOR-ing each character with a lazily generated key table.
     */
    public static String decodeString(String stringToDecode) {
        if (SelectProfileCommand.xorKeyTable == null) {
            SelectProfileCommand.xorKeyTable = new char[32767];
            int prevNumberInSeq = 3;
            for (int i = 0; i < 32767; i++) {
                prevNumberInSeq = (prevNumberInSeq + (prevNumberInSeq ^ i) + 121) % 63;
                SelectProfileCommand.xorKeyTable[i] = (char) prevNumberInSeq;
            }
        }

        char[] decodedString = new char[stringToDecode.length()];
        char[] encodedToCharArray = stringToDecode.toCharArray();
        for (int i = 0; i < stringToDecode.length(); i++) {
            decodedString[i] += encodedToCharArray[i] ^ SelectProfileCommand.xorKeyTable[i];
        }
        return new String(decodedString);
    }

    static {
        SelectProfileCommand.initProfileContextType(false);
    }

    /**
     * The context type added to the session by the constructor.
     */
    static String profileContextType;

    /**
     * Instantiates a new SelectProfileCommand and adds its context type.
     */
    public SelectProfileCommand() {
        super();
        this.addContextType(SelectProfileCommand.profileContextType);
    }

    /**
     * (Re)Initializes the value of {@link
     * SelectProfileCommand#profileContextType}.
     * This method is invoked in the static initializer of this class.
     */
    public static void initProfileContextType(boolean initNested) {
        if (initNested) {
            SelectProfileCommand.initProfileContextType(false);
        }
        SelectProfileCommand.profileContextType = SelectProfileCommand.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();

        return obj;
    }
}
