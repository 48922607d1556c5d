/*
 * Supplies a Flowable transformer that moves the work onto the io scheduler and the results back
 * to the main thread.
 */
package com.core.rxjava;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulersHelper {
    private RxSchedulersHelper() {
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> FlowableTransformer<T, T> iomain() {
        // subscribeOn affects the upstream work, wherever it is placed; observeOn switches
        // delivery for everything after it to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
