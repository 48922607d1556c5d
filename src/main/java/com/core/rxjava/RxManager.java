/*
 * Collects subscriptions in one CompositeDisposable so they can all be disposed together with
 * clear. Null disposables and null lists are ignored, and lists are added one element at a time
 * through the single add.
 */
package com.core.rxjava;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 统一管理订阅，页面销毁时 clear
 */
public class RxManager {
    /**
     * One container for the manager's whole life; clear empties it without making it unusable.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        // Null is skipped rather than passed to CompositeDisposable.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public void add(List<Disposable> disposables) {
        if (disposables == null) return;
        // Null elements in the list are skipped by the single add.
        for (Disposable disposable : disposables) {
            add(disposable);
        }
    }

    /**
     * Disposes everything added so far; the manager stays usable.
     */
    public void clear() {
        compositeDisposable.clear();
    }
}
