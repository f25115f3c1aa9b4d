/*
 * Runs each request as a task on a cached pool of daemon threads, so idle threads are reused and
 * pending requests never keep the JVM alive. A task opens the target's connection, writes
 * config.data if it is present, flushes and closes the output, and then wraps the connection's
 * input stream in a ResponseResult. Any exception from these steps is captured in the returned
 * Future and rethrown from its get.
 */
package app.msl.core;

import app.http.HttpRequest2;
import app.msl.io.ConnectionStreams;
import app.msl.response.ResponseResult;
import app.msl.response.ResponseStream;
import msl.encoding.MessageConfig;

import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Sends a message to the service on a worker thread and hands back the future of its answer: it opens
 * the target's connection, writes the message's payload and gives the answer's stream to the caller.
 * The payload goes as it is: no message-security wrapping is applied here.
 */
public final class MslControl {
    private final ExecutorService executor;

    public MslControl() {
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, MslControl.class.getSimpleName());
            thread.setDaemon(true);
            return thread;
        });
    }

    public Future<ResponseResult> request(MslContext ctx, MessageConfig config, HttpRequest2 target) {
        // Null arguments fail on the caller's thread, before anything is queued.
        if (ctx == null || config == null || target == null) {
            throw new NullPointerException();
        }
        return executor.submit(() -> {
            ConnectionStreams connection = target.openConnection();
            // The output is closed before the input stream is requested, so the whole message has
            // been handed over before the answer is read.
            try (OutputStream output = connection.getOutputStream()) {
                if (config.data != null) {
                    output.write(config.data);
                }
                output.flush();
            }
            // The answer is not read here; the caller reads the stream through the result.
            return new ResponseResult(new ResponseStream(null, connection.getInputStream()));
        });
    }
}
