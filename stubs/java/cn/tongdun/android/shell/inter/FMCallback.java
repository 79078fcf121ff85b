// Stand-in for the Tongdun risk SDK's callback type (cn.tongdun.android.shell.inter.FMCallback), which no
// registry serves.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
