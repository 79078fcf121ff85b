/*
 * Shows one page-by-page list of account balance entries, either cash or gold coin depending on
 * the coin type passed to newInstance. Loading starts from page 1 once the view is created, again
 * whenever AccountManager reports updated account info, and continues with the next page when
 * scrolling stops at the last row. Every request goes through requestData, and its response goes
 * to handleIncomeDetail, which either replaces or extends accountList before advancing page. The
 * fields page, loading and accountList are shared by the scroll listener, the account listener and
 * the HTTP callbacks.
 */
package com.lannevel.box.home.income;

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
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.AppLog2;

public class IncomeDetailListFragment extends BaseFragment {

    /**
     * Read from the "coin_type" argument and also sent as a request parameter; the value "cash"
     * picks the cash list, and any other value, null included, picks the gold coin list.
     */
    public String coinType;
    public RecyclerView recyclerView;
    public AccountAdapter adapter;
    public List<AccountDetailData> accountList;
    /**
     * 1-based page number for the next request: a refresh resets it to 1, and it grows by one only
     * after a response is parsed without error.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * Guards paging only; the refreshes from onViewCreated and the account listener neither check
     * nor set it.
     */
    public boolean loading = false;
    /**
     * Any account info update reloads the list from page 1. The listener is registered in
     * onCreateView and removed in onDestroyView, so it only fires while a view exists.
     */
    public AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        @Override
        public void updateAccountInfo() {
            requestData(false);
        }

        @Override
        public void accountStateChange() {
        }
    };

    /**
     * The coin type goes into the arguments bundle rather than a field, so onCreate can read it
     * back when the system recreates the fragment.
     */
    public static IncomeDetailListFragment newInstance(String coinType) {
        IncomeDetailListFragment fragment = new IncomeDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coin_type", coinType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            coinType = getArguments().getString("coin_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_income_list, container, false);
        initViews(view);
        // Registered after initViews, so a refresh triggered by the listener always finds
        // accountList and adapter already built.
        AccountManager.getInstance().addAccountListener(accountListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; a listener left behind would keep calling
        // requestData after the view is gone.
        AccountManager.getInstance().removeAccountListener(accountListener);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData(false);
    }

    /**
     * accountList is handed to the adapter by reference, so handleIncomeDetail only needs to
     * change this list and call notifyDataSetChanged to update the screen.
     */
    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.income_recycler);
        accountList = new ArrayList<>();
        adapter = new AccountAdapter(getContext(), accountList);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Load the next page once scrolling stops at the last item
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 rows, positions 0 to 19, an idle state with position 19
                    // visible gives 19 >= 19 and asks for the next page.
                    if (lastVisiblePosition >= layoutManager.getItemCount() - 1) {
                        // One request at a time: the flag stays set until a response reaches
                        // handleIncomeDetail or the request fails, so repeated idle events at the bottom do not ask for
                        // the same page twice.
                        if (!loading) {
                            loading = true;
                            AppLog2.logDebug("bobge", "addOnScrollListener onLoadMore ");
                            requestData(true);
                        }

                    }

                }
            }
        });
    }

    /**
     * A refresh (loadmore false) clears the list before appending, and paging keeps the rows
     * already shown. If parsing throws, the exception is only logged, and both the list and page
     * stay as they were.
     */
    public final void handleIncomeDetail(String result, boolean loadmore) {
        try {
            AppLog2.logDebug("bobge", "result=" + result);
            // Cleared before parsing, so a bad response cannot leave paging blocked.
            loading = false;

            List<AccountDetailData> ls = AccountDetailData.parserData(result, pageSize);
            if (!loadmore) {
                accountList.clear();
            }
            accountList.addAll(ls);
            AppLog2.logDebug("bobge", "mAccountList.size=" + accountList.size());
            adapter.notifyDataSetChanged();
            // Example: a refresh requests page 1 and then sets page to 2, so the next scroll to
            // the bottom asks for page 2.
            page++;

        } catch (Exception e) {
            AppLog2.logError("bobge", "handleIncomeDetail error:" + e.getMessage());
        }
    }

    public final void requestData(boolean loadmore) {
        if (!loadmore) {
            // Only a refresh resets paging; a load-more request sends whatever page currently
            // holds.
            page = 1;
        }
        String url = "http://test-api.example/user/behaviors/balance_detail_list?gold_coin=1";
        // Calling equals on the constant keeps a null coinType on the gold coin list instead of
        // throwing.
        if ("cash".equals(coinType)) {
            url = "http://test-api.example/user/behaviors/balance_detail_list?cash=1";
        }
        RetrofitHttpManager.post(url).params("coin_type", coinType)
                .params("page", "" + page)
                .params("count", "" + pageSize)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        // page is not advanced on failure, so the next idle event at the bottom
                        // asks for the same page again.
                        loading = false;
                        AppLog2.logError("bobge", "requestData error:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        handleIncomeDetail(result, loadmore);
                    }
                });
    }
}
