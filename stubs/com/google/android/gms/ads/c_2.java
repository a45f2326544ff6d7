// Stand-in for the ad service's ad request (named by its shrunk name, as the app calls it).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad request: the test device ids that its builder was given.
 */
public class c_2 {
    final List<String> testDevices;

    c_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Builder of a request. */
    public static class a {
        private final List<String> testDevices = new ArrayList<String>();

        /** Adds a test device id. */
        public a b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public c_2 a() {
            return new c_2(new ArrayList<String>(testDevices));
        }
    }
}
