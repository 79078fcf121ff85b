/*
 * Pages a list of fragments and lets the pager notice when fragments are added, removed or
 * reordered in that list. Each fragment is keyed by its hashCode, and two maps from that key to a
 * position string are rebuilt from the list. One is rebuilt before the base notifyDataSetChanged
 * and one after, so while the base class asks getItemPosition, the cached map still holds the old
 * layout and the item map holds the new one.
 */
package com.lannevel.box.home.video.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lannevel.box.fragment.BaseFragment;

import java.util.List;

/**
 * 类描述：BaseFragmentPagerAdapter FragmentPagerAdapter的基类，解决动态添加/移除问题
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference: the caller edits this list and then calls notifyDataSetChanged.
     */
    private List<BaseFragment> fragments;
    //判断fragment是否需要重新加载
    private SparseArray<String> cachedPositions;
    private SparseArray<String> itemPositions;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.itemPositions = new SparseArray<>();
        this.cachedPositions = new SparseArray<>();
        // Both maps are filled here from the list as it is at construction, and again on each
        // notifyDataSetChanged.
        refreshItemPositions();
        refreshCachedPositions();
    }

    @Override
    public void notifyDataSetChanged() {
        refreshItemPositions();
        // The order matters: while the base class calls getItemPosition, itemPositions must
        // already hold the new layout and cachedPositions the old one; refreshing cachedPositions
        // first would make every remaining fragment look unchanged.
        super.notifyDataSetChanged();
        refreshCachedPositions();
    }

    private void refreshItemPositions() {
        itemPositions.clear();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            // The long id from getItemId is narrowed back to the int hashCode it came from, so it
            // matches object.hashCode in getItemPosition.
            itemPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    private void refreshCachedPositions() {
        cachedPositions.clear();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            cachedPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment not in the list at the last refresh gets POSITION_NONE, so the pager drops its
        // page.
        int hashcode = object.hashCode();
        if (cachedPositions.get(hashcode) == null)
            return POSITION_NONE;
        int size = itemPositions.size();
        for (int i = 0; i < size; i++) {
            int tempKey = itemPositions.keyAt(i);
            if (tempKey == hashcode) {
                String cachePosition = cachedPositions.get(hashcode);
                String currentPosition = itemPositions.get(tempKey);
                //如果key相同但绑定的位置不同，认为刷新
                return cachePosition.equals(currentPosition) ? POSITION_UNCHANGED : POSITION_NONE;
            }
        }
        return POSITION_NONE;
    }
}
