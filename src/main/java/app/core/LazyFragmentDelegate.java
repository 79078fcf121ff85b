/*
 * Turns a fragment's lifecycle and visibility events into calls on its ImmersionOwner:
 * initImmersionBar, lazyLoad, onFirstVisible, onVisible and onInvisible. The loaded and
 * initialized flags make lazyLoad and onFirstVisible fire at most once per delegate. viewCreated
 * gates the hidden-change path, so nothing loads before the view exists. After onDetach both
 * references are null and every method does nothing.
 */
package app.core;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LazyFragmentDelegate {

    /**
     * Set once lazyLoad has run, so later visible events skip it.
     */
    public boolean loaded;
    public boolean initialized;
    /**
     * Set by onViewCreated; onHiddenChanged only loads or reports visibility after this is true.
     */
    public boolean viewCreated;
    public ImmersionOwner owner;
    public Fragment fragment;

    public LazyFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof ImmersionOwner) {
            owner = (ImmersionOwner) fragment;
        } else {
            // The constructor refuses any fragment that is not an ImmersionOwner, so owner is
            // non-null whenever fragment is set.
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        viewCreated = true;
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
            if (!loaded) {
                owner.lazyLoad();
                loaded = true;
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
            owner.onVisible();
        }
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (!initialized) {
                owner.onFirstVisible();
                initialized = true;
            }
        }
    }

    public void onDetach() {
        fragment = null;
        owner = null;
    }

    public void onDestroyView() {
        if (fragment != null) {
            owner.onInvisible();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onResume() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            owner.onVisible();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment != null) {
            if (!hidden) {
                // On the first unhide, onFirstVisible runs even when the user-visible hint is
                // false, unlike onActivityCreated, which requires the hint.
                if (!initialized) {
                    owner.onFirstVisible();
                    initialized = true;
                }
                if (viewCreated && fragment.getUserVisibleHint()) {
                    if (owner.isImmersionEnabled()) {
                        owner.initImmersionBar();
                    }
                    if (!loaded) {
                        owner.lazyLoad();
                        loaded = true;
                    }
                    owner.onVisible();
                }
            } else if (viewCreated) {
                // Hiding reports invisibility only once the view has been created.
                owner.onInvisible();
            }
        }
    }
}
