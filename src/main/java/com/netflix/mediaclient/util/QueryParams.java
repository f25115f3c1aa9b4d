package com.netflix.mediaclient.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request's form parameters, kept in the order they were put. */
public final class QueryParams extends LinkedHashMap<String, String> {
    /** The parameters themselves. */
    public final Map<String, String> params = this;
}
