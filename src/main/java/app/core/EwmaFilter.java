package app.core;

/**
 * An exponentially weighted moving average: each new value moves it by the decay factor.
 */
public class EwmaFilter {

    public final double decay;
    public double value = -1;

    public EwmaFilter(double decay) {
        this.decay = decay;
    }

    public void updateDigest(double sample) {
        value = value < 0 ? sample : (1 - decay) * value + decay * sample;
    }

    /**
     * The average so far; -1 before the first value.
     */
    public double open() {
        return value;
    }
}
