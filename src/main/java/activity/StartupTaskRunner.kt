/*
 * Queues tasks under the runner's own lock, then runs them on the main looper when start is
 * called, either directly or through a handler post.
 */
package activity

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log

/**
 * Runs the SDK's startup tasks on the main thread, in the order registered; each task runs once.
 */
class StartupTaskRunner {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Runnable>()

    @Synchronized
    fun register(task: Runnable) {
        pending.add(task)
    }

    /** Runs the registered tasks now when on the main thread, else posts them to it. */
    fun start() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runPending()
        } else {
            mainHandler.post { runPending() }
        }
    }

    private fun runPending() {
        val tasks: List<Runnable>
        // The queue is copied and cleared under the lock, so tasks run without it held, and a task
        // registered during a run waits for the next start.
        synchronized(this) {
            tasks = pending.toList()
            pending.clear()
        }
        for (task in tasks) {
            // A RuntimeException is logged and the later tasks still run; an Error is not caught
            // and stops the rest.
            try {
                task.run()
            } catch (e: RuntimeException) {
                Log.error(logTag, Log.stackTraceOf(e))
            }
        }
    }

    private companion object {
        val logTag = ""
    }
}
