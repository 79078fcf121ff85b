/*
 * Shows the users the current account follows, page by page, in a RecyclerView whose adapter is an
 * AutoLoadMoreAdapter wrapping an AttentionListAdapter. The footer's load-more and retry callbacks
 * call loadFollowUsers, which sends a request and passes the response to parseFollowList.
 * parseFollowList fills attentionList, advances page, and sets the footer to loading or no-more.
 * Tapping a row's follow control runs toggleFollow, which sends a follow or unfollow request,
 * flips the local state only when the server accepts it, and then announces the change on the
 * event bus.
 */
package com.lannevel.box.home.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.customview.CustomLinearLayoutManager;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.personal.adapter.AttentionListAdapter;
import com.lannevel.box.home.personal.entity.AttentionUserEntity;
import com.lannevel.box.loadmore.AutoLoadMoreAdapter;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.EventBus;
import app.core.FollowEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    /**
     * This wrapper, not adapter, is the RecyclerView's adapter, so recyclerView.getAdapter()
     * returns it, and its notifications redraw both the rows and the footer.
     */
    public AutoLoadMoreAdapter loadMoreAdapter;
    public AttentionListAdapter adapter;
    public List<AttentionUserEntity> attentionList;
    public int page = 1;
    /**
     * A page that returns fewer than this many users is treated as the last page.
     */
    public int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_attention_list_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLoadMore relies on both adapters that initViews created in onCreateView, so it must
        // run after that.
        initLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog2.logDebug("AttentionListFragment", "AttentionListFragment onResume");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * Load-more and retry both call loadFollowUsers(true). Because page only advances after a full
     * page arrives, a retry asks again for the page that failed.
     */
    public final void initLoadMore() {
        loadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppLog2.logSilent("AttentionListFragment", "onLoadMore ");
                loadFollowUsers(true);
            }

            @Override
            public void onRetry() {
                AppLog2.logSilent("AttentionListFragment", "onRetry ");
                loadFollowUsers(true);
            }
        });
        adapter.setOnAttentionClickListener(new AttentionListAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(int position) {
                toggleFollow(position);
            }
        });
    }

    public final void loadFollowUsers(final boolean loadmore) {
        // A logged-out user gets an empty list with a no-more footer and no request. The null
        // check lets calls made before initViews fall through to the request.
        if (!AccountManager.getInstance().isLoggedIn() && attentionList != null) {
            attentionList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            loadMoreAdapter.showNoMore();
            loadMoreAdapter.finishLoading();
            return;
        }
        String url = "http://test-api.example/content/user/follow_users";
        if (!loadmore) {
            page = 1;
        }
        // The footer shows loading only past the first page; page 1 comes from a refresh or the
        // very first load.
        if (page > 1) {
            loadMoreAdapter.showLoading();
        }
        RetrofitHttpManager.post(url)
                .params("page", "" + page)
                .params("count", "" + pageSize)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("AttentionListFragment", "getFollowUsers error:" + e.getMessage());
                        // The null check keeps a response arriving after the fields are cleared
                        // from throwing.
                        if (loadMoreAdapter != null) {
                            loadMoreAdapter.showError();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        parseFollowList(result, loadmore);
                    }
                });
    }

    //解析数据 非加载更多时先清空列表
    public final void parseFollowList(String result, final boolean loadmore) {
        try {
            AppLog2.logDebug("AttentionListFragment", "doSuccess result=" + result + "page=" + page);
            JSONObject jsonObject = new JSONObject(result);
            // A response whose code is not 0 is ignored: the list, page and footer keep their
            // current state.
            if (jsonObject.optInt("code") == 0) {
                if (!loadmore) {
                    attentionList.clear();
                }
                List<AttentionUserEntity> newList = AttentionUserEntity.parserData(jsonObject);
                // Notifying here still matters because a refresh may have just cleared the list,
                // and an empty page also ends paging.
                if (newList == null || newList.size() == 0) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                    loadMoreAdapter.showNoMore();
                    return;
                }
                attentionList.addAll(newList);
                AppLog2.logDebug("AttentionListFragment", "mAttentionList.size=" + attentionList.size());
                recyclerView.getAdapter().notifyDataSetChanged();
                //判断是否应该加载更多
                if (newList.size() < pageSize) {
                    // Example: with pageSize 10, a page of 7 users ends paging, while a page of
                    // exactly 10 moves page to the next number and keeps the footer in loading
                    // state.
                    loadMoreAdapter.showNoMore();
                } else {
                    page++;
                    loadMoreAdapter.showLoading();
                }
            }
        } catch (Exception e) {
            AppLog2.logError("AttentionListFragment", "doSuccess parser data error:" + e.getMessage());
        }

    }


    /**
     * action is "0" when the row is currently followed and "1" otherwise. The row's flag is
     * flipped only after a response with code 0, so a failed request leaves the screen unchanged.
     * Errors such as a position outside the list are caught and logged.
     */
    public final void toggleFollow(int position) {

        try {
            String followId = attentionList.get(position).getFollow_id();
            RetrofitHttpManager.post("http://test-api.example/content/user/follow")
                    .params("action", attentionList.get(position).isIs_follow() ? "0" : "1")
                    .params("follow_id", followId)
                    .params("from_item_id", "")
                    .execute(new SimpleCallBack<String>() {

                        @Override
                        public void onError(ApiException e) {
                            AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {

                            AppLog2.logDebug("attentionVideoOnSucceed", result);

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                if (code == 0) {
                                    // The flip comes first, so the event built below carries the
                                    // new follow state.
                                    attentionList.get(position).setIs_follow(!attentionList.get(position).isIs_follow());
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    // The event is posted on the default EventBus with the
                                    // follow_id and the new state, for whoever subscribes to
                                    // FollowEvent.
                                    FollowEvent event = new FollowEvent(11);
                                    event.value = attentionList.get(position).getFollow_id();
                                    event.isFollow = attentionList.get(position).isIs_follow();
                                    EventBus.getDefault().post(event);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            AppLog2.logError("AttentionListFragment", "attention error:" + e.getMessage());
        }
    }

    /**
     * Builds the list and both adapters; the views show whatever attentionList holds, so every
     * later update goes through this one list.
     */
    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.attention_recyler);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        attentionList = new ArrayList<AttentionUserEntity>();
        adapter = new AttentionListAdapter(getContext(), attentionList);
        loadMoreAdapter = new AutoLoadMoreAdapter(getContext(), adapter);
        recyclerView.setAdapter(loadMoreAdapter);
    }


}
