/*
 * Stand-in for Cloud Storage's StorageTask (com.google.firebase:firebase-storage, not served here):
 * a transfer that can be cancelled and is a Task of its result; listeners are changed under
 * syncObject (a, the same lock).
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.util.concurrent.Executor;

public abstract class StorageTask<ResultT> extends o_2<ResultT> {
    public final Object syncObject = a;
    protected final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();
    private volatile boolean canceled;

    public Task<ResultT> getTask() {
        return source.getTask();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    /** Stops the transfer; false once it has already ended. */
    public boolean cancel() {
        synchronized (syncObject) {
            if (source.getTask().isComplete()) {
                return false;
            }
            canceled = true;
            h = STATE_CANCELED;
            return source.trySetException(new FirebaseException("The operation was cancelled."));
        }
    }

    /** Ends the transfer with its result, unless it was cancelled. */
    protected void succeed(ResultT result) {
        synchronized (syncObject) {
            if (source.trySetResult(result)) {
                h = STATE_SUCCESS;
            }
        }
    }

    /** Ends the transfer with an error, unless it was cancelled. */
    protected void fail(Exception e) {
        synchronized (syncObject) {
            if (source.trySetException(e)) {
                h = STATE_FAILURE;
            }
        }
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    @Override
    public ResultT getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        source.getTask().addOnCompleteListener(listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) {
        source.getTask().addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnCompleteListener(Activity activity, OnCompleteListener<ResultT> listener) {
        source.getTask().addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public Task<ResultT> addOnCanceledListener(OnCanceledListener listener) {
        source.getTask().addOnCanceledListener(listener);
        return this;
    }
}
