/*
 * Runs the short-video search screen. A text field switches between three panels: a history tag
 * list, a suggested-keyword list and a result list, plus an empty-state layout and a loading bar.
 * Non-empty typing requests suggestions while searchAllowed is true. A search posts the field's
 * text, stores the keyword in SearchHistory and turns the returned "data" array into VideoAdEntity
 * rows. A search starts from the IME search key, the confirm button, a history tag, a suggestion
 * tap or a keyword from the intent. performSearch clears searchAllowed, and the search response or
 * error sets it back. onCreate must read the intent before setupListeners, because setupListeners
 * uses initialKeyword to pick the first state.
 */
package com.lannevel.box.home.category.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.home.category.VideoCategoryActcity;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AppLog2;
import app.core.EventBus;
import app.core.EventTracker2;
import app.core.IntBox;
import app.core.SearchHistory;
import app.core.Subscribe;
import app.core.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFoodActivity extends AppBoxBaseActivity {

    /**
     * Result rows shown by foodAdapter. showSearchResults creates the list and refills it in
     * place, because the adapter and the player screen opened on item click hold this same
     * instance.
     */
    public List<VideoAdEntity> videoList;
    public SearchFoodAdapter foodAdapter;
    /**
     * Suggestion strings shown by keywordAdapter. The list is null until the first
     * showRecommendKeywords call, and each suggestion response clears and refills it in place.
     */
    public List<String> keywordList;

    public EditText keywordEdit;
    public LinearLayout historyLayout;
    public RecyclerView foodListView;
    public RecyclerView keywordListView;
    // 用来显示关键字列表的控件
    public SearchKeylistAdapter keywordAdapter;
    public LabelsView labelsView;
    public ProgressBar loadingBar;
    // 用来存储搜索历史的缓存类
    public SearchHistory historyStore;
    // 初始关键字
    public String initialKeyword;
    /**
     * Copy of the edit text, updated by afterTextChanged on each change, including the text set by
     * code from tags, suggestions and the initial keyword. performSearch reads it to choose a
     * branch and to record history.
     */
    public String keyword;
    public ImageView clearKeywordIcon;
    public TextView confirmView;
    public LinearLayout emptyLayout;


    /**
     * History entries copied from historyStore by refreshSuggestions and handed to labelsView as
     * tags.
     */
    public ArrayList<String> mSuggestions = new ArrayList<>();

    // 输入变化时是否请求推荐关键字
    public boolean searchAllowed = true;


    /**
     * Intent extra read by readIntentKeyword. A non-empty value makes the page open straight into
     * a search for it instead of the history state.
     */
    public static final String SEARCH_KEY = "search_keyword";
    @Override
    public String getPageId() {
        return "p_search_food";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);

        readIntentKeyword();
        initViews();
        setupListeners();
        // Paired with unregister in onDestroy, and lets onMessageEvent receive IntBox events while
        // the page exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 读取Intent传递过来的关键字
     */
    public final void readIntentKeyword() {
        // Without an intent initialKeyword stays null, so setupListeners starts in the history
        // state.
        if (getIntent() != null) {
            initialKeyword = getIntent().getStringExtra(SEARCH_KEY);
        }
    }

    /**
     * 初始化所有View
     */
    public final void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.layout_search_empty);
        clearKeywordIcon = (ImageView) findViewById(R.id.ic_clean_search);
        keywordEdit = (EditText) findViewById(R.id.et_search_key);
        confirmView = (TextView) findViewById(R.id.tv_search_conform);
        findViewById(R.id.search_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.iv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != historyStore) {
                            historyStore.clearSearchHistory();
                        }
                        // Runs after clearing, so refreshSuggestions rereads the now empty history
                        // and updates the tags and the clear button.
                        showHistoryState();
                        ToastUtils.showToast(BaseApplication.getContext(), "删除成功", Toast.LENGTH_LONG);

            }
        });
        historyLayout = (LinearLayout) findViewById(R.id.layout_history);
        foodListView = (RecyclerView) findViewById(R.id.lv_search_food_list);
        keywordListView = (RecyclerView) findViewById(R.id.lv_search_key_list);
        labelsView = (LabelsView) findViewById(R.id.tag_key_words);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        // Created here before any listener can fire. refreshSuggestions and performSearch use it
        // without a null check.
        historyStore = new SearchHistory();

        keywordEdit.setFocusable(true);
        keywordEdit.setFocusableInTouchMode(true);
        // Focus is taken now so the delayed showSoftInput below opens the keyboard for this field.
        keywordEdit.requestFocus();

        /**
         * 延迟200毫秒弹出软键盘
         */
        Timer timer = new Timer();
        // Runs once, 200 ms later, on the Timer's own thread rather than the main thread. The
        // timer is cancelled once the task has run.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(keywordEdit, 0);
                timer.cancel();
            }
        }, 200);

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // 清空关键字
        clearKeywordIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText("") also fires the text watcher, whose empty branch hides this icon and
                // returns to the history state.
                keywordEdit.setText("");
                clearKeywordIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置各个控件上的监听器
     */
    public final void setupListeners() {

        keywordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    clearKeywordIcon.setVisibility(View.VISIBLE);
                    // A false flag skips the suggestion request. A tag tap clears it just before
                    // setting the text, and performSearch clears it while a search is running.
                    if (searchAllowed) {
                        showRecommendKeywords(keyword);
                    }
                } else {
                    clearKeywordIcon.setVisibility(View.GONE);
                    // Empty text always returns to the history panel, which also empties the
                    // result and suggestion lists.
                    showHistoryState();
                }

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        // 根据keyword的点的标签进入搜索内容
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Cleared before setText so the watcher does not open the suggestion panel for the
                // tag's text. performSearch keeps it false until the response.
                searchAllowed = false;
                keywordEdit.setText(data.toString());
                keywordEdit.setSelection(keywordEdit.getText().length());
                performSearch();
            }
        });
        // 根据初始关键字显示不同的状态
        if (TextUtils.isEmpty(initialKeyword)) {
            showHistoryState();
        } else {
            keywordEdit.setText(initialKeyword);
            keywordEdit.setSelection(keywordEdit.getText().length());
            performSearch();
        }
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        // peekDecorView gives null before the window's decor exists, and then there is no keyboard
        // to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 根据关键字进行搜索
     */
    public final void performSearch() {
        // Checks the field itself. An empty field only shows a toast and sends no request.
        if (TextUtils.isEmpty(keywordEdit.getText().toString())) {
            Toast.makeText(BaseApplication.getContext(), "请输入搜索关键字", Toast.LENGTH_LONG).show();
        } else {
            searchAllowed = false;
            hideKeyboard();
            loadingBar.setVisibility(View.VISIBLE);
            // If the field has text but keyword is empty, the search is undone. Suggestions are
            // allowed again, the loader is hidden, history is shown and the result adapter is
            // detached.
            if (TextUtils.isEmpty(keyword)) {
                searchAllowed = true;
                loadingBar.setVisibility(View.GONE);
                showHistoryState();
                foodListView.setAdapter(null);
            } else {
                foodListView.setVisibility(View.VISIBLE);
                keywordListView.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                // The request is started before the history entry is added, so the keyword is
                // recorded whether or not the search succeeds.
                searchVideos();
                historyStore.addSearchHistory(keyword);
            }

        }
    }

    /**
     * 显示搜索历史等的控件
     */
    public final void showHistoryState() {
        // Lists are cleared in place and their adapters notified, because each adapter holds the
        // same list instance. The null checks cover a search or suggestion list that was never
        // created.
        historyLayout.setVisibility(View.VISIBLE);
        if (videoList != null) {
            videoList.clear();
            foodAdapter.notifyDataSetChanged();
        }
        foodListView.setVisibility(View.GONE);
        if (keywordList != null) {
            keywordList.clear();
            keywordAdapter.notifyDataSetChanged();
        }
        keywordListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // 读取搜索历史记录，显示到标签控件里
        refreshSuggestions();
    }

    /**
     * Posts the current edit-field text, not the keyword field. On success the "data" array goes
     * to showSearchResults, and a network error or parse failure goes to showSearchFailed.
     */
    public final void searchVideos() {

        // Logged for each request, including reruns triggered by onMessageEvent.
        EventTracker2.trackEvent("do_search_click", null);



        PostRequest request = RetrofitHttpManager.post("http://api-test.example/content/video/search")
                .params("keyword", keywordEdit.getText().toString());

                request.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Set back on both success and error so later typing requests suggestions
                        // again.
                        searchAllowed = true;
                        AppLog2.logDebug("SearchFoodActivity", "getSearchData E OnSucceed:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only the "data" array is read. A missing array throws and is logged,
                            // and the empty state is shown.
                            JSONArray array = object.getJSONArray("data");
                            // Gson maps the JSON array straight into SmallVideoEntity objects, and
                            // showSearchResults wraps them for the adapter.
                            List<SmallVideoEntity> videoEntities = new Gson().fromJson(array.toString(),
                                    new TypeToken<List<SmallVideoEntity>>() {
                                    }.getType());
                            if (videoEntities == null)
                                return;
                            showSearchResults(videoEntities);

                        } catch (Exception exception) {
                            AppLog2.logError("SearchFoodActivity", "loadData error:" + exception.getMessage());
                            // A malformed body leads to the same empty state as a network error.
                            showSearchFailed();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        searchAllowed = true;
                        showSearchFailed();
                    }
                });

    }

    /**
     * Hides the loader and results and shows the empty layout. The history and suggestion panels
     * keep their current visibility.
     */
    private void showSearchFailed() {
        loadingBar.setVisibility(View.GONE);
        foodListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 根据关键字请求远程服务器，看有没有有关的关键字
     */
    public final void requestRecommendKeywords(String keyword) {

        // Sends the typed text to the recommendation endpoint. Each successful response replaces
        // the whole suggestion list.
        PostRequest request = RetrofitHttpManager.post("http://api-test.example/content/video/search_recommend")
                .params("keyword", keyword);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //  得到关键字列表
                    JSONObject rootObj = jsonObject.optJSONObject("data");
                    JSONArray array = rootObj.optJSONArray("keyword_list");

                    List<String> keywords = GsonUtils.fromJson(array.toString(), new TypeToken<List<String>>() {
                    }.getType());

                    // 准备list集合数据源
                    if (null == keywordList) {
                        keywordList = new ArrayList<>();
                    }
                    keywordList.clear();
                    keywordList.addAll(keywords);

                    // 刷新关键字列表
                    keywordAdapter.setKeyword(keyword);
                    keywordAdapter.notifyDataSetChanged();

                    // Switches to the keyword list only if the page is still showing it when the
                    // response arrives.
                    if (keywordListView.getVisibility() == View.VISIBLE) {
                        foodListView.setVisibility(View.GONE);
                        keywordListView.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

            }

            // Errors are ignored, so the panel keeps the previous suggestions.
            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * 刷新搜索建议，即搜索历史记录
     */
    public final void refreshSuggestions() {
        // The history array is fetched again for the check, the loop bound and each element. A
        // null history leaves mSuggestions empty.
        if (historyStore.getSearchHistory() != null) {
            mSuggestions.clear();
            for (int i = 0; i < historyStore.getSearchHistory().length; i++) {
                mSuggestions.add(historyStore.getSearchHistory()[i]);
            }
        } else {
            mSuggestions.clear();
        }
        AppLog2.logDebug("mSuggestions.size()", "mSuggestions.size()=" + mSuggestions.size());
        //判断清楚历史记录按钮是否显示
        if (mSuggestions.size() <= 1) {
            findViewById(R.id.iv_clear_history).setVisibility(View.GONE);
            for (int i = 0; i < mSuggestions.size(); i++) {
                if (TextUtils.isEmpty(mSuggestions.get(i))) {
                    findViewById(R.id.iv_clear_history).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_clear_history).setVisibility(View.VISIBLE);
                }
            }
        } else {
            findViewById(R.id.iv_clear_history).setVisibility(View.VISIBLE);
        }

        // Replaces all tags with the current history entries, and an empty list shows no tags.
        labelsView.setLabels(mSuggestions);
    }


    /**
     * Wraps each SmallVideoEntity as a SHORT_VIDEO_TYPE VideoAdEntity and refills videoList. The
     * adapter and layout manager are built on the first call, and later calls only notify. It then
     * shows either the list or the empty state.
     */
    public final void showSearchResults(List<SmallVideoEntity> foods) {
        if (null == videoList) {
            videoList = new ArrayList<>();
        }

        if (foods != null) {
            List<VideoAdEntity> foodList = new ArrayList<>();
            for (int i = 0; i < foods.size(); i++) {
                VideoAdEntity videoAdEntity = new VideoAdEntity(foods.get(i), VideoAdEntity.SHORT_VIDEO_TYPE);
                foodList.add(videoAdEntity);
            }
            // Refilled in place so the adapter, which holds this instance, shows the new rows
            // after notifyDataSetChanged.
            videoList.clear();
            videoList.addAll(foodList);
        }
        AppLog2.logDebug("SearchFoodActivity", "videoList.size=" + foods.size());
        if (null == foodAdapter) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            foodListView.setLayoutManager(manager);
            foodAdapter = new SearchFoodAdapter(this, videoList);
            foodListView.setAdapter(foodAdapter);
            foodAdapter.setItemClickListener(new SearchFoodAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int posion) {

                    // Opens the player at the tapped position with the full result list. videoList
                    // is created as an ArrayList in this method, which the cast relies on.
                    VideoCategoryActcity.enterSmallVideoActivity(SearchFoodActivity.this,
                            posion,
                            (ArrayList<VideoAdEntity>)videoList,
                            true);
                }
            });
        } else {
            foodAdapter.notifyDataSetChanged();
        }
        keywordListView.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        // An empty "data" array gives zero rows, so "do_search_empty" is tracked and the empty
        // layout replaces the list.
        if (videoList.size() == 0) {
            EventTracker2.trackEvent("do_search_empty",null);
            foodListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            foodListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the suggestion panel at once, before the request returns, so the visibility
     * check in the response handler normally passes. The adapter and its click handling are
     * created on first use.
     */
    public final void showRecommendKeywords(String keyword) {
        historyLayout.setVisibility(View.GONE);
        foodListView.setVisibility(View.GONE);
        keywordListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (keywordAdapter == null) {
            keywordList = new ArrayList<>();
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            keywordListView.setLayoutManager(manager);
            keywordAdapter = new SearchKeylistAdapter(this, keywordList);
            keywordListView.setAdapter(keywordAdapter);
            keywordAdapter.setKeywordClickListener(new SearchKeylistAdapter.OnKeywordClickListener() {
                @Override
                public void onKeywordClick(int position) {
                    if ((null == keywordList)||(position>keywordList.size())) {
                        return;
                    }
                    // This setText fires the watcher while searchAllowed may be true, which starts
                    // a suggestion request. performSearch then hides the suggestion panel, so that
                    // response only refreshes the list and does not show it.
                    keywordEdit.setText(keywordList.get(position));
                    keywordEdit.setSelection(keywordEdit.getText().length());
                    performSearch();
                }
            });
        }
        requestRecommendKeywords(keyword);
    }

    /**
     * Delivered on the main thread. A value of 1 reruns the search with the field's current text,
     * and other values are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntBox msg) {
        AppLog2.logDebug("discover", "LikeCountRefresh=" + msg.value);
        if (msg.value == 1) {

            searchVideos();
        }
    }
}
