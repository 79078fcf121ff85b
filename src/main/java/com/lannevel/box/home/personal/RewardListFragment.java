/*
 * Shows a list of videos in a three-column grid, fetched page by page from the server and appended
 * as the user scrolls. initViews must run before initListeners, because the listeners are attached
 * to the adapters it creates, and onCreateView and onViewCreated keep that order. loadData posts
 * the page number and pageSize. On success, parseResponse fills the shared mVideoList, refreshes
 * the grid and tells the load-more wrapper whether another page exists. Tapping an item wraps the
 * whole list into VideoAdEntity objects and opens SmallVideoActivity at that position.
 */
package com.lannevel.box.home.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.customview.SpaceItemDecoration;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.personal.adapter.RewardListAdapter;
import com.lannevel.box.home.video.SmallVideoActivity;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.loadmore.AutoLoadMoreAdapter;
import com.video.lzms.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardListFragment extends BaseFragment {
    private static final String TAG = "RewardListFragment";
    public RewardListAdapter mAdapter;
    public AutoLoadMoreAdapter mLoadMoreAdapter;
    public RecyclerView recyclerView;
    /**
     * Backing list handed to RewardListAdapter in initViews. It is cleared and appended in place,
     * and each change is followed by notifyDataSetChanged on the grid's adapter.
     */
    public List<SmallVideoEntity> mVideoList;
    /**
     * Next page to request, counting from 1. It is reset to 1 on a fresh load and advanced only
     * after a full page arrives.
     */
    public int page = 1;
    /**
     * Items per request, and a response shorter than this is taken as the last page. With three
     * columns, nine items fill three rows.
     */
    public int pageSize = 9;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.person_reward_list_fragment, container, false);
        initViews(rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug(TAG, "RewardListFragment onResume");

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapters built in initViews already exist here.
        initListeners();
    }

    public final void initListeners() {
        mLoadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Logger.logSilent("devlog", "onLoadMore ");
                // Appends at the current value of page rather than restarting from the first page.
                loadData(true);
            }

            @Override
            public void onRetry() {
                Logger.logSilent(TAG, "onRetry ");
                loadData(true);
            }
        });
        mAdapter.setOnItemClickListener(new RewardListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList<VideoAdEntity> videoAdList = new ArrayList<>();

                // Every loaded video is converted, not just the tapped one, so position indexes
                // into this list in the same order as the grid.
                for (int i = 0; i < mVideoList.size(); i++) {
                    VideoAdEntity videoAdEntity = new VideoAdEntity(mVideoList.get(i), VideoAdEntity.SHORT_VIDEO_TYPE);
                    videoAdList.add(videoAdEntity);
                }

                SmallVideoActivity.enterSmallVideoActivity(getActivity(), position, videoAdList, "reward_list");

            }
        });
    }

    public final void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.reward_recyler);
        RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.grid_space)));
        mVideoList = new ArrayList<>();
        mAdapter = new RewardListAdapter(getContext(), mVideoList);
        // The load-more wrapper is what the RecyclerView shows, so recyclerView.getAdapter()
        // elsewhere returns it rather than mAdapter.
        mLoadMoreAdapter = new AutoLoadMoreAdapter(getContext(), mAdapter);
        recyclerView.setAdapter(mLoadMoreAdapter);

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    // isLoadMore == false starts again from the first page
    public final void loadData(boolean isLoadMore) {
        // When logged out, the list is emptied and the footer set to no-more without sending any
        // request. The mVideoList null check skips this branch before initViews has run.
        if (!AccountManager.getInstance().isLoggedIn() && mVideoList != null) {
            mVideoList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            mLoadMoreAdapter.showNoMore();
            mLoadMoreAdapter.finishLoading();
            return;
        }

        if (!isLoadMore) {
            page = 1;
        }

        // The footer spinner is shown only for later pages, so the first page loads without it.
        if (page > 1) {
            mLoadMoreAdapter.showLoading();
        }

        // page and count are sent as string form parameters, for example page "2" and count "9".
        PostRequest postRequest = (PostRequest) RetrofitHttpManager.post("http://staging.example/content/video/like/list").params("page",
                "" + page).params("count", "" + pageSize);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.logDebug(TAG, "getLikeUsers error:" + e.getMessage());

                // A null check guards showError for the case where the adapter was never created.
                if (mLoadMoreAdapter != null) {
                    mLoadMoreAdapter.showError();
                }
            }

            @Override
            public void onSuccess(String response) {
                // isLoadMore is carried into parsing so that a fresh load replaces the list
                // instead of appending to it.
                parseResponse(response, isLoadMore);
            }
        });
    }

    public final void parseResponse(String result, boolean isLoadMore) {
        try {
            Logger.logDebug(TAG, "doSuccess result=" + result + "page=" + page);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // Only code 0 is handled, and any other code leaves the list, page and footer
            // unchanged.
            if (code == 0) {
                // Clearing happens only after a successful response, so a failed refresh keeps the
                // old items on screen.
                if (!isLoadMore) {
                    mVideoList.clear();
                }
                JSONObject response = new JSONObject(result);
                JSONArray data = response.getJSONArray("data");
                Type type = new TypeToken<List<SmallVideoEntity>>() {
                }.getType();
                List<SmallVideoEntity> videoEntities = new Gson().fromJson(data.toString(), type);
                // An empty page refreshes the grid, which matters after a clear, and ends paging
                // without advancing page.
                if (videoEntities == null || videoEntities.size() == 0) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                    mLoadMoreAdapter.showNoMore();
                    return;
                }
                mVideoList.addAll(videoEntities);
                Logger.logDebug(TAG, "mVideoList.size=" + mVideoList.size());
                recyclerView.getAdapter().notifyDataSetChanged();

                // For example, if page 2 returns 9 items, page becomes 3 and another load can
                // follow. If it returns 4 items, no-more is shown and page stays 2.
                if (videoEntities.size() < pageSize) {
                    mLoadMoreAdapter.showNoMore();
                } else {
                    ++page;
                    mLoadMoreAdapter.showLoading();
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, "doSuccess parser data error:" + e.getMessage());
            if (mLoadMoreAdapter != null) {
                mLoadMoreAdapter.showError();
            }
        }
    }
}
