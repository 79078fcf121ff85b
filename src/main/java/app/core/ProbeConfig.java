package app.core;

import java.util.Map;

/**
 * Plain holder of probe, request and update settings, exposed as public mutable fields with their
 * defaults; the maps and the blacklist start null.
 */
public class ProbeConfig {
    public boolean localEnable = false;
    public boolean probeEnable = true;
    public Map<String, Integer> hostFilter = null;
    public Map<String, String> hostMap = null;
    public int reqTimeout = 10;
    public int reqRetries = 1;
    public int reqBackoff = 1;
    public int reqErrLimit = 10;
    public int reqErrRetries = 1;
    public int reqErrBackoff = 1;
    public int updateInterval = 900;
    public int updateRandom = 120;
    public String httpBlacklist = null;

    @Override
    public String toString() {
        // Maps print as their sizes, or 0 when null, and each request triple is joined by '#', so
        // the defaults show reqTo: 10#1#1 and reqErr: 10#1#1.
        return " localEnable: " + localEnable +
                " probeEnable: " + probeEnable +
                " hostFilter: " + (hostFilter == null ? 0 : hostFilter.size()) +
                " hostMap: " + (hostMap == null ? 0 : hostMap.size()) +
                " reqTo: " + reqTimeout + "#" + reqRetries + "#" + reqBackoff +
                " reqErr: " + reqErrLimit + "#" + reqErrRetries + "#" + reqErrBackoff +
                " updateInterval: " + updateInterval +
                " updateRandom: " + updateRandom +
                " httpBlack: " + httpBlacklist;
    }
}
