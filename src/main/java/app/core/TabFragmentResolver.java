/*
 * Maps home-screen tabs to fragment class names and switches the app to a tab. navigateHome
 * launches HomeActivity when it is not the current activity, then posts a tab-switch event with
 * the tab name on the EventBus. getTabFragmentName chooses a class from the configured tab's
 * navigation key, and getFragmentNameByIndex chooses one from a fixed position. Both fall back to
 * VideoTabFragment, and in both the video-list choice depends on MarketUtils.isReviewBypassed().
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.discover.DiscoverFragment;
import com.lannevel.box.home.personal.PersonalTabFragment;
import com.lannevel.box.home.redtask.RedTaskTabFragment;
import com.lannevel.box.home.video.VideoTabFragment;
import com.lannevel.box.home.youku.YoukuVideoListFragment;
import com.lannevel.box.lottery.CardMainFragment;

import java.util.List;

public class TabFragmentResolver {
    public static void navigateHome(String tabName) {
        if(!(ActivityHolder.getInstance().getActivity() instanceof HomeActivity)) {
            ActivityHolder.getInstance().getActivity().startActivity(new Intent(ActivityHolder.getInstance().getActivity(),
                    HomeActivity.class));
        }
        // The event is posted whether or not HomeActivity was just launched; it carries code 2
        // together with the tab name.
        EventBus.getDefault().post(new StatusCode(2, tabName));
    }

    public static String getTabFragmentName(List<ConfigLoader.TabItem> tabItems, int position, Bundle bundle) {
        String tabFragmentName = VideoTabFragment.class.getName();
        // A null or empty config falls back to the video tab; for a non-empty list, position must
        // be a valid index or get throws.
        if (tabItems == null || tabItems.size() == 0) {
            return tabFragmentName;
        }

        AppLog2.logDebug("TabIndexHelperTag", "position--" + position + "--getTabName " + tabItems.get(position).navigationName);

        // Keys not listed keep the VideoTabFragment default. For example, key_video_list gives
        // VideoContainerFragment when isReviewBypassed() is true and VideoTabFragment otherwise.
        switch (tabItems.get(position).navigationKey) {
            case "key_video_page":
                tabFragmentName = VideoTabFragment.class.getName();
                break;
            case "key_youku":
                tabFragmentName = YoukuVideoListFragment.class.getName();
                break;
            case "key_video_list":
                tabFragmentName = MarketUtils.isReviewBypassed() ? "com.lannevel.box.home.video.videolist.VideoContainerFragment"
                        : VideoTabFragment.class.getName();
                break;
            case "key_discover":
                tabFragmentName = DiscoverFragment.class.getName();
                break;
            case "key_my_page":
                tabFragmentName = PersonalTabFragment.class.getName();
                break;
            case "key_task_page":
                tabFragmentName = RedTaskTabFragment.class.getName();
                break;
            case "key_h5_page":
                tabFragmentName = CardMainFragment.class.getName();
                break;
            case "key_category_page":
                tabFragmentName = "com.lannevel.box.home.category.CategoryFragment";
                break;
        }

        return tabFragmentName;
    }

    public static String getFragmentNameByIndex(int index, Bundle args) {
        String tabName;
        switch (index) {
            case 0:
                tabName = MarketUtils.isReviewBypassed() ? "com.lannevel.box.home.video.videolist.VideoContainerFragment"
                        :VideoTabFragment.class.getName();
                break;
            case 1:
                // Only index 1 writes to args, putting the lottery URL under "url", so args must
                // be non-null for that index.
                args.putString("url", Utils.lotteryUrl);
                tabName = CardMainFragment.class.getName();
                break;
            case 2:
                tabName = RedTaskTabFragment.class.getName();
                break;
            case 3:
                tabName = PersonalTabFragment.class.getName();
                break;
            // Any index outside 0 to 3, including negative values, gives the video tab.
            default:
                tabName = VideoTabFragment.class.getName();
                break;
        }

        return tabName;
    }
}
