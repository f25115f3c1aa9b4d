/*
 * Base for context objects that must get a fresh id from CLUtils through prepareForSending before
 * they are sent. It also decodes two message prefixes when the class loads.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.Platform;
import com.netflix.cl.model.ContextType;
import com.netflix.cl.util.CLUtils;

public abstract class CLContext
        extends ContextType
{
    static String errorPrefix;
    static String debugPrefix;
    static {
        initKeys(false);
    }
    public static void initKeys(boolean resetRequired){
        if(resetRequired){
            initKeys(false);
        }
        debugPrefix = DeepLinkInput.decodeString("");
                errorPrefix = DeepLinkInput.decodeString("");
    }
    public void prepareForSending()
    {
        // A nonzero id is reported as a handled exception, tagged with the concrete class name. In
        // debug mode the method then throws; otherwise it falls through and overwrites the id.
        if (id != 0)
        {
            Platform.getErrorReporter().logHandledException(errorPrefix + this.getClass().getSimpleName());
            if (Platform.getLocalLogger().isDebug())
            {
                throw new IllegalStateException(debugPrefix + this.getClass().getSimpleName());
            }
        }
        this.id = CLUtils.createContextId();
    }
}
