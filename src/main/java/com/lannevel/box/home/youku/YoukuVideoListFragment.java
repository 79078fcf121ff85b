/*
 * Shows a vertical video feed under a header that holds cash and coin balances and links to the
 * income and withdrawal screens. createPresenter must run before createAdapter, because the
 * adapter reads items from the page loader that createPresenter stores. The loader posts page and
 * count as JSON and parses the reply into items. A scroll listener starts the first fully visible
 * player once scrolling stops. The fragment registers an account listener in onCreateView and
 * removes it in onDestroyView, and updateAccountInfo reloads both the list and the balances.
 * Pausing releases the players, and resuming rebinds the row stored in pendingRefreshPosition when
 * one is set.
 */
package com.lannevel.box.home.youku;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.account.WithDrawActivity;
import com.lannevel.box.base.baseadapter.BaseRecyclerViewAdapter;
import com.lannevel.box.base.basefragment.BaseRecyclerViewFragment;
import com.lannevel.box.base.baseloader.ILoadingView;
import com.lannevel.box.home.income.IncomeActivity;
import com.video.lzms.R;

import java.util.List;

import app.core.AccountManager;
import com.lannevel.box.BaseApplication;
import app.core.AppLog2;
import app.core.ItemListBase;
import app.core.LoginHelper;
import app.core.PageLoader;
import app.core.StatusBarHelper;
import app.core.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class YoukuVideoListFragment extends BaseRecyclerViewFragment implements AccountManager.AccountListener {

    public DataLoader dataLoader;
    public TextView coinNumView;
    public LinearLayout withdrawLayout;
    public TextView goWithdrawView;
    public TextView cashNumView;
    /**
     * -1 means no row is waiting; onResume rebinds a stored position once and then resets it to
     * -1.
     */
    public int pendingRefreshPosition = -1;
    /**
     * Passed to the loader's constructor as its page size.
     */
    public int pageSize = 20;

    @Override
    public void initImmersionBar() {
        StatusBarHelper.with(this).init();
    }

    @Override
    public void onTopContainerCreated(RelativeLayout topContainer) {
        super.onTopContainerCreated(topContainer);
        shapeVisible = true;
        // The layout is inflated without a parent, so its root layout params are not applied
        // before it is added to the top container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.yk_fragment_top_header, null);
        topContainer.addView(contentView);
        initHeaderViews(contentView);
    }

    @Override
    public ItemListBase createPresenter() {
        // Stored in a field because createAdapter reads it. Pull refresh is off and load-more is
        // on.
        dataLoader = new DataLoader(false, true, pageSize);
        return dataLoader;
    }

    @Override
    public BaseRecyclerViewAdapter createAdapter() {
        return new YoukuVideoListAdapter(getContext(), dataLoader);
    }

    @Override
    public boolean hasMoreData() {
        // Always true, so the end of the list is never signalled here; an empty page only produces
        // a toast in parseResponse.
        return true;
    }

    @Nullable
    @Override
    public ILoadingView createLoadingView() {
        return null;
    }

    @Nullable
    @Override
    public View createEmptyView() {
        return null;
    }

    @Override
    public void configureRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        setupScrollListeners(recyclerView);
    }

    public final void setupScrollListeners(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // A new listener instance is made per call, so calling this twice on one RecyclerView
            // would attach two.
            AutoPlayScrollListener scrollListener = new AutoPlayScrollListener();
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            });
        }
    }


    public final void refreshBalance() {
        // The header views exist only after initHeaderViews has run, so an earlier call returns
        // without changing anything.
        if (cashNumView == null || coinNumView == null) {
            return;
        }
        // Cash is shown with a 元 suffix and coins as a bare number.
        cashNumView.setText(AccountManager.getInstance().getCashBalance() + "元");
        coinNumView.setText(AccountManager.getInstance().getGoldCoins() + "");
    }

    public final void initHeaderViews(View contentView) {
        goWithdrawView = contentView.findViewById(R.id.tv_go_withdraw);
        withdrawLayout = contentView.findViewById(R.id.layout_withdraw);
        cashNumView = contentView.findViewById(R.id.tv_cash_num);
        coinNumView = contentView.findViewById(R.id.tv_coin_num);

        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both header actions need a logged-in account; a logged-out user gets the login
                // dialog instead.
                if (AccountManager.getInstance().isLoggedIn()) {
                    IncomeActivity.enterIncomeActivity();
                } else {
                    LoginHelper.showLoginDialog(getActivity());
                }
            }
        });

        goWithdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), WithDrawActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    LoginHelper.showLoginDialog(getActivity());
                }
            }
        });
        // Fills in the balances as soon as the views are found.
        refreshBalance();
    }

    @Override
    public void accountStateChange() {
        // Only raises the inherited flag; nothing else happens at the moment of the change.
        isAccountStateChange = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the base view is created and removed in onDestroyView, so each view
        // lifetime registers once.
        AccountManager.getInstance().addAccountListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().removeAccountListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops video playback whenever the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rebind needs the fragment to be user-visible, a stored position and an adapter. The
        // position is then cleared, so each stored position is rebound once.
        if (getUserVisibleHint() && pendingRefreshPosition != -1 && adapter != null) {
            adapter.notifyItemChanged(pendingRefreshPosition);
            pendingRefreshPosition = -1;
        }
    }

    @Override
    public void updateAccountInfo() {
        // Restarts loading of the list, then rereads the balances.
        startRefresh();
        refreshBalance();
    }

    /**
     * Records the visible range on each scroll. When scrolling stops, it starts the first attached
     * child whose player is fully on screen. It is static and keeps no reference to the fragment.
     */
    public static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        public int firstVisiblePosition = 0;
        public int lastVisiblePosition = 0;
        /**
         * Last minus first visible position from the latest onScrolled; all three fields stay 0
         * before any scroll.
         */
        public int visibleCount = 0;
        public AutoPlayScrollListener() {
        }

        /**
         * 自动播放视频
         */
        public final void autoPlayVideo(RecyclerView recyclerView, ScrollAction action) {

            Log.d("YoukuVideoListFragment", " autoPlayVideo");

            // Checks children 0 to visibleCount. visibleCount is last minus first: first 2 and
            // last 4 give 2, so all three visible children are checked. With a single visible
            // row, or before any onScrolled, child 0 is checked.
            for (int i = 0; i <= visibleCount; i++) {
                Log.d("YoukuVideoListFragment", " autoPlayVideo" + i);
                // getChildAt indexes attached children, not adapter positions, so index 0 is the
                // topmost attached row.
                if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.JZVideoPlayerStandard) != null) {
                    YoukuVideoPlayer player = recyclerView.getChildAt(i).findViewById(R.id.JZVideoPlayerStandard);

                    Rect rect = new Rect();
                    player.getLocalVisibleRect(rect);
                    int videoheight = player.getHeight();
                    // A player counts only when its visible rect starts at its own top and reaches
                    // its full height; a player clipped at either edge is skipped.
                    if (rect.top == 0 && rect.bottom == videoheight) {
                        Log.d("YoukuVideoListFragment", " autoPlayVideo rect");
                        //rect.bottom - r.top 得到的是 在显示范围的高度 ，如果是全部显示则和本身的高度一致
                        handleVideo(action, player);
                        // Returns after the first match, so at most one player is acted on per
                        // call.
                        return;
                    }
                }

            }

        }

        /**
         * 具体执行动作
         */
        public final void handleVideo(ScrollAction action, YoukuVideoPlayer player) {
            Log.d("YoukuVideoListFragment", "handleVideo: ");
            switch (action) {
                case TAG_AUTO_PLAY_VIDEO:
                    // A player that is already playing or preparing is left alone, so repeated
                    // idle events do not restart it.
                    if (player.state != Jzvd.STATE_PLAYING && player.state != Jzvd.STATE_PREPARING) {
                        player.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    // Pausing is done by simulating a click on the start button, and it is skipped
                    // for a player already in the pause state.
                    if (player.state != Jzvd.STATE_PAUSE) {
                        player.startButton.performClick();
                    }
                    break;
            }

        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:  // 停止滑动
                    Log.d("YoukuVideoListFragment", " SCROLL_STATE_IDLE");
                    // Only the idle state triggers auto play; dragging and settling do nothing.
                    autoPlayVideo(recyclerView, ScrollAction.TAG_AUTO_PLAY_VIDEO);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                firstVisiblePosition = manager.findFirstVisibleItemPosition();
                lastVisiblePosition = manager.findLastVisibleItemPosition();

                // When nothing is visible both finders return RecyclerView.NO_POSITION (-1), so
                // the difference is 0 and only child 0 is checked.
                visibleCount = lastVisiblePosition - firstVisiblePosition;
            }
        }
        public enum ScrollAction {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }
    }

    /**
     * Pages through the feed by building each page's POST request and parsing the reply into
     * items. Failures are reported with a toast. Any change notification redraws the whole list.
     */
    public class DataLoader extends PageLoader<YoukuData> {
        public DataLoader(boolean pullRefresh, boolean loadMore, int pageSize) {
            super(pullRefresh, loadMore, pageSize);
        }

        @Override
        public void notifyRange(int position, int count, int type) {
            // Position, count and type are ignored. The full refresh rebinds every visible row, so
            // position 0, if it is rebound, starts its video again.
            YoukuVideoListFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadFailed(int reason, String errorMessage) {
            // The reason and message are ignored.
            ToastUtils.showToast(BaseApplication.getContext(), "请重试!", Toast.LENGTH_SHORT);
        }

        @Override
        public List<YoukuData> parseResponse(JSONObject resultObject) {

            AppLog2.logDebug("JSONObject", resultObject.toString());
            // optInt yields 0 when code is missing or not a number, so such replies take the error
            // branch; only code 1 is parsed.
            int code = resultObject.optInt("code");
            String msg = resultObject.optString("msg");
            List<YoukuData> data = null;
            if (code == 1) {

                String s = resultObject.optString("data");
                AppLog2.logDebug("parseData", s);
                // The data field is read as text and deserialized into a list through the
                // TypeToken's generic type.
                data = (List<YoukuData>) GsonUtils.fromJson(s, new TypeToken<List<YoukuData>>() {
                }.getType());

                // A null or empty page shows the no-more-data toast but is still returned as is.
                if (data == null || data.size() == 0) {
                    ToastUtils.showToastRes(BaseApplication.getContext(), R.string.no_more_data, Toast.LENGTH_SHORT);
                }

            } else {
                // Any other code shows the server's msg and leaves the result null.
                ToastUtils.showToast(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
            }

            return data;
        }

        @Override
        public PostRequest buildRequest(final int page, int count) {
            AppLog2.logDebug("YoukuVideoListFragment", "getResponseBodyCall page=" + page + "   count=" + count);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                // For example, page 2 with count 20 produces a JSON object holding page 2 and
                // count 20, sent as a UTF-8 JSON body.
                jsonObject.put("page", page);
                jsonObject.put("count", count);
                String json = jsonObject.toString();
                Log.d("YoukuVideoListFragment", "getResponseBodyCall: " + json);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

                return RetrofitHttpManager.post("https://api.shortclips.example/short_video/list")
                        .requestBody(body);
            } catch (JSONException e) {
                e.printStackTrace();
                // After the stack trace is printed, the method returns null instead of a request.
                return null;
            }
        }
    }

}
