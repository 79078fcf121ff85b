package app.core;

/**
 * A fragment that a {@link LazyFragmentDelegate} drives: it is told when it first shows, when it
 * shows and hides, when to load its data once, and when to set up the status bar.
 */
public interface ImmersionOwner {
    boolean isImmersionEnabled();

    void initImmersionBar();

    void lazyLoad();

    void onFirstVisible();

    void onVisible();

    void onInvisible();
}
