/*
 * Extends BaseSet with ids, a JSON extras object and a weight. The ids are copied into a new set,
 * so later changes to the caller's set do not reach it, and a null set throws. extras is kept as
 * the same object.
 */
package app.core;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class WeightedSet extends BaseSet {
    public final JSONObject extras;
    public final HashSet<String> ids;
    public final double weight;

    public WeightedSet(BaseSet.Params params, HashSet<String> ids, JSONObject extras, double weight) {
        super(params);
        this.ids = new HashSet<>(ids);
        this.extras = extras;
        this.weight = weight;
    }
}
