/*
 * Binds a list of cash-out entries to rows that each show a highlighted title, an action button,
 * an optional rule link and a progress bar. The content of each row depends on the entry's lucky
 * type (1, 2 or 3) and on whether AppConfig4.lotteryState equals the lucky-draw value. Type 1 rows
 * in the lottery state, and all type 3 rows, show a looping shake animation on a hand image until
 * their button is tapped. animatorSets maps an adapter position to its running shake, and
 * clickedKeys records tapped rows so a rebind keeps the hand hidden. Tapping a type 1 button opens
 * a LuckDrawDialogF, which later binds keep updated with the remaining time.
 */
package com.lannevel.box.home.personal.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.base.baseadapter.BaseAdapter;
import com.lannevel.box.customview.dialog.LuckDrawDialogF;
import com.lannevel.box.entry.MyCashInfo;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.DensityUtil;
import app.core.AppConfig4;
import app.core.AppConfig;
import app.core.EventTracker2;
import app.core.SpannableHelper;
import app.core.TimeUtils2;
import app.core.ToastUtils;

/**
 * <p>
 *  提现信息适配器
 * </p>
 */
public class MyCashInfoAdapter extends BaseAdapter<MyCashInfo> {

    /**
     * Running shake animations keyed by adapter position. The first child of each set animates the
     * hand ImageView, and startShakeAnimation and cancelShakeAnimation use that to find the set
     * that belongs to a view.
     */
    public Map<Integer, AnimatorSet> animatorSets = new HashMap<>();
    /**
     * Keys of rows whose button was tapped, built as the lucky type digit followed by the
     * position; for example, type 3 at position 12 gives "312". Each tap adds another entry, and
     * removeClickedKey removes only one occurrence.
     */
    public List<String> clickedKeys = new ArrayList<>();
    /**
     * The dialog opened by the latest type 1 tap. Its dismiss listener sets this back to null, and
     * while it is set, each type 1 bind in the lottery state pushes the fresh remaining-time hint
     * into it.
     */
    public LuckDrawDialogF luckDrawDialog;

    public MyCashInfoAdapter(Context context, List<MyCashInfo> data) {
        super(context, data);
        new HashMap<>();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflate2(R.layout.item_my_cashinfo, parent));
    }

    /**
     * A position with no stored set is ignored; the map check guards only against a null map.
     */
    public void removeAnimatorSet(int position) {
        if (animatorSets != null) {
            AnimatorSet removed = animatorSets.remove(position);
            if (removed != null) {
                removed.cancel();
            }
        }
    }

    /**
     * Walks every stored set and cancels and removes, through the iterator, each one whose first
     * child targets the given view. This matters because a recycled holder can be bound at a new
     * position while its old position still holds a set animating the same view. The cast relies
     * on startShakeAnimation always putting an ObjectAnimator first.
     */
    private void cancelShakeAnimation(ImageView view) {
        Iterator<Map.Entry<Integer, AnimatorSet>> iterator = animatorSets.entrySet().iterator();
        while (iterator.hasNext()) {
            AnimatorSet set = iterator.next().getValue();
            if (set != null && view == ((ObjectAnimator) set.getChildAnimations().get(0)).getTarget()) {
                set.cancel();
                iterator.remove();
            }
        }
    }

    public LuckDrawDialogF getLuckDrawDialog() {
        return luckDrawDialog;
    }

    public void setLuckDrawDialog(LuckDrawDialogF luckDrawDialog) {
        this.luckDrawDialog = luckDrawDialog;
    }

    public void removeClickedKey(String key) {
        clickedKeys.remove(key);
    }

    /**
     * Shows the hand, then returns early if the set stored for this position already animates this
     * view, so rebinding the same row does not restart the shake. Otherwise it first stops any set
     * on this view stored under other positions, which leaves each view with at most one shake.
     */
    public final void startShakeAnimation(final int position, final ImageView view) {
        view.setVisibility(View.VISIBLE);
        if (animatorSets.get(position) != null && view == ((ObjectAnimator) (animatorSets.get(position)).getChildAnimations().get(0)).getTarget()) {
            return;
        }
        cancelShakeAnimation(view);
        // Both axes move from 0 to -25 pixels at the same time, so the hand moves diagonally up
        // and to the left and then back.
        final ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, -25); //左右抖动
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -25); //上下抖动
        translationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationXAnimator.setInterpolator(new LinearInterpolator());
        //往返播放
        translationXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // With REVERSE mode and infinite repeats, the 300 ms duration makes a 600 ms round trip
        // that loops until the set is cancelled.
        translationXAnimator.setDuration(300);

        translationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationYAnimator.setInterpolator(new LinearInterpolator());
        //往返播放
        translationYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translationYAnimator.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.play(translationXAnimator).with(translationYAnimator); //设置动画
        animatorSet.start();
        // Cancels and replaces any earlier entry for this position. removeAnimatorSet cancels and
        // drops the entry.
        AnimatorSet replaced = animatorSets.put(position, animatorSet);
        if (replaced != null) {
            replaced.cancel();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        MyCashInfo cashInfo = getItem(position);
        // A null item returns before anything is set, so the recycled holder keeps whatever it
        // showed before.
        if (cashInfo == null) {
            return;
        }

        //幸运抽奖抽奖状态
        if (AppConfig4.lotteryState == AppConfig4.getLuckyDrawLottery()) {
            //设置间隔
            holder.itemView.setBackgroundResource(R.drawable.bg_36363e_7_stroke_45454e);
            // In the lottery state, each row becomes a separate card with 5 dp above and below.
            // The else branch resets the margins to zero because holders are recycled and would
            // otherwise keep margins from an earlier bind.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(5);
            layoutParams.bottomMargin = DensityUtil.dp2px(5);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            // Outside the lottery state, the rows form one block: only position 0 gets the top
            // background and all others get the center background.
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.bg_my_cash_info_item_top);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_my_cash_info_item_center);
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // Lucky type 1 shows the draw, 2 shows progress toward the next chance, and 3 shows
        // cash-out; any other value leaves the row's views as they were last bound.
        int luckyType = cashInfo.getLucky_type();

        switch (luckyType) {
            case 1://抽奖
                if (AppConfig4.lotteryState == AppConfig4.getLuckyDrawLottery()) {
                    // The same "剩余" plus duration text is used three times: as the title's tail,
                    // as the highlighted substring, and as the dialog hint. All three must stay
                    // identical for the highlight to match.
                    String remainHint = TimeUtils2.formatDuration(cashInfo.getRemain_time());
                    String title = "本次提现机会即将失效, 剩余" + remainHint;
                    viewHolder.getTitleText().setText(title);
                    SpannableHelper.highlightTextToView(viewHolder.getTitleText(), title, "剩余" + remainHint, AppConfig4.getHighlightColor());


                    String remainHint2 = "剩余" + remainHint;
                    // Each time this row rebinds, an open dialog's countdown is kept in step with
                    // the list.
                    if (luckDrawDialog != null) {
                        luckDrawDialog.setHintText(remainHint2);
                    }
                    //按钮
                    viewHolder.getCashOutButton().setVisibility(View.VISIBLE);
                    viewHolder.getCashOutButton().setBackgroundResource(R.drawable.bg_fa6400_90);
                    viewHolder.getCashOutButton().setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.getCashOutButton().setText("抽取金额");
                    //描述
                    viewHolder.getDescText().setVisibility(View.GONE);
                    //进度
                    viewHolder.getProgressBar().setMax(1);
                    viewHolder.getProgressBar().setProgress(1);

                    viewHolder.getCashOutButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The key is recorded before the dialog opens, so the next bind of
                            // this position hides the hand instead of shaking it.
                            clickedKeys.add(String.valueOf(1) + position);
                            cancelShakeAnimation(viewHolder.getHandImage());
                            viewHolder.getHandImage().setVisibility(View.GONE);

                            EventTracker2.trackEvent("e_my_turnplate_cash_click", new HashMap<>());

                            // Overwrites any earlier dialog reference. If show2 returns null, no
                            // exposure event is tracked and no dismiss listener is set.
                            luckDrawDialog = LuckDrawDialogF.show2((FragmentActivity) context, cashInfo.getLevel(), remainHint2);
                            if (luckDrawDialog != null) {
                                EventTracker2.trackEvent("e_turnplate_explosure", new HashMap<>());
                                luckDrawDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Clearing the reference on dismiss stops later binds from
                                        // writing hints into a closed dialog.
                                        luckDrawDialog = null;
                                    }
                                });
                            }
                        }
                    });
                    // The hand shakes only while this row's key is absent. Otherwise the hand is
                    // hidden and any set still animating the recycled view is cancelled.
                    if (!clickedKeys.contains(String.valueOf(1) + position)) {
                        startShakeAnimation(position, viewHolder.getHandImage());
                    } else {
                        cancelShakeAnimation(viewHolder.getHandImage());
                        viewHolder.getHandImage().setVisibility(View.GONE);
                    }
                } else {
                    //标题
                    String title = "已领取" + cashInfo.getCurrent_level() + "个红包，可以抽奖提现了哦！";
                    viewHolder.getTitleText().setText(title);
                    SpannableHelper.highlightTextToView(viewHolder.getTitleText(), title,
                            "" + cashInfo.getCurrent_level(), AppConfig4.getHighlightColor());

                    //按钮
                    viewHolder.getCashOutButton().setVisibility(View.GONE);

                    //描述
                    viewHolder.getDescText().setVisibility(View.GONE);

                    //进度
                    viewHolder.getProgressBar().setMax(1);
                    viewHolder.getProgressBar().setProgress(1);
                    cancelShakeAnimation(viewHolder.getHandImage());
                    // INVISIBLE keeps the hand's space in the layout, unlike the GONE used after a
                    // tap.
                    viewHolder.getHandImage().setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // Example: a level of 10 and a current level of 7 give diff 3, so the title reads
                // "还差3个红包" with the 3 highlighted.
                int diff = cashInfo.getLevel() - cashInfo.getCurrent_level();
                //标题
                String title = "距离下次提现机会，还差" + diff + "个红包";
                viewHolder.getTitleText().setText(title);
                SpannableHelper.highlightTextToView(viewHolder.getTitleText(), title,
                        "" + diff, AppConfig4.getHighlightColor());

                //按钮
                if (AppConfig4.lotteryState == AppConfig4.getLuckyDrawLottery()) {
                    viewHolder.getCashOutButton().setVisibility(View.VISIBLE);
                    viewHolder.getCashOutButton().setBackgroundResource(R.drawable.bg_btn_main_color_90);
                    viewHolder.getCashOutButton().setTextColor(context.getResources().getColor(R.color.my_cash_info_item_btn_text_color));
                    viewHolder.getCashOutButton().setText("提现");
                    // In this case the button only tracks an event and shows a toast with the
                    // remaining count; it does not open the dialog.
                    viewHolder.getCashOutButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker2.trackEvent("e_my_turnplate_extract_click", new HashMap<>());
                            ToastUtils.showCenteredToast(context, "还差" + diff + "个红包即可提现哦！");
                        }
                    });
                } else {
                    // Hiding the button leaves any earlier listener attached but unreachable.
                    viewHolder.getCashOutButton().setVisibility(View.GONE);
                }
                //描述
                viewHolder.getDescText().setVisibility(View.VISIBLE);
                //进度
                if (cashInfo.getCurrent_level() < cashInfo.getLucky_gaps()) {
                    viewHolder.getProgressBar().setMax(cashInfo.getLucky_gaps());
                    viewHolder.getProgressBar().setProgress(cashInfo.getCurrent_level());
                } else {
                    viewHolder.getProgressBar().setMax(cashInfo.getLucky_gaps() * 2);
                    int level = cashInfo.getLevel() - cashInfo.getLucky_gaps();
                    viewHolder.getProgressBar().setProgress((cashInfo.getCurrent_level() - level) + cashInfo.getLucky_gaps());
                }

                // The description opens the lucky-draw rule page in the in-app web view.
                viewHolder.getDescText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        X5WebViewActivity.startWebViewActivity(context, "http://static-video.example/msss/index.html#/luckyDrawRule?package_name=com.video.lzms");
                    }
                });


                //隐藏抖动的手
                cancelShakeAnimation(viewHolder.getHandImage());
                // The hand is cancelled and hidden here because this row type never shakes.
                viewHolder.getHandImage().setVisibility(View.INVISIBLE);

                break;
            case 3://提现

                String remainHint3 = TimeUtils2.formatDuration(cashInfo.getRemain_time());
                // Only the remaining-time part of the title is highlighted; the amount is not.
                String title2 = "可提现" + cashInfo.getNeed_cash() + "元，" + remainHint3 + "后失效";
                viewHolder.getTitleText().setText(title2);
                SpannableHelper.highlightTextToView(viewHolder.getTitleText(), title2, remainHint3, AppConfig4.getHighlightColor());

                //按钮
                viewHolder.getCashOutButton().setVisibility(View.VISIBLE);
                viewHolder.getCashOutButton().setBackgroundResource(R.drawable.bg_btn_main_color_90);
                viewHolder.getCashOutButton().setTextColor(context.getResources().getColor(R.color.my_cash_info_item_btn_text_color));
                viewHolder.getCashOutButton().setText("立即提现");

                //描述
                viewHolder.getDescText().setVisibility(View.GONE);

                //进度
                viewHolder.getProgressBar().setMax((int) cashInfo.getNeed_cash());
                // The max truncates need_cash, so 10.9 gives 10. The balance is rounded half up by
                // adding 0.5 before truncating, so 2.6 gives 3.
                viewHolder.getProgressBar().setProgress((int) (cashInfo.getCurrent_cash_balance() + 0.5));

                // The tap records the key "3" plus the position, stops the shake and only shows an
                // insufficient-balance toast; no cash-out request is made here.
                viewHolder.getCashOutButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        clickedKeys.add(String.valueOf(3) + position);
                        cancelShakeAnimation(viewHolder.getHandImage());
                        viewHolder.getHandImage().setVisibility(View.GONE);

                        EventTracker2.trackEvent("e_my_turnplate_extract_immediately_click", new HashMap<>());
                        ToastUtils.showCenteredToast(context, "余额不足，快去看视频领红包吧");
                        viewHolder.getHandImage().setVisibility(View.GONE);

                    }
                });
                // Same rule as the type 1 branch, but keyed with "3" so the two types track taps
                // separately.
                if (!clickedKeys.contains(String.valueOf(3) + position)) {
                    startShakeAnimation(position, viewHolder.getHandImage());
                } else {
                    cancelShakeAnimation(viewHolder.getHandImage());
                    viewHolder.getHandImage().setVisibility(View.GONE);
                }
                break;
        }


    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

    /**
     * Looks up the five row views once at creation and exposes them to onBindViewHolder through
     * getters.
     */
    public class MyViewHolder extends BaseViewHolder {
        public TextView titleText;
        public ProgressBar progressBar;
        public TextView descText;
        public TextView cashOutButton;
        public ImageView handImage;

        public MyViewHolder(@NonNull View view) {
            super(view);
            titleText = (TextView) findView(R.id.tv_title);
            progressBar = (ProgressBar) findView(R.id.pb_progess);
            descText = (TextView) findView(R.id.tv_desc);
            cashOutButton = (TextView) findView(R.id.tv_cash_out);
            handImage = (ImageView) findView(R.id.iv_small_hand);
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getCashOutButton() {
            return cashOutButton;
        }

        public TextView getDescText() {
            return descText;
        }

        public ImageView getHandImage() {
            return handImage;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }
    }

}
