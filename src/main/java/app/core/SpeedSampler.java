/*
 * Estimates transfer speed from cumulative byte counts sampled over time. Samples form a doubly
 * linked list in which head is the newest and prev points to older samples. addSample appends or
 * merges a sample, and once maxPoolSize instances exist it recycles the oldest into a next-linked
 * pool that obtainSample draws from. estimateSpeed divides the bytes gained since the sample
 * nearest startTime by the time elapsed up to endTime. Both entry points lock this, and within
 * this class the helpers are called only from them.
 */
package app.core;

/**
 * 网络速度测量类
 */
public class SpeedSampler {

    public int poolSize;  // 已创建的样本数
    public int maxPoolSize = 10;  // 对象池的最大大小
    public SpeedSample head;  // 当前链表头节点
    public SpeedSample pool;  // 对象池的头节点

    /**
     * 1. 已创建的实例数达到上限时，从对象池中获取可复用的 SpeedSample 实例。
     * 2. 否则或池中无可用对象时，创建新的实例并返回。
     */
    public final SpeedSample obtainSample() {
        // 已创建的实例数达到最大大小且对象池中存在可用对象时，复用池中对象
        if (poolSize >= maxPoolSize && pool != null) {
            // 从对象池头部取出一个对象
            SpeedSample sample = pool;
            SpeedSample next = sample.next;
            // 清空对象的引用，准备复用
            sample.next = null;
            // 更新对象池头部为下一个对象
            pool = next;
            if (next != null) {
                next.prev = null;  // 下一个对象的 prev 指针需要设置为 null
            }
            return sample;
        }
        // 未达到最大大小或对象池中无可用对象时，创建新的实例并增加计数
        poolSize += 1;
        return new SpeedSample();
    }

    /**
     * 1. 从当前链表的头部开始，遍历直到找到一个节点的 time 小于等于目标时间。
     * 2. 在遍历过程中，保存当前节点和前一个节点。
     * 3. 比较当前节点和前一个节点的时间差，返回时间差更接近目标时间的那个节点。
     * 4. 如果没有 time 大于目标时间的节点，返回 null。
     */
    public final SpeedSample findClosestSample(long targetTime) {
        SpeedSample current = head;
        SpeedSample prev = null;

        // 遍历链表直到找到合适的节点
        while (current != null && current.time > targetTime) {
            prev = current;
            // Walks toward older samples until one is at or before targetTime, while prev holds
            // the newer neighbour.
            current = current.prev;
        }

        // 如果当前节点或前一个节点为 null 或两者相等，返回前一个节点
        if (current == null || prev == null || current == prev) {
            // If head is already at or before targetTime, prev is null and null is returned; if
            // every sample is newer, the oldest one is returned.
            return prev;
        }

        // 比较当前节点和前一个节点的时间差，返回时间差更接近目标时间的那个节点
        long diff1 = (targetTime - current.time);
        long diff2 = (prev.time - targetTime);
        // Example: samples at 3000 and 2000 with target 2400 give diff1 400 and diff2 600, so the
        // 2000 sample wins; ties go to the newer sample.
        return diff1 < diff2 ? current : prev;
    }

    /**
     * 将采样数据添加到链表中。
     * 1. 同步添加，确保线程安全。
     * 2. 检查当前头节点是否存在且数据是否符合要求。
     * 3. 如果检查失败，返回 false。
     * 4. 如果检查通过，尝试更新最近一只的 bytes 和 time，如果符合条件直接更新并返回 true。
     * 5. 如果更新失败，创建新的采样对象，更新 bytes 和 time，将新采样加到头部。
     * 6. 返回 true。
     */
    public boolean addSample(long bytes, long time) {
        // 使用同步块确保采样数据的添加是线程安全的
        synchronized (this) {
            SpeedSample current = head; // 当前的链表头节点
            if (current != null) {
                // 检查新的采样数据是否符合要求
                // 如果新的字节数小于当前头节点的字节数，或者新的时间小于当前头节点的时间，返回 false
                if (bytes < current.bytes || time < current.time) {
                    // Bytes and time are cumulative, so a sample behind the head is rejected.
                    return false;
                }

                // 尝试更新最近的采样数据
                SpeedSample prev = current.prev; // 获取前一个节点
                if (prev != null) {
                    // 如果前一个节点的时间与新采样的时间差小于 1000
                    if ((time - prev.time) < 1000L) {
                        // 更新当前节点的采样数据
                        current.bytes = bytes;
                        current.time = time;
                        return true; // 表示采样数据已更新
                    }
                }
            }

            // 已创建的实例数达到最大大小时，将最旧的样本移出链表并放回对象池
            if (poolSize >= maxPoolSize && current != null) {
                SpeedSample oldest = current;
                while (oldest.prev != null) {
                    oldest = oldest.prev;
                }
                if (oldest != current) {
                    oldest.next.prev = null;
                    oldest.next = pool;
                    pool = oldest;
                }
            }

            // 如果不满足更新条件，创建新的采样对象
            SpeedSample sample = obtainSample();
            // Recycled samples keep stale values, so both fields are overwritten.
            sample.bytes = bytes; // 设置新的字节数
            sample.time = time; // 设置新的时间

            // 将新采样添加到链表头部
            if (current != null) {
                sample.prev = current; // 新采样的前一个节点指向当前头节点
                current.next = sample; // 当前头节点的下一个节点指向新采样
            }
            head = sample; // 更新链表头节点为新采样
            return true; // 表示新采样已添加
        }
    }

    /**
     * 估算网络速度。
     * 1. 同步方法，确保线程安全。
     * 2. 检查当前头节点是否存在，如果不存在，返回 -1。
     * 3. 查找距离开始时间最接近的样本，如果找不到，返回 -1。
     * 4. 计算字节变化和时间变化，如果变化值无效，返回 -1。
     * 5. 返回字节变化除以时间变化的结果，得到速度。
     */
    public long estimateSpeed(long startTime, long endTime) {
        synchronized (this) {
            SpeedSample currentSample = head;  // 当前头部样本
            if (currentSample == null) {
                // 如果链表头为空，返回 -1 表示无法估算速度
                return -1;
            }

            SpeedSample targetSample = findClosestSample(startTime);
            if (targetSample == null) {
                // 如果找不到最接近 startTime 的样本，返回 -1
                return -1;
            }

            // 计算字节变化和时间变化
            long bytesChange = currentSample.bytes - targetSample.bytes;
            long timeChange = endTime - targetSample.time;

            // 如果字节变化小于 0 或时间变化小于等于 0，返回 -1
            if (bytesChange < 0 || timeChange <= 0) {
                return -1;
            }

            // 计算速度，保证结果为非负数
            long speed = bytesChange / timeChange;
            return speed;
        }
    }

    public static class SpeedSample {
        public long bytes;   // 字节数
        public long time;    // 时间
        public SpeedSample prev;  // 上一个样本
        public SpeedSample next;  // 下一个样本
    }
}
