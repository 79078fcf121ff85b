/*
 * BaseConfig whose constructor sets the level to 3.
 */
package app.core;

public class MaxRetryConfig extends BaseConfig {

    public MaxRetryConfig() {
        setLevel(3);
    }

}
