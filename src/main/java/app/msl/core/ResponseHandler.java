package app.msl.core;

import listener.HandlerBase;

public interface ResponseHandler extends HandlerBase {

}
