/*
 * Builds the account-and-security screen as a fixed four-row list, with each row identified by its
 * key string. onCreate fills the shared items list through initItems before it attaches an
 * AccountAdapter, which reads that list by position and binds each row to current AccountManager
 * data. Tapping the phone or WeChat row starts a binding flow only while nothing is bound yet, and
 * in that case this screen closes. Tapping the cancellation row opens a web page.
 */
package com.lannevel.box.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.AppConstants;
import com.lannevel.box.BaseApplication;
import app.core.RippleUtils;
import app.core.StringUtils;
import app.core.WeChatShare;

public class AccountSafeActivity extends AppBoxBaseActivity {
	public RecyclerView recyclerView;
	public List<AccountItem> items;
	public AccountAdapter adapter2;


	/**
	 * Address handed to X5WebViewActivity when the cancellation row is tapped.
	 */
	public static String account_cancellation_url = "http://static-video.example/video_app/index.html#is_log_out?package_name=com.video.lzms";
	public static String account_cancellation_url_test = "http://static-video.example/video_app_test/index.html#is_log_out?package_name=com.video.lzms";

	/**
	 * Reuses the existing list when there is one, so the adapter keeps reading the same object.
	 * Adapter positions map directly to insertion order: 0 phone, 1 WeChat, 2 spacer, 3
	 * cancellation.
	 */
	public final void initItems() {
		if (this.items == null) {
			this.items = new ArrayList<>();
		} else {
			this.items.clear();
		}
		AccountItem phoneNumberItem = new AccountItem();
		phoneNumberItem.title = "手机号";
		phoneNumberItem.key = "key_account_phone";
		this.items.add(phoneNumberItem);

		AccountItem weChatItem = new AccountItem();
		weChatItem.title = "微信账号";
		weChatItem.key = "key_account_wx";
		this.items.add(weChatItem);


		// A blank spacer row; the adapter recognises its key and hides every view in it.
		AccountItem emptyItem = new AccountItem();
		emptyItem.title = "";
		emptyItem.key = "key_account_empty";
		this.items.add(emptyItem);

		AccountItem cancellationItem = new AccountItem();
		cancellationItem.title = "账号注销";
		cancellationItem.key = "key_account_cancellation";
		this.items.add(cancellationItem);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_safe_activity);
		this.recyclerView = findViewById(R.id.recyclerview);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The list is filled before the adapter is attached, so the first layout pass already
		// counts all four rows.
		initItems();

		this.adapter2 = new AccountAdapter();
		this.recyclerView.setAdapter(this.adapter2);
		TextView titleView = findViewById(org.litepal.R.id.title);
		titleView.setText("账号与安全");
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
		return "p_personal_safe";
	}


	/**
	 * The adapter shows the title, and the key alone decides how a row is bound and what a tap
	 * does.
	 */
	public static class AccountItem {
		public String title;
		public String key;
	}

	public class AccountAdapter extends RecyclerView.Adapter<ItemViewHolder> {

		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ItemViewHolder(LayoutInflater.from(AccountSafeActivity.this)
					.inflate(R.layout.setting_list_item, parent, false));
		}

		@Override
		public void onBindViewHolder(ItemViewHolder holder, int position) {
			final AccountItem item = AccountSafeActivity.this.items.get(position);
			// The spacer row returns before any text or click listener is set.
			if ("key_account_empty".equals(item.key)) {
				holder.titleView.setVisibility(View.INVISIBLE);
				holder.arrowView.setVisibility(View.INVISIBLE);
				holder.valueView.setVisibility(View.INVISIBLE);
				return;
			}

			// Holders are recycled, so a holder that last showed the spacer would stay invisible
			// without these resets.
			holder.titleView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.valueView.setVisibility(View.VISIBLE);

			holder.titleView.setText(item.title);
			switch (item.key) {
				case "key_account_phone":
					String phoneNum;
					// The number is read from AccountManager on every bind. An empty number falls
					// back to the "not bound" placeholder.
					if (!StringUtils.isEmpty(AccountManager.getInstance().getPhoneNumber())) {
						phoneNum = AccountManager.getInstance().getPhoneNumber();
					} else {
						phoneNum = "未绑定";
					}
					holder.valueView.setText(phoneNum);
					break;
				case "key_account_wx":
					String wechatNickName = "未绑定";
					// Same rule as the phone row: an empty WeChat nickname shows the placeholder.
					if (!StringUtils.isEmpty(AccountManager.getInstance().wechatNickname)) {
						wechatNickName = AccountManager.getInstance().wechatNickname;
					}
					holder.valueView.setText(wechatNickName);
					break;
				case "key_account_cancellation":
					holder.valueView.setText("");
					break;
			}

			// The click handler checks bound state again when tapped, not when bound, so a number
			// or nickname set in the meantime turns the tap into a no-op.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (item.key) {
						case "key_account_phone":
							if (StringUtils.isEmpty(AccountManager.getInstance().getPhoneNumber())) {
								startActivity(new Intent(AccountSafeActivity.this, AccountSetPhoneNumActivity.class));
								finish();
							}
							break;
						case "key_account_wx":
							if (StringUtils.isEmpty(AccountManager.getInstance().wechatNickname)) {

								// Sets a shared flag in AppConstants before the authorization
								// request goes out.
								AppConstants.emptyValue = "bind_weChat";
								final SendAuth.Req req = new SendAuth.Req();
								req.scope = "snsapi_userinfo";
								// Appending the current time in milliseconds gives each request a
								// distinct state value.
								req.state = "state" + System.currentTimeMillis();

								// sendReq returning false means WeChat could not be opened, so a
								// toast is shown; the screen finishes in either case.
								boolean isSend = new WeChatShare(AccountSafeActivity.this).getApi().sendReq(req);
								if (!isSend) {
									Toast.makeText(BaseApplication.getContext(), "打开微信失败，请检查微信是否安装！", Toast.LENGTH_SHORT).show();
								}
								finish();
							}
							break;
						case "key_account_cancellation":
							//账号注销
							X5WebViewActivity.startWebViewActivity(AccountSafeActivity.this, account_cancellation_url, new X5WebViewActivity.IntentModifier() {
								@Override
								public void modify(Intent intent) {
									intent.putExtra("from", "p_user");
									intent.putExtra("title", "账号注销");
								}
							});
					}

				}
			});
		}

		@Override
		public int getItemCount() {
			// Returns 0 while items is still null, so the adapter never reads an unset list.
			return AccountSafeActivity.this.items == null ? 0 : AccountSafeActivity.this.items.size();
		}
	}

	/**
	 * Looks up the row's views once per holder. The ripple background is also applied once, at
	 * creation, not on every bind.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public ImageView arrowView;
		public TextView valueView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(org.litepal.R.id.text);
			arrowView = itemView.findViewById(R.id.arrow);
			valueView = itemView.findViewById(R.id.data);
			RippleUtils.setRipple(itemView.findViewById(com.kwad.sdk.R.id.root), R.drawable.ripple_bg);
		}
	}
}
