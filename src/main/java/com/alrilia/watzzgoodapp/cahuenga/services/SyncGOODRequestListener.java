package com.alrilia.watzzgoodapp.cahuenga.services;

import com.alrilia.watzzgoodapp.cahuenga.model.response.AbstractResponseModel;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Turns the asynchronous callbacks into a blocking wait; success stays null until the first
 * callback arrives or the wait ends without one.
 */
public class SyncGOODRequestListener<T extends AbstractResponseModel<U>, U>
        extends GOODRequestListener<T, U> {
    private GOODServerException error;
    private U result;
    private final long timeoutMillis = 1000 * 60 * 5; // wait for max 5 minutes

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    private Boolean success = null;

    @Override
    public void onError(GOODServerException exception) {
        lock.lock();
        try {
            success = false;
            error = exception;
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onResults(U result) {
        lock.lock();
        try {
            this.result = result;
            success = true;
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onNoRecord() {
        lock.lock();
        try {
            result = null;
            success = true;
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    public U getResults() {
        U r = null;
        // Throws NullPointerException if called before any callback, since success is unboxed.
        if (success) {
            r = result;
        }
        return r;
    }

    public Boolean isSuccessful() {
        return success;
    }

    public GOODServerException getReceivedException() {
        return error;
    }

    public void awaitResult() {
        lock.lock();
        try {
            // Checked under the lock, so a callback that arrived before this call is not missed. A
            // spurious wakeup waits again; a timeout or an interrupt counts as a failure.
            while (success == null)
                if (!condition.await(timeoutMillis, TimeUnit.MILLISECONDS))
                    success = false;
        } catch (InterruptedException ex) {
            success = false;
            Thread.currentThread().interrupt();
        } finally {
            lock.unlock();
        }
    }
}
