/*
 * Accumulates a float sum and an int count. Both are halved when count reaches Integer.MAX_VALUE,
 * which keeps the count from overflowing.
 */
package app.core;

/**
 * 简单的滚动平均器。
 */
public class RunningAverage {
    public float sum;
    public int count;

    public void add(float value) {
        sum += value;
        count++;
        if (count == Integer.MAX_VALUE) {
            sum /= 2.0F;
            count /= 2;
        }
    }
}
