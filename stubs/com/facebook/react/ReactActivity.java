// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Activity hosting a React root view through its ReactActivityDelegate. */
public class ReactActivity extends AppCompatActivity {
    private ReactActivityDelegate mDelegate;

    /** Name of the JS component to run; null means no root view is created. */
    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = createReactActivityDelegate();
        mDelegate.onCreate(savedInstanceState);
    }

    /**
     * Only create, resume and destroy reach the delegate in this stub. React Native's activity
     * also forwards pause, back press, key, new-intent and permission events.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDelegate != null) {
            mDelegate.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy();
        }
    }
}
