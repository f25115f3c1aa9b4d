package com.netflix.cl.model.event.session.command;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.event.session.Session;

public abstract class Command extends Session implements Exclusive {

    static {
        Command.initContextType(false);
    }

    /**
     * The context type added to the session by the constructor.
     */
    static String commandContextType;

    /**
     * Instantiates a new Command and adds its context type.
     */
    public Command() {
        super();
        this.addContextType(commandContextType);
    }

    /**
     * (Re)Initializes the value of {@link
     * Command#commandContextType}.
     * This method is invoked in the static initializer of this class.
     */
    public static void initContextType(boolean initNested) {
        if (initNested) {
            Command.initContextType(false);
        }
        Command.commandContextType = SelectProfileCommand.decodeString("");
    }
}
