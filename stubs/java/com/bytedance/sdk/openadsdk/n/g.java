// Stand-in for the Pangle SDK's named task (com.bytedance.sdk.openadsdk.n.g), which no registry serves.
package com.bytedance.sdk.openadsdk.n;

public abstract class g implements Runnable {
    public final String name;

    public g(String name) {
        this.name = name;
    }
}
