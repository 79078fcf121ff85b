/*
 * Wires an Activity into a SlidingMenu. onCreate inflates the menu, the activity supplies its
 * content and behind views, and onPostCreate attaches the menu and restores whichever menu was
 * open. The open and secondary flags round-trip through the saved-instance Bundle under fixed
 * keys. Calls must follow the activity lifecycle: setBehindContentView needs the menu from
 * onCreate, and setSlidingActionBarEnabled is rejected after onPostCreate.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.video.box.R;

public class SlidingActivityHelper {
    public Activity activity;
    public View contentView;
    /**
     * While true, setContentView leaves the stored content view unchanged.
     */
    public boolean contentViewLocked = false;
    /**
     * Set by onPostCreate. After that, the action-bar mode can no longer change.
     */
    public boolean created = false;
    public View menuView;
    public SlidingMenu slidingMenu;
    public boolean slidingActionBarEnabled = true;

    public void onCreate(Bundle bundle) {
        // Inflated with no parent, so the layout root comes back detached and must itself be a
        // SlidingMenu for the cast to succeed.
        this.slidingMenu = (SlidingMenu) LayoutInflater.from(this.activity).inflate(R.layout.layoutPrimary, (ViewGroup) null);
    }

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onPostCreate(Bundle bundle) {
        // Both views are required here, which means setBehindContentView and an unlocked
        // setContentView must already have run.
        if (this.menuView == null || this.contentView == null) {
            throw new IllegalStateException("Both setBehindContentView must be called in onCreate in addition to setContentView.");
        }
        this.created = true;
        // Attach mode 0 is used when the sliding action bar is enabled and 1 otherwise.
        this.slidingMenu.attachToActivity(this.activity, this.slidingActionBarEnabled ? 0 : 1);
        // With no saved state, both flags are false, so restoring ends with the content shown.
        final boolean isOpen = bundle != null ? bundle.getBoolean("SlidingActivityHelper.open") : false;
        final boolean isSecondary = bundle != null ? bundle.getBoolean("SlidingActivityHelper.secondary") : false;
        // Restoring is posted to a Handler on the current thread's looper, so it runs in a later
        // message, after onPostCreate returns.
        new Handler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (isOpen) {
                    if (isSecondary) {
                        SlidingActivityHelper.slidingMenuOf(SlidingActivityHelper.this).showSecondaryMenu(false);
                    } else {
                        SlidingActivityHelper.slidingMenuOf(SlidingActivityHelper.this).showMenu(false);
                    }
                } else {
                    SlidingActivityHelper.slidingMenuOf(SlidingActivityHelper.this).showContent(false);
                }
            }
        });
    }

    public View findViewById(int id) {
        View view;
        RelativeLayout menu = this.slidingMenu;
        // Only the sliding menu's hierarchy is searched. The result is null when the menu is not
        // inflated yet or the id is absent.
        if (menu != null && (view = menu.findViewById(id)) != null) {
            return view;
        }
        return null;
    }

    public void onSaveInstanceState(Bundle bundle) {
        // slidingMenu is read without a null check, so onCreate must have run first.
        bundle.putBoolean("SlidingActivityHelper.open", this.slidingMenu.isMenuShowing());
        bundle.putBoolean("SlidingActivityHelper.secondary", this.slidingMenu.isSecondaryMenuShowing());
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (!this.contentViewLocked) {
            this.contentView = view;
        }
    }

    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
        this.menuView = view;
        // The menu must already exist, so this call is valid only after onCreate.
        this.slidingMenu.setMenu(view);
    }

    public void setSlidingActionBarEnabled(boolean enabled) {
        if (this.created) {
            throw new IllegalStateException("enableSlidingActionBar must be called in onCreate.");
        }
        this.slidingActionBarEnabled = enabled;
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only KEYCODE_BACK is considered. It is consumed only when the menu reports
        // the state saved as open; otherwise the key passes through.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.slidingMenu.isMenuShowing()) {
            return false;
        }
        showContent();
        return true;
    }

    public void showContent() {
        this.slidingMenu.showContent();
    }

    public void showMenu() {
        this.slidingMenu.showMenu();
    }

    public void showSecondaryMenu() {
        this.slidingMenu.showSecondaryMenu();
    }

    public void toggleSecondaryMenu() {
        this.slidingMenu.toggleSecondaryMenu();
    }

    public SlidingMenu getSlidingMenu() {
        return this.slidingMenu;
    }

    public static void empty() {
    }

    /**
     * Static accessor the restore runnable uses to reach the menu field.
     */
    public static SlidingMenu slidingMenuOf(SlidingActivityHelper slidingActivityHelper) {
        return slidingActivityHelper.slidingMenu;
    }
}
