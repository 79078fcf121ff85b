// Stand-in for the Pangle crash SDK's crash type enum (com.bytedance.tea.crash.c), which no registry
// serves: the crash types the code reports.
package com.bytedance.tea.crash;

public enum c {
    ANR,
    CUSTOM_JAVA
}
