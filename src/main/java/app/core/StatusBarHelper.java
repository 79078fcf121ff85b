package app.core;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar of one activity or fragment, set through ImmersionBar: colour, font shade and
 * the title bar it sits over take effect on init() (or its other names: apply, applyStatusBar,
 * update, refresh).
 */
public class StatusBarHelper {
    public final ImmersionBar bar;

    public StatusBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    public static StatusBarHelper with(Fragment fragment) {
        return new StatusBarHelper(ImmersionBar.with(fragment));
    }

    public static StatusBarHelper forFragment(Fragment fragment) {
        return with(fragment);
    }

    public static StatusBarHelper get(Fragment fragment) {
        return with(fragment);
    }

    public static StatusBarHelper getLoader(Fragment fragment) {
        return with(fragment);
    }

    public static StatusBarHelper of(Fragment fragment) {
        return with(fragment);
    }

    public static int getStatusBarHeight(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }

    public StatusBarHelper statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    /** alpha darkens the bar instead where the system cannot draw dark status bar text. */
    public StatusBarHelper statusBarDarkFont(boolean darkFont, float alpha) {
        bar.statusBarDarkFont(darkFont, alpha);
        return this;
    }

    public StatusBarHelper setDarkFont(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont, alpha);
    }

    public StatusBarHelper setStatusBarAlpha(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont, alpha);
    }

    public StatusBarHelper titleBar(View view) {
        bar.titleBar(view);
        return this;
    }

    public void init() {
        bar.init();
    }

    public void apply() {
        init();
    }

    public void applyStatusBar() {
        init();
    }

    public void update() {
        init();
    }

    public void refresh() {
        init();
    }
}
