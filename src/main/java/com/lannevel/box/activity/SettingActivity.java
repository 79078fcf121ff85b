/*
 * Shows the settings list, whose rows depend on login state, and a login/logout button labelled
 * from account state. initItems builds keyed rows into the shared items list, and the inner
 * adapter maps each key to a screen or web page. The activity registers as an AccountManager
 * listener in onCreate and unregisters in onDestroy, and it closes itself when a full non-tourist
 * login occurs. Title taps open the nickname editor or the login dialog, and five quick taps also
 * rebuild the list.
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

import com.lannevel.box.account.AccountSafeActivity;
import com.lannevel.box.account.EditNickNameActivity;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.AgreementUrls;
import app.core.LoginHelper;
import app.core.RippleUtils;

public class SettingActivity extends AppBoxBaseActivity implements View.OnClickListener, AccountManager.AccountListener {

    public RecyclerView recyclerView;
    public SettingAdapter adapter;
    /**
     * Shared with the adapter, which reads it by position; initItems is the only place it is
     * filled.
     */
    public List<SettingItem> items;
    /**
     * Time of the first tap in the current title-tap run, used as the start of the two-second
     * window.
     */
    public long lastTapTime;
    /**
     * Title taps in the current run; reset to 0 only once a tap arrives two seconds or more after
     * the run's first tap.
     */
    public int tapCount = 0;
    public TextView loginButton;

    /**
     * Rebuilds the rows in place. Logged out, this gives five rows: 修改资料, about, customer service,
     * agreement and privacy. Logged in, it gives six: the nickname as the first title and 账号和安全 in
     * fourth place.
     */
    public final void initItems(){
        if(items == null){
            items = new ArrayList<>();
        }
        else{
            items.clear();
        }

        SettingItem item = new SettingItem();

        String nickName = AccountManager.getInstance().getNicknameLogged();
        if(!AccountManager.getInstance().isLoggedIn()) {
            item.title = "修改资料";
        } else {
            item.title = nickName;
        }
        item.key = "update_info";
        items.add(item);

        item = new SettingItem();
        item.title = getString(R.string.setting_abunt_text);
        item.key = "key_abunt";
        items.add(item);

        item = new SettingItem();
        item.title = getString(R.string.setting_coutomer_service_text);
        item.key = "key_customer_service";
        items.add(item);

        // This checks only isLoggedIn, so a tourist counted as logged in still sees this row; its
        // click handler sends tourists to the login dialog instead.
        if (AccountManager.getInstance().isLoggedIn()) {
            item = new SettingItem();
            item.title = "账号和安全";
            item.key = "key_safe";
            items.add(item);
        }

        item = new SettingItem();
        item.title = "用户协议";
        item.key = "key_user_agreement";
        items.add(item);

        item = new SettingItem();
        item.title = "隐私政策";
        item.key = "key_user_privacy";
        items.add(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        loginButton = findViewById(R.id.cancel_login);
        loginButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Filling before the adapter is attached lets the first layout show every row;
        // getItemCount reports 0 while items is null.
        initItems();
        adapter = new SettingAdapter();
        recyclerView.setAdapter(adapter);

        TextView title = findViewById(org.litepal.R.id.title);
        title.setText(getString(R.string.setting_text));
        // The title shares this click handler, which both counts taps and opens the nickname
        // editor or login dialog.
        title.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registering here pairs with the removal in onDestroy; the label is then set once from
        // the current account state.
        AccountManager.getInstance().addAccountListener(this);
        updateLoginButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeAccountListener(this);
    }

    @Override
    public String getPageId() {
        return "p_user_setting";
    }

    /**
     * Logged-out users and tourists see the login label; only a full login shows the logout label.
     * In this file it runs only from onCreate, since a full login closes the screen instead of
     * relabelling.
     */
    public final void updateLoginButton() {
        if (!AccountManager.getInstance().isLoggedIn() || AccountManager.isTourists) {
            loginButton.setText(getString(R.string.login_text));
        } else {
            loginButton.setText(getString(R.string.cancel_login_text));
        }
    }

    @Override
    public void accountStateChange() {
        // A non-tourist login, for example one completed through the login dialog, closes the
        // screen; other state changes leave the list and button label as they were.
        if (AccountManager.getInstance().isLoggedIn() && !AccountManager.isTourists) {
            finish();
        }
    }

    @Override
    public void updateAccountInfo() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel_login) {
            // Same rule as the button label: only a full, non-tourist login is logged out, then
            // the screen closes; anyone else gets the login dialog.
            if (!AccountManager.getInstance().isLoggedIn() || AccountManager.isTourists) {
                LoginHelper.showLoginDialog(this);
            } else {
                AccountManager.getInstance().logoutSimple(true);
                finish();
            }
        }

        // Five taps on the title within two seconds rebuild the list
        if (v.getId() == org.litepal.R.id.title) {
            tapCount++;
            // Only the first tap of a run stamps the time, so the window is measured from that
            // tap, not from the previous one.
            if (tapCount == 1) {
                lastTapTime = System.currentTimeMillis();
            }

            // Example: taps at 0, 0.4, 0.9, 1.3 and 1.8 s put tapCount at 5 within the window, so
            // the list is rebuilt. The count is not reset here, so each further tap before 2 s
            // rebuilds again. A tap at 2 s or later only resets the count, so the next tap starts
            // a new run.
            if (tapCount >= 5 && System.currentTimeMillis() - lastTapTime < 2000) {
                initItems();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (System.currentTimeMillis() - lastTapTime >= 2000) {
                tapCount = 0;
            }
        }

        // Every title tap reaches this block, including the taps counted toward a rebuild, so each
        // tap also opens the nickname editor or the login dialog.
        if (v.getId() == org.litepal.R.id.title) {
            if (AccountManager.getInstance().isLoggedIn() && !AccountManager.isTourists) {
                Intent intent = new Intent(this, EditNickNameActivity.class);
                startActivity(intent);
            } else {
                LoginHelper.showLoginDialog(this);
            }
        }
    }

    /**
     * One list row: key picks the click action in the adapter, title is the text shown.
     */
    public static class SettingItem{
        public String key;
        public String title;
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(org.litepal.R.id.text);
            View view = itemView.findViewById(com.kwad.sdk.R.id.root);
            RippleUtils.setRipple(view, R.drawable.ripple_bg);
        }
    }

    public class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> {

        public SettingAdapter() {
            super();
        }

        @Override
        public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingViewHolder(LayoutInflater.from(SettingActivity.this).inflate(R.layout.setting_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SettingViewHolder holder, int position) {
            // The listener captures the item bound here; a recycled holder gets a new listener on
            // each bind, so taps act on the row's current item.
            SettingItem item = items.get(position);
            holder.textView.setText(item.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("key_abunt".equals(item.key)) {
                        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                    }
                    else if("key_customer_service".equals(item.key)) {
                        startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                    }
                    else if("key_reset_password".equals(item.key)) {
                        LoginHelper.showLoginDialog(SettingActivity.this);
                    } else if ("key_user_agreement".equals(item.key)) {
                        X5WebViewActivity.startWebViewActivity(SettingActivity.this, AgreementUrls.userAgreement(), new X5WebViewActivity.IntentModifier() {
                            @Override
                            public void modify(Intent intent) {
                                intent.putExtra("from", "p_user");
                                intent.putExtra("title", "用户协议");
                                intent.putExtra("key_title_color_black", true);
                            }
                        });
                    } else if ("key_user_privacy".equals(item.key)) {
                        X5WebViewActivity.startWebViewActivity(SettingActivity.this, AgreementUrls.privacyPolicy(), new X5WebViewActivity.IntentModifier() {
                            @Override
                            public void modify(Intent intent) {
                                intent.putExtra("from", "p_user");
                                intent.putExtra("title", "隐私政策");
                                intent.putExtra("key_title_color_black", true);
                            }
                        });
                    } else if ("key_safe".equals(item.key)) {
                        // Tourists can reach this row because initItems only checks isLoggedIn, so
                        // they are routed to login rather than to the account safety screen.
                        if (AccountManager.isTourists) {
                            LoginHelper.showLoginDialog(SettingActivity.this);
                        } else {
                            startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
                        }
                    } else if("update_info".equals(item.key)) {
                        // Same rule as a title tap: only a full login opens the nickname editor,
                        // anyone else gets the login dialog.
                        if (AccountManager.getInstance().isLoggedIn() && !AccountManager.isTourists) {
                            Intent intent = new Intent(SettingActivity.this, EditNickNameActivity.class);
                            startActivity(intent);
                        } else {
                            LoginHelper.showLoginDialog(SettingActivity.this);
                        }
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
