// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley.toolbox;

/**
 * The download budget the SDK sets at start: {@code b} bytes per second (-1 or 0: no limit) and {@code c} bytes
 * per 40 ms slice. The HTTP stack reads answers within it.
 */
public class ControlledInputStream {
    public static volatile long b = -1L;
    public static volatile long c;
}
