// Stand-in for UnPeekLiveData (com.kunminx.architecture) written for this JVM build, not the real library.
package com.kunminx.architecture.ui.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData that does not replay: an observer only receives values set after it subscribed.
 * Each observer is wrapped with the value version current at subscription time.
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    private static final int START_VERSION = -1;

    private final AtomicInteger currentVersion = new AtomicInteger(START_VERSION);

    protected boolean isAllowNullValue;

    public ProtectedUnPeekLiveData(T value) {
        super(value);
    }

    public ProtectedUnPeekLiveData() {
        super();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new ObserverWrapper(observer, currentVersion.get()));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(new ObserverWrapper(observer, currentVersion.get()));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (observer instanceof ProtectedUnPeekLiveData.ObserverWrapper) {
            super.removeObserver(observer);
        } else {
            // The wrapper equals any wrapper around the same observer.
            super.removeObserver(new ObserverWrapper(observer, START_VERSION));
        }
    }

    @Override
    protected void setValue(T value) {
        currentVersion.getAndIncrement();
        super.setValue(value);
    }

    @Override
    protected void postValue(T value) {
        super.postValue(value);
    }

    private class ObserverWrapper implements Observer<T> {

        private final Observer<? super T> observer;
        private final int version;

        ObserverWrapper(Observer<? super T> observer, int version) {
            this.observer = observer;
            this.version = version;
        }

        @Override
        public void onChanged(T t) {
            if (currentVersion.get() > version && (t != null || isAllowNullValue)) {
                observer.onChanged(t);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProtectedUnPeekLiveData.ObserverWrapper)) {
                return false;
            }
            return observer.equals(((ObserverWrapper) o).observer);
        }

        @Override
        public int hashCode() {
            return observer.hashCode();
        }
    }
}
