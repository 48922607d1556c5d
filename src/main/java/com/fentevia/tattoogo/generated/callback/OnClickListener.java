/*
 * Bridges a standard Android click to a shared Listener. Each instance keeps the source id given
 * at construction and passes it along with the clicked view, so one Listener can serve many views
 * by checking the id.
 */
package com.fentevia.tattoogo.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final com.fentevia.tattoogo.generated.callback.OnClickListener.Listener mListener;
    final int mSourceId;
    public OnClickListener(com.fentevia.tattoogo.generated.callback.OnClickListener.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
