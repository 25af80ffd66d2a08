// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// the string key/value extras a download carries, as the app stores and reads them.
package com.tonyodev.fetch2core;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Extras implements Serializable {
    protected final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = data;
    }

    /** A copy of the extras. */
    public Map<String, String> getMap() {
        return new LinkedHashMap<>(data);
    }
}
