// Stand-in for the Audience Network SDK: SDK settings; test devices are accepted and ignored.
package com.facebook.ads;

import java.util.Collection;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevices(Collection<String> deviceIds) {
    }
}
