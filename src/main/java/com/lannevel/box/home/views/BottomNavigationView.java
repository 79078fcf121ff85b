/*
 * Builds a bottom bar of equal-width tabs. The constructor runs loadTabs, which fills the tabs
 * list from configuration or defaults, then buildTabViews, which inflates one child per tab, wires
 * its click handler and selects the first tab. Most lookups (indexOfTab, hasVideoPageTab,
 * selectTab, setDotVisible) loop over getChildCount and index tabs by that position, so the list
 * and the children must stay in step. A click on the my-page tab, or on the h5 tab while the
 * lottery is not hidden, opens the login dialog instead of selecting when no user is logged in.
 * The h5 tab's dot state is stored in SpHelper, so it survives a rebuild.
 */
package com.lannevel.box.home.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.LoginHelper;
import app.core.MarketUtils;
import app.core.SpHelper;
import app.core.ConfigLoader;

import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of equally weighted tabs, built from ConfigLoader.tabList or, if that is
 * empty, from the default set. Child i is always the view for tabs.get(i) after buildTabViews.
 */
public class BottomNavigationView extends LinearLayout {

    /**
     * True while highlightTaskTab's image mode is active. It is written only by highlightTaskTab
     * and resetTaskTab.
     */
    public boolean taskDotVisible = false;
    public OnTabClickListener itemClickListener;
    public List<TabItem> tabs = new ArrayList<>();

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        int unreadColor = getContext().getResources().getColor(R.color.appbox_main_color);
        int readColor = getContext().getResources().getColor(R.color.grey_primary);

        // Order matters here: buildTabViews inflates views only for entries already in tabs.
        loadTabs();
        buildTabViews();

    }

    /**
     * Needs buildTabViews to have run first, since textLayout and imageView are assigned there and
     * are null before that.
     */
    public void resetTaskTab(){
        for (TabItem item : tabs){
            if ("key_task_page".equals(item.navigationKey)){
                item.textLayout.setVisibility(VISIBLE);
                item.imageView.setVisibility(GONE);
                taskDotVisible = false;
            }
        }
    }

    /**
     * Returns the child position of the first tab with this key, or 0 if none matches. A missing
     * key therefore looks the same as the first tab; for example, with tabs video, h5, task, my,
     * "key_task_page" gives 2 and an unknown key gives 0.
     */
    public int indexOfTab(String key) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (tabs.get(i).navigationKey.equals(key)) {
                return i;
            }
        }
        return 0;
    }

    public void loadTabs(){

        // A null config list is treated as empty.
        List<ConfigLoader.TabItem> tabsList = ConfigLoader.tabList != null ? ConfigLoader.tabList : new ArrayList<ConfigLoader.TabItem>();
        AppLog2.logDebug("bobge", "initData=" + tabsList.size());

        for (ConfigLoader.TabItem item : tabsList){
            addTab(item);
        }

        // no configured tabs: fall back to the built-in set
        if (tabsList == null || tabsList.size()<=0) {
            addDefaultTabs();
        }

    }

    public final void addTab(ConfigLoader.TabItem tab){
        // Switching on a String throws NullPointerException if navigationKey is null. Keys not
        // listed are skipped without adding a tab. The index copied below is later overwritten by
        // buildTabViews with the tab's position.
        switch (tab.navigationKey){
            case "key_youku":
            case "key_video_page":
                TabItem item1 = new TabItem(tab.navigationName, R.drawable.tools, R.drawable.tools_narmal, tab.selectedIconRes, tab.unselectedIconRes);
                item1.index = tab.index;
                item1.navigationKey = tab.navigationKey;
                tabs.add(item1);
                break;
            case "key_video_list":
                TabItem item2 = new TabItem(tab.navigationName, R.drawable.tools, R.drawable.tools_narmal, tab.selectedIconRes, tab.unselectedIconRes);
                item2.index = tab.index;
                item2.navigationKey = tab.navigationKey;
                tabs.add(item2);
                break;
            case "key_task_page":
                TabItem item3 = new TabItem(tab.navigationName, R.drawable.task, R.drawable.task_narmal, tab.selectedIconRes, tab.unselectedIconRes);
                item3.index = tab.index;
                item3.navigationKey = tab.navigationKey;
                tabs.add(item3);
                break;
            case "key_category_page":
            case "key_discover":
                TabItem item4 = new TabItem(tab.navigationName, R.drawable.me, R.drawable.me_normal, tab.selectedIconRes, tab.unselectedIconRes);
                item4.index = tab.index;
                item4.navigationKey = tab.navigationKey;
                tabs.add(item4);
                break;
            case "key_my_page":
                TabItem item6 = new TabItem(tab.navigationName, R.drawable.me, R.drawable.me_normal, tab.selectedIconRes, tab.unselectedIconRes);
                item6.index = tab.index;
                item6.navigationKey = tab.navigationKey;
                tabs.add(item6);
                break;
            case "key_h5_page":
                TabItem item7 = new TabItem(tab.navigationName, R.drawable.me, R.drawable.me_normal, tab.selectedIconRes, tab.unselectedIconRes);
                item7.index = tab.index;
                item7.navigationKey = tab.navigationKey;
                tabs.add(item7);
                break;
        }
    }

    /**
     * Gives three or four tabs: the first tab's key depends on the review bypass, and the h5 tab
     * is added only when the lottery is not hidden. The indexes set here are renumbered by
     * buildTabViews, so with the lottery hidden the task tab becomes 1 and my-page becomes 2.
     */
    public final void addDefaultTabs(){
        TabItem item1 = new TabItem(getContext().getString(R.string.bottom_tab0), R.drawable.game, R.drawable.game_narmal, null, null);
        item1.index = 0;
        if (MarketUtils.isReviewBypassed()){
            item1.navigationKey = "key_video_list";
        }else{
            item1.navigationKey = "key_video_page";
        }
        tabs.add(item1);
        if (!MarketUtils.isLotteryHidden()){
            TabItem item4 = new TabItem(getContext().getString(R.string.bottom_tab4), R.drawable.task_red_icon_year, R.drawable.task_red_icon_year, null, null);
            item4.index = 1;
            item4.navigationKey = "key_h5_page";
            tabs.add(item4);
        }
        TabItem item3 = new TabItem(getContext().getString(R.string.bottom_tab1), R.drawable.task_red_icon_year, R.drawable.task_red_icon_year, null, null);
        item3.index = 2;
        item3.navigationKey = "key_task_page";
        tabs.add(item3);
        TabItem item5 = new TabItem(getContext().getString(R.string.bottom_tab2), R.drawable.me, R.drawable.me_normal, null, null);
        item5.index = 3;
        item5.navigationKey = "key_my_page";
        tabs.add(item5);
    }
    public void buildTabViews() {
        removeAllViews();

        int index = 0;
        for (final TabItem tab : tabs){

            // Inflated without a parent; the layout params are supplied by addView below.
            View fragmentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_navaiigation_layout, null);
            tab.indicateView = fragmentView.findViewById(R.id.tab_indicate);
            tab.textView = fragmentView.findViewById(R.id.tab_text);
            tab.imageView = fragmentView.findViewById(R.id.tab_image);
            tab.textLayout = fragmentView.findViewById(R.id.layout_text_bottom);
            tab.dotView = fragmentView.findViewById(R.id.iv_dot_icon);
            if ("key_h5_page".equals(tab.navigationKey)){
                // Reads the same preference key that setDotVisible writes, so the h5 dot is
                // restored on every rebuild. Dots on all other tabs start hidden.
                if (SpHelper.getBoolean("file_user_data", "key_bottom_dot_view", false)){
                    tab.dotView.setVisibility(VISIBLE);
                }else{
                    tab.dotView.setVisibility(GONE);
                }
            }else{
                tab.dotView.setVisibility(GONE);
            }

            ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_navigation_text_selector);
            tab.textView.setTextColor(colorStateList);
            tab.indicateView.setBackgroundResource(R.drawable.shape_bottom_tab_indicate);

            TextView nameView = fragmentView.findViewById(R.id.tab_text);
            nameView.setText(tab.title);

            // Renumbers each tab to its child position, so selectTab(tab.index) in the click
            // handler always targets this tab's own view.
            tab.index = index;
            fragmentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only key_h5_page (while the lottery is not hidden) and key_my_page require
                    // login. For these, a logged-out click shows the dialog and neither changes
                    // the selection nor notifies the listener.
                    if (!AccountManager.getInstance().isLoggedIn() && ((tab.navigationKey.equals("key_h5_page") && !MarketUtils.isLotteryHidden()) || tab.navigationKey.equals("key_my_page"))) {
                        LoginHelper.showLoginDialog(getContext());
                    } else{
                        selectTab(tab.index);
                        if(itemClickListener != null){
                            itemClickListener.onClick(tab.index,tab);
                        }
                    }
                }
            });
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // Every child has weight 1 and the same width spec, so all tabs share the bar's width
            // equally.
            layoutParams.weight = 1;
            addView(fragmentView, layoutParams);
            index++;
        }
        // The first tab always starts selected after a rebuild.
        selectTab(0);
    }

    /**
     * True if any tab uses key_video_page.
     */
    public boolean hasVideoPageTab() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (tabs.get(i).navigationKey.equals("key_video_page")) {
                return true;
            }
        }
        return false;
    }

    public void highlightTaskTab(){
        for (TabItem item : tabs){
            if ("key_task_page".equals(item.navigationKey)){
                item.textLayout.setVisibility(GONE);
                item.imageView.setVisibility(VISIBLE);
                taskDotVisible = true;
            }
        }
    }

    public void selectTab(final int currentSelectedIndex) {
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                TabItem tab = tabs.get(i);
                // The colour scheme applies to the whole bar. When position 0 is selected and a
                // video-page tab exists, every tab uses the first selector and indicator;
                // otherwise every tab uses the second. For example, with the default tabs and no
                // review bypass, selecting 0 uses the first set and selecting 2 switches all tabs
                // to the second.
                if (currentSelectedIndex == 0 && hasVideoPageTab()) {
                    ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_navigation_text_selector);
                    tab.textView.setTextColor(colorStateList);
                    tab.indicateView.setBackgroundResource(R.drawable.shape_bottom_tab_indicate);
                } else {
                    ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_navigation_text_selector2);
                    tab.textView.setTextColor(colorStateList);
                    tab.indicateView.setBackgroundResource(R.drawable.shape_bottom_tab_indicate_2);
                }
                // Only the selected tab is marked selected, which drives its text colour through
                // the ColorStateList, and only that tab shows the indicator.
                if (i == currentSelectedIndex) {
                    AppLog2.logDebug("bottomNagvigationView", "currentSelectedIndex = " + i);
                    tab.textView.setSelected(true);
                    tab.indicateView.setVisibility(VISIBLE);
                }
                else{
                    AppLog2.logDebug("bottomNagvigationView", "i = " + i);
                    tab.textView.setSelected(false);
                    tab.indicateView.setVisibility(GONE);
                }

            }
        }
    }

    /**
     * View fields stay null until buildTabViews assigns them; navigationKey and index are set by
     * whoever creates the item.
     */
    public class TabItem {
        public int index;
        public String title;
        public ImageView imageView;
        public TextView textView;
        public TextView indicateView;
        public TextView dotView;
        public RelativeLayout textLayout;
        public String navigationKey;

        /**
         * Keeps only the title; the other fields are filled in afterwards.
         */
        public TabItem(String title,
                int drawableResId,
                int drawableResId2,
                String selectedIcon,
                String unselectedIcon) {
            this.title = title;
        }

    }

    public interface OnTabClickListener {
        void onClick(int position, TabItem tabItem);
    }


    /**
     * Writes the shared dot preference and updates the view only when some tab matches the key. On
     * a rebuild, buildTabViews applies that stored value to the h5 tab alone.
     */
    public void setDotVisible(String key,boolean isVisible){
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (tabs.get(i).navigationKey.equals(key)) {
                SpHelper.putBoolean("file_user_data", "key_bottom_dot_view", isVisible);
                getChildAt(i).findViewById(R.id.iv_dot_icon).setVisibility(isVisible?VISIBLE:GONE);
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TabItem> getDatas() {
        return tabs;
    }

    public void setOnItemClickListener(OnTabClickListener listener){
        this.itemClickListener = listener;
    }

}
