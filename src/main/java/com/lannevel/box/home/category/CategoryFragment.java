/*
 * Shows a two-pane food category browser: a vertical list of tab names on the left and a
 * three-column grid of category items on the right. loadCategories fetches all tabs once. It keeps
 * each tab's items in categoryGroups at the same index as that tab's name in leftTabNames, and
 * fills the grid with the first group. Tapping a tab swaps the grid to that tab's group, and
 * tapping a grid item sends its name to search, which fetches matching videos and opens
 * VideoCategoryActcity on them. initViews must run before loadCategories, because the callbacks
 * use the adapters, lists and overlay it creates.
 */
package com.lannevel.box.home.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.NoNetFrameLayout;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.category.search.SearchFoodActivity;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.video.lzms.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.ClickThrottle;
import app.core.Logger;
import app.core.NetworkUtils;
import app.core.StatusBarHelper;
import app.core.SmallVideoReporter;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment {

    /**
     * Set while a search request is in flight and cleared in both callbacks, so repeated taps
     * during one request start no second request.
     */
    public AtomicBoolean isSearching=new AtomicBoolean(false);
    public View rootView;
    public RecyclerView leftRecyclerView;
    public CategoryLeftAdapter leftAdapter;
    /**
     * Shared by reference with leftAdapter, so loadCategories refills this same list in place and
     * only needs a notify for the left pane to redraw.
     */
    public List<String> leftTabNames;

    /**
     * Holds one item list per tab, in server order; index i belongs to the tab named at
     * leftTabNames index i, which is how a tab click picks its grid content. Stays null until the
     * first successful load.
     */
    public List<List<CategoryListEntity.CategoryEntity>> categoryGroups;

    public RecyclerView rightRecyclerView;
    public List<CategoryListEntity.CategoryEntity> rightData;
    public CategoryRightAdapter rightAdapter;

    public NoNetFrameLayout noNetLayout;
    @Override
    public String getPageName() {
        return "p_food_category";
    }

    /**
     * Reads rootView, so it needs onCreateView to have inflated the layout first.
     */
    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarController = StatusBarHelper.with(this);
        statusBarController.statusBarColor(R.color.video_bg);
        statusBarController.statusBarDarkFont(false);
        statusBarController.titleBar(rootView.findViewById(R.id.layout_search_title));
        statusBarController.init();
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        initViews();
        loadCategories();
       return rootView;
    }

    /**
     * The overlay is shown up front when there is no network, but the request is still sent; a
     * failed request also shows the overlay.
     */
    public final void loadCategories(){
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            noNetLayout.set404Visiable(false);
        }else {
            noNetLayout.set404Visiable(true);
        }
        PostRequest request = RetrofitHttpManager.post("http://api-test.example/content/video/category_tab");
        SimpleCallBack callback = new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Logger.logDebug("CategoryFragment","loadCategory="+result);
                    // parserData logs bad JSON instead of throwing, so this can be an empty or
                    // partial list.
                    List<CategoryListEntity>  list=CategoryListEntity.parserData(result);
                    List<String> tabSss=new ArrayList<>();
                    categoryGroups=new ArrayList<>();
                    for(int i=0;i<list.size();i++){
                        tabSss.add(list.get(i).getTab_name());
                        categoryGroups.add(list.get(i).getInfo_list());
                    }
                    leftTabNames.clear();
                    leftTabNames.addAll(tabSss);
                    leftAdapter.notifyDataSetChanged();

                    // If the server returned no tabs, categoryGroups.get(0) throws here and the
                    // catch only logs it: the left list is already empty and the grid keeps what
                    // it showed before.
                    rightData.clear();
                    rightData.addAll(categoryGroups.get(0));
                    // Hands the adapter rightData, which now holds a copy of the first group;
                    // later tab clicks pass categoryGroups entries directly instead.
                    rightAdapter.setItems(rightData);

                    Logger.logDebug("CategoryFragment",leftTabNames.size()+":loadCategory:"+rightData.size());
                } catch (Exception e) {
                    Logger.logDebug("CategoryFragment","loadCategory error:"+e.getMessage());
                }
            }
            @Override
            public void onError(ApiException e) {
                noNetLayout.set404Visiable(true);
            }
        };
        request.execute(callback);
    }

    /**
     * Two gates come first, the shared click throttle and then isSearching, and only a call that
     * passes both marks a search as running. The keyword is sent as the "keyword" request
     * parameter.
     */
    public final void search(String key){
        if (ClickThrottle.shouldThrottle()) {
            return;
        }
        if(isSearching.get()){
            return;
        }
        isSearching.set(true);
        PostRequest request = RetrofitHttpManager.post("http://api-test.example/content/video/search");
        request.params("keyword",key);
        SimpleCallBack callback = new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared before parsing, so a parse failure or an empty result cannot leave
                // searching locked.
                isSearching.set(false);
                try {
                    Logger.logDebug("CategoryFragment","result="+result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray list = jsonObject.getJSONArray("data");
                    Type type = new TypeToken<List<SmallVideoEntity>>() {
                    }.getType();
                    // Gson reads the "data" array into SmallVideoEntity objects; a missing "data"
                    // key makes getJSONArray throw into the catch, so no screen opens.
                    ArrayList<SmallVideoEntity> videoList= new Gson().fromJson(list.toString(), type);
                    if(videoList==null){
                        return;
                    }
                    ArrayList<VideoAdEntity> imoVideoAdList = new ArrayList<>();
                    for (int i=0; i < videoList.size(); i++) {
                        // Each result is wrapped as a short-video entry for the player screen, in
                        // the same order, so index 0 is the first search hit.
                        VideoAdEntity videoAd = new VideoAdEntity(videoList.get(i), VideoAdEntity.SHORT_VIDEO_TYPE);
                        imoVideoAdList.add(videoAd);
                    }
                    if(videoList!=null && videoList.size()>0){
                        SmallVideoReporter.reportCategoryItemClick(videoList.get(0));
                    }
                    int initposition=0;
                    // Opens the player at the first result with the title shown; an empty result
                    // still opens it, with an empty list, and only the report is skipped.
                    VideoCategoryActcity.enterSmallVideoActivity(getActivity(), initposition, imoVideoAdList, true);
                }catch (Exception e){
                    Logger.logError("CategoryFragment","loadData error:"+e.getMessage());
                }
            }
            @Override
            public void onError(ApiException e) {
                isSearching.set(false);
                Toast.makeText(BaseApplication.getContext(),"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        };
        request.execute(callback);
    }

    public final void initViews() {
        noNetLayout=(NoNetFrameLayout) rootView.findViewById(R.id.net_frame_layout);
        leftRecyclerView = rootView.findViewById(R.id.rec_left);
        leftTabNames = new ArrayList<>();
        leftAdapter = new CategoryLeftAdapter(getActivity(), leftTabNames);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        leftRecyclerView.setLayoutManager(llm);
        leftRecyclerView.setAdapter(leftAdapter);

        rightRecyclerView = rootView.findViewById(R.id.rec_righ);
        rightData = new ArrayList<>();
        rightAdapter = new CategoryRightAdapter(getActivity(), rightData);
        // GridLayoutManager is a LinearLayoutManager subclass, so it fits this variable; 3 is the
        // column count.
        LinearLayoutManager rem = new GridLayoutManager(getActivity(), 3);
        rem.setOrientation(RecyclerView.VERTICAL);
        rightRecyclerView.setLayoutManager(rem);
        rightRecyclerView.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new CategoryLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                leftAdapter.setSelectedPosition(position);
                rightAdapter.setItems(categoryGroups.get(position));
                rightRecyclerView.scrollToPosition(0);
            }
        });
        rightData = new ArrayList<>();
        rootView.findViewById(R.id.layout_search_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logDebug("SearchFoodActivity","SearchFoodActivity layout_search_title");
                Activity activity=getActivity();
                Intent intent=new Intent(getActivity(), SearchFoodActivity.class);
                activity.startActivity(intent);
            }
        });

        rightAdapter.setOnItemClickListener(new CategoryRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                search(text);
            }
        });
    }


}
