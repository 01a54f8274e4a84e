/*
 * Passes lifecycle events from a LifecycleOwner to an OpenAds receiver, calling its onStart only
 * for ON_START.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class OpenAds_LifecycleAdapter implements GeneratedAdapter {

    final OpenAds mReceiver;

    OpenAds_LifecycleAdapter(OpenAds receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass does nothing; only the specific-event pass acts.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the call goes ahead only if the logger approves "onStart" for
            // this dispatch.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
