package com.netflix.mediaclient.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This LiveData only calls the observer if there's an explicit call to setValue() or call().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
internal class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object {

        private val LOG_TAG: String = VisibilityCounterViewModel.decryptString("")
    }

    private val pending = AtomicBoolean(false)

    /**
     * Sets the value to null, dispatching an event to the observer.
     */
    @MainThread
    fun call() =
        setValue(null)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.warn(
                LOG_TAG,
                VisibilityCounterViewModel.decryptString("")
            )
        }

        // Observe via super, dispatching only pending values
        super.observe(owner) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
