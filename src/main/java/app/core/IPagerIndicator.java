package app.core;

/**
 * The indicator a {@link CommonNavigatorAdapter} hands to its navigator; the callbacks are those of
 * {@link PageDataListener}.
 */
public interface IPagerIndicator extends PageDataListener {
}
