/*
 * Logs analytics events through Firebase. getInstance creates the single instance, whose
 * constructor stores FirebaseAnalytics in a static field and enables collection. All three report
 * overloads log through that field, so getInstance must run before any report call.
 */
package com.fentevia.tattoogo.trace;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class DataReportUtils {
    private volatile static DataReportUtils instance;
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static DataReportUtils getInstance(Context context){
        // After the first call, later calls return the same instance and ignore their context.
        if(instance==null){
            instance=new DataReportUtils(context);
        }
        return instance;
    }

    private DataReportUtils(Context context){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    public static void report(String eventName,Bundle bundle){
        // A null bundle becomes an empty one, so the event is logged with no parameters.
        if(bundle==null){
            bundle=new Bundle();
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public static void report(String eventName){
        report(eventName,null);
    }

    public static void report(String event,String key,String value){
        // Builds a one-entry bundle, for example key "Key_Sn" mapped to the given value.
        Bundle bundle=new Bundle();
        bundle.putString(key,value);
        report(event,bundle);
    }

}
