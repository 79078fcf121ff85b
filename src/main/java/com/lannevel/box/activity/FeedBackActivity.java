/*
 * Shows a two-row help list in a RecyclerView, plus a login/logout button. initItems fills the
 * shared items list before the inner adapter is attached. The adapter then reads that list by
 * position and sends each row's click to an action chosen by the row's key. "联系客服" opens support
 * through ContactSupport, and "问题与建议" opens the AppConfig4.userReflectUrl page in
 * X5WebViewActivity. The cancel_login button shows the login dialog or logs out, depending on
 * account state.
 */
package com.lannevel.box.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.AppConfig4;
import app.core.ContactSupport;
import app.core.LoginHelper;
import app.core.RippleUtils;

public class FeedBackActivity extends AppBoxBaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public FeedBackAdapter adapter;
    /**
     * Read by the adapter on every bind and count; each key here must match a string tested in
     * onBindViewHolder, or its row does nothing when tapped.
     */
    public List<FeedBackItem> items;

    /**
     * Rebuilds the list in place: an existing list is cleared first, so repeated calls still yield
     * exactly two rows rather than four, six and so on.
     */
    public final void initItems(){
        if(items == null){
            items = new ArrayList<>();
        }
        else{
            items.clear();
        }

        FeedBackItem item = new FeedBackItem();
        item.title = "联系客服";
        item.key = "key_contact_customer_service";
        items.add(item);

        item = new FeedBackItem();
        item.title = "问题与建议";
        item.key = "key_questions_and_feedback";
        items.add(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_feedback);
        findViewById(R.id.cancel_login).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Filling before the adapter is attached lets the first layout show both rows; while items
        // is null getItemCount reports 0.
        initItems();
        adapter = new FeedBackAdapter();
        recyclerView.setAdapter(adapter);

        TextView title = findViewById(org.litepal.R.id.title);
        title.setText("帮助与反馈");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageId() {
        return "p_user_setting";
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel_login) {
            // Logged-out users and tourists both get the login dialog; only a full, non-tourist
            // login is logged out, after which the screen closes.
            if (!AccountManager.getInstance().isLoggedIn() || AccountManager.isTourists) {
                LoginHelper.showLoginDialog(this);
            } else {
                AccountManager.getInstance().logoutSimple(true);
                finish();
            }
        }
    }

    /**
     * One list row: key picks the click action in the adapter, title is the text shown.
     */
    public static class FeedBackItem{
        public String key;
        public String title;
    }

    public class FeedBackViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public FeedBackViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(org.litepal.R.id.text);
            View view = itemView.findViewById(com.kwad.sdk.R.id.root);
            // The ripple goes on the row's root view, while the click listener is set later on
            // itemView in onBindViewHolder.
            RippleUtils.setRipple(view, R.drawable.ripple_bg);
        }
    }

    public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackViewHolder> {

        public FeedBackAdapter() {
            super();
        }

        @Override
        public FeedBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FeedBackViewHolder(LayoutInflater.from(FeedBackActivity.this).inflate(R.layout.setting_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FeedBackViewHolder holder, int position) {
            FeedBackItem item = items.get(position);
            holder.textView.setText(item.title);
            // The listener captures the item bound here; a recycled holder gets a new listener on
            // its next bind, so a tap always acts on the row's current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keys are compared with constant.equals, so a null key falls through both
                    // branches and the tap does nothing.
                    if ("key_contact_customer_service".equals(item.key)) {
                        ContactSupport.open(ContactSupport.defaultEntry);
                    }
                    else if("key_questions_and_feedback".equals(item.key)) {
                        // Extras tell the web screen its source page, its title and that the title
                        // is drawn in black.
                        X5WebViewActivity.startWebViewActivity(FeedBackActivity.this, AppConfig4.userReflectUrl, new X5WebViewActivity.IntentModifier() {
                            @Override
                            public void modify(Intent intent) {
                                intent.putExtra("from", "p_user");
                                intent.putExtra("title", "帮助与反馈");
                                intent.putExtra("key_title_color_black", true);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against null so the adapter stays usable even if initItems has not run.
            return items == null? 0 : items.size();
        }
    }
}
