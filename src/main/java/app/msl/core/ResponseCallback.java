package app.msl.core;

import listener.ListenerBase;

public interface ResponseCallback extends ListenerBase {

}
