package app.core;

/**
 * A title a {@link CommonNavigatorAdapter} hands to its navigator. In the callbacks of
 * {@link ProgressListener3} the first two arguments are the title's index and the title count:
 * start is the title being selected, complete deselected, progress entering and update leaving,
 * with the fraction and the direction of the scroll.
 */
public interface IPagerTitleView extends ProgressListener3 {
}
