// Stand-in for firebase-perf (served, but its dependencies do not resolve): there is no performance config cache
// here, so nothing is stored.
package com.google.firebase.perf.config;

public class DeviceCacheManager {
    public boolean setValue(String key, long value) {
        return false;
    }
}
