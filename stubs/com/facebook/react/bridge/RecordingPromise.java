// Stand-in for React Native, written for this JVM build; it is not the real library.
// Not in the real library: a Promise for a host program, which records how it was settled.
package com.facebook.react.bridge;

public class RecordingPromise implements Promise {
    private boolean mResolved;
    private boolean mRejected;
    private Object mValue;
    private String mRejectCode;
    private String mRejectMessage;
    private Throwable mRejectThrowable;

    /**
     * A later resolve or reject still overwrites the record, so both flags can be set; React
     * Native's PromiseImpl ignores every call after the first.
     */
    @Override
    public synchronized void resolve(Object value) {
        mResolved = true;
        mValue = value;
    }

    @Override
    public synchronized void reject(String code, String message) {
        mRejected = true;
        mRejectCode = code;
        mRejectMessage = message;
    }

    @Override
    public synchronized void reject(String code, Throwable throwable) {
        mRejected = true;
        mRejectCode = code;
        mRejectMessage = throwable != null ? throwable.getMessage() : null;
        mRejectThrowable = throwable;
    }

    public synchronized boolean isSettled() {
        return mResolved || mRejected;
    }

    public synchronized boolean isResolved() {
        return mResolved;
    }

    public synchronized boolean isRejected() {
        return mRejected;
    }

    /** The value given to resolve. */
    public synchronized Object getValue() {
        return mValue;
    }

    public synchronized String getRejectCode() {
        return mRejectCode;
    }

    public synchronized String getRejectMessage() {
        return mRejectMessage;
    }

    public synchronized Throwable getRejectThrowable() {
        return mRejectThrowable;
    }
}
