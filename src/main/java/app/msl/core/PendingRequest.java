/*
 * Pairs a request with its Future. close cancels with interruption only while the future is still
 * unfinished, and does nothing when no future was set.
 */
package app.msl.core;

import java.io.Closeable;
import java.util.concurrent.Future;

import app.http.HttpRequest2;
import app.msl.response.ResponseResult;

/** A request handed to the message layer and the future of its response; closing it gives up on the response. */
public final class PendingRequest implements Closeable {
    public HttpRequest2 request;
    public Future<ResponseResult> future;

    @Override
    public void close() {
        if (future != null && !future.isDone()) future.cancel(true);
    }
}
