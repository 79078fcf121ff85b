/*
 * Picks random integers from one shared Random.
 */
package app.core;

import java.util.Random;

public class RandomUtil {

    public static Random random = new Random();

    public static int randomInt(int to) {
        return randomIntRange(0, to);
    }

    public static int randomIntRange(int min, int max) {
        // The result lies in [min, max); for example, (5, 8) gives 5, 6 or 7, so max must exceed
        // min.
        int length = max - min;
        return min + random.nextInt(length);
    }
}
