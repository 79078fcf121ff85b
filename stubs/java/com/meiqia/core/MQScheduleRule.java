// Stand-in for the Meiqia SDK's schedule rule (com.meiqia.core.MQScheduleRule), which no registry serves:
// where a conversation falls back to when its agent or group is not available.
package com.meiqia.core;

public enum MQScheduleRule {
    REDIRECT_GROUP(1),
    REDIRECT_ENTERPRISE(2);

    private final int value;

    MQScheduleRule(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
