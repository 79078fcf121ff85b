package com.lannevel.stat.boxtracker.constants;

/**
 * Settings of the tracker: DEBUG turns on its debug logging (BoxTracker.init sets it).
 */
public class StaticsConfig {
    public static boolean DEBUG = false;
}
