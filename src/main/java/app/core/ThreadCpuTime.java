/*
 * Reads a thread's stat file under /proc and adds the fields at indexes 11 and 12, each scaled by
 * millisPerTick; a missing file gives -1.
 */
package app.core;

public class ThreadCpuTime {
    public static long threadCpuTime(int tid) {
        String[] statFields = TextFiles.readFields("/proc/self/task/" + tid + "/stat");
        if (statFields == null) {
            return -1;
        }
        return Long.parseLong(statFields[11]) * ((CpuClock.TickSource) null).millisPerTick()
                + Long.parseLong(statFields[12]) * ((CpuClock.TickSource) null).millisPerTick();
    }
}
