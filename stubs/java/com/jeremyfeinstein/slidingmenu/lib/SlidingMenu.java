// Stand-in for the SlidingMenu library's view (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which no
// registry serves. Nothing slides: the menu lies behind the activity's content, and showing the menu (or the
// secondary menu, which shares it) hides the content until the content is shown again.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    private static final int CONTENT = 0;
    private static final int MENU = 1;
    private static final int SECONDARY_MENU = 2;

    private View menu;
    private View content;
    private int showing = CONTENT;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(View menu) {
        if (this.menu != null) {
            removeView(this.menu);
        }
        this.menu = menu;
        if (menu != null) {
            addView(menu, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Takes the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        if (contentParent == null || getParent() != null) {
            return;
        }
        content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show(showing);
    }

    private void show(int what) {
        showing = what;
        if (content != null) {
            content.setVisibility(what == CONTENT ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether the menu is showing. */
    public boolean isMenuShowing() {
        return showing == MENU;
    }

    /** Whether the secondary menu is showing. */
    public boolean isSecondaryMenuShowing() {
        return showing == SECONDARY_MENU;
    }

    /** Shows the content. */
    public void showContent() {
        show(CONTENT);
    }

    public void showContent(boolean animate) {
        show(CONTENT);
    }

    /** Shows the menu. */
    public void showMenu() {
        show(MENU);
    }

    public void showMenu(boolean animate) {
        show(MENU);
    }

    /** Shows the secondary menu. */
    public void showSecondaryMenu() {
        show(SECONDARY_MENU);
    }

    public void showSecondaryMenu(boolean animate) {
        show(SECONDARY_MENU);
    }

    /** Toggles the secondary menu. */
    public void toggleSecondaryMenu() {
        show(showing == SECONDARY_MENU ? CONTENT : SECONDARY_MENU);
    }
}
