package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tab strip of the video screens: titles over a pager, as VideoListTabFragment sets it up. */
@RunWith(RobolectricTestRunner.class)
public class CommonNavigatorTest {
    private static final int NORMAL = Color.parseColor("#ffa2a2a2");
    private static final int SELECTED = Color.parseColor("#ff43474d");

    private final List<String> titles = Arrays.asList("Following", "For you");
    private ViewPager pager;
    private CommonNavigator navigator;
    private LinePagerIndicator line;

    private void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(activity);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        activity.setContentView(root);

        navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                line = new LinePagerIndicator(context);
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineWidth(20);
                line.setLineHeight(3);
                line.setColors(Color.RED);
                return line;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTextView title = new ColorTextView(context);
                title.setNormalColor(NORMAL);
                title.setSelectedColor(SELECTED);
                title.setText(titles.get(index));
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }
        });
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, pager);
        ShadowLooper.idleMainLooper();
    }

    private ColorTextView title(int index) {
        return (ColorTextView) navigator.titleContainer.getChildAt(index);
    }

    @Test
    public void theSelectedPageShowsInItsTitleAndLine() {
        setUp();
        assertEquals("Following", title(0).getText().toString());
        assertEquals("For you", title(1).getText().toString());
        assertEquals(SELECTED, title(0).getCurrentTextColor());
        assertEquals(NORMAL, title(1).getCurrentTextColor());
        assertEquals(title(0).getLeft() + title(0).getWidth() / 2f, line.lineRect.centerX(), 1f);

        title(1).performClick();
        // The pager scrolls to the page over a few hundred milliseconds, a step each frame.
        for (int frame = 0; frame < 60 && pager.getScrollX() != pager.getWidth(); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        assertEquals(1, pager.getCurrentItem());
        assertEquals(NORMAL, title(0).getCurrentTextColor());
        assertEquals(SELECTED, title(1).getCurrentTextColor());
        assertEquals(title(1).getLeft() + title(1).getWidth() / 2f, line.lineRect.centerX(), 1f);
        assertTrue(line.lineRect.width() > 0);
    }

    @Test
    public void halfwayThroughASwipeTheLineIsBetweenTheTitles() {
        setUp();
        navigator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        navigator.onPageScrolled(0, 0.5f, 0);
        float middle = (title(0).getLeft() + title(0).getWidth() / 2f + title(1).getLeft() + title(1).getWidth() / 2f) / 2;
        assertEquals(middle, line.lineRect.centerX(), 1f);
        assertEquals(ColorUtils.blendColor(0.5f, NORMAL, SELECTED), title(1).getCurrentTextColor());
    }
}
