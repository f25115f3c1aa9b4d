/*
 * An ExecutorService that runs each task on the calling thread inside execute, with nothing
 * queued. A single boolean is the whole lifecycle. Once shutdown or shutdownNow sets it, execute
 * rejects every command with RejectedExecutionException carrying shutdownMessage.
 */
package msl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

class DirectExecutor extends AbstractExecutorService {
    private boolean shutdown = false;

    static String shutdownMessage;

    static {
        DirectExecutor.initStrings(false);
    }

    private DirectExecutor(){}

    /**
     * The only public constructor. It requires an AccessMarker but ignores it and defers to the
     * private one.
     */
    public DirectExecutor(AccessMarker marker) {
        this();
    }

    public static void initStrings(boolean z) {
        if (z) initStrings(false);
        DirectExecutor.shutdownMessage = ResponseWriter.decodeString("");
    }

    @Override
    public void shutdown() {
        this.shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        this.shutdown = true;
        // Tasks are never queued, so there is never pending work to return.
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return this.shutdown;
    }

    @Override
    public boolean isTerminated() {
        // Reports terminated as soon as the flag is set, the same value as isShutdown.
        return this.shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }

    @Override
    public void execute(Runnable command) {
        if (this.shutdown) {
            throw new RejectedExecutionException(DirectExecutor.shutdownMessage);
        }
        // Runs synchronously. An exception from command reaches the caller of execute directly,
        // while submit from AbstractExecutorService wraps the task in a FutureTask, so the failure
        // lands in the Future instead.
        command.run();
    }
}
