// Stand-in for the Pangle SDK's task executor (com.bytedance.sdk.openadsdk.n.e), which no registry serves:
// each task runs on a background thread named after it.
package com.bytedance.sdk.openadsdk.n;

public class e {
    public static void b(g task) {
        new Thread(task, task.name).start();
    }
}
