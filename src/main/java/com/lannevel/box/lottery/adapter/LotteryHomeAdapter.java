/*
 * Drives a scratch-card home list in which each row's view type comes from its bean's id: "title"
 * gives a header with a countdown, "bottom" gives a footer text row, and any other id gives a card
 * image. Tapping a card opens LotteryScratchActivity right away. While needVideo is set, the tap
 * first plays a rewarded video and then posts a close_video request, and only a success code opens
 * the activity. The isProcessing flag is shared by all card rows, so one tap is handled at a time.
 * The countdown timer and countDown value live on the adapter, not on a row, so they survive
 * rebinding.
 */
package com.lannevel.box.lottery.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.baseadapter.BaseRecyclerViewAdapter;
import com.lannevel.box.base.baseadapter.BaseViewHolder;
import com.lannevel.box.lottery.LotteryScratchActivity;
import com.lannevel.box.lottery.entry.LotteryHomeEntry.DataBean.ScratchCardInfoBean;
import com.video.lzms.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.core.AdManager;
import app.core.AgreementUrls;
import app.core.AppLog2;
import app.core.DurationFormatter;
import app.core.ImageLoaderUtils;
import app.core.ItemListBase;
import app.core.LotteryDialogUtils;
import app.core.ToastUtils;

import org.json.JSONObject;

public class LotteryHomeAdapter extends BaseRecyclerViewAdapter<LotteryHomeAdapter.ItemViewHolder> {
    private final ItemListBase dataProvider;
    /**
     * Single timer for the header row; null means none is running, and only then may a header bind
     * start one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining count read by the timer and lowered by one per tick; it is set from the header
     * bean when a timer starts and can be changed through setCountDown while the timer runs.
     */
    private long countDown = 0;
    /**
     * When true, the next card tap needs a rewarded video first; the tap clears it, so one
     * setNeedVideo(true) gates only one tap.
     */
    private boolean needVideo;
    /**
     * Set by any card tap and checked first, so taps on every card are ignored until the video is
     * closed or fails, or until the direct open path clears it.
     */
    private boolean isProcessing = false;
    public LotteryHomeAdapter(final Context context, final ItemListBase provider) {
        super(context, provider);
        this.dataProvider = provider;

    }

    public void setNeedVideo(boolean needVideo) {
        this.needVideo = needVideo;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Nothing is bound when the provider or its list is null; position is assumed to lie
        // within the list.
        if(this.dataProvider !=null){
            final List<ScratchCardInfoBean> items = this.dataProvider.getItems();
            if(items != null){
                holder.bind(items.get(position),position,this);
            }
        }
    }

    @Override
    public int getCustomViewType(int position) {
        // RecyclerView takes row types from the getItemViewType override below, which does not
        // call this method.
        return 0;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Types match getItemViewType: 0 is the header, 2 the footer, and any other value (1) a
        // card.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.lottery_top_adapter,viewGroup,false);
            return new TopViewHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(this.context).inflate(R.layout.lottery_bottom_adapter,viewGroup,false);
            return new BottomViewHolder(view);
        }else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.lottery_item_adapter, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class ItemViewHolder extends BaseViewHolder<ScratchCardInfoBean> {
        private ImageView lotteryImage;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView,0);
            lotteryImage = itemView.findViewById(R.id.img_lottery);
        }

        @Override
        public void bind(ScratchCardInfoBean bean, int position,RecyclerView.Adapter adapter) {
            if(bean != null){

                String card_url = bean.getCard_url();
                // An empty card URL skips loading and leaves the image the view already shows.
                if(!TextUtils.isEmpty(card_url)){
                    ImageLoaderUtils.loadCircleImage(lotteryImage,card_url,10,R.drawable.lottery_back_normal);
                }
                // The listener is replaced on every bind so that it captures this row's bean.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isProcessing){
                            return;
                        }
                        isProcessing = true;
                        // A rewarded video has to be watched before this card can be scratched
                        if(needVideo){
                            // Cleared before the ad loads, so a failed or closed video does not
                            // restore the gate; only another setNeedVideo(true) does.
                            needVideo = false;
                            ToastUtils.showToast(BaseApplication.getHostContext(), "看完视频后即可进行刮卡",Toast.LENGTH_LONG);
                            AdManager.getInstance().loadRewardVideoWithCallback(new AdManager.RewardCallback() {
                                @Override
                                public void onRewardComplete(String tag) {
                                    // Finishing the video reports to the server, and the scratch
                                    // page opens only if that request returns code 1.
                                    postCloseVideo(bean);
                                }

                                @Override
                                public void onRewardClose(String tag) {
                                    isProcessing = false;
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",Toast.LENGTH_LONG);
                                    isProcessing = false;
                                }
                            }, AgreementUrls.getLotteryRewardSlotId(),null);
                        }else{
                            // Without a video gate the flag is released at once, and the scratch
                            // page opens with the card's number, amount and award type.
                            isProcessing = false;
                            LotteryScratchActivity.startLotteryActivity(context,bean.getCard_num(),bean.getAmount(),bean.getAward_type());
                        }
                    }
                });
            }
        }
    }
    /**
     * Posts lottery_type=card_double_video with no card data; the bean is used only to open the
     * scratch page afterwards. A reply with code 1 opens it. Any other code, or a transport error,
     * shows the network toast, and a reply that cannot be parsed is only logged.
     */
    private void postCloseVideo(ScratchCardInfoBean bean){
        String url = "http://lottery-test.example/lottery/behaviors/close_video";
        Map<String, String> params = new HashMap<>();
        params.put("lottery_type", "card_double_video");
        PostRequest request = (PostRequest) RetrofitHttpManager.post(url).params(params);
        request.execute(new SimpleCallBack<String>() {


            @Override
            public void onSuccess(String response) {
                AppLog2.logDebug("LotteryHomeAdapter",response);
                try{
                    JSONObject json = new JSONObject(response);
                    // A missing code defaults to 0, which counts as failure.
                    int code = json.optInt("code",0);
                    if(code == 1){
                        LotteryScratchActivity.startLotteryActivity(context,bean.getCard_num(),bean.getAmount(),bean.getAward_type());
                    }else{
                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",Toast.LENGTH_LONG);
                    }
                }catch (Exception e){
                    AppLog2.logDebug("LotteryHomeAdapter",e.getMessage());
                }
            }
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",Toast.LENGTH_LONG);
            }
        });
    }
    @Override
    public int getItemViewType(int position) {

        // Reads the same provider list as bindItem and classifies rows by their id. For example,
        // an item with id "title" returns 0 and is built as a TopViewHolder.
        ScratchCardInfoBean bean = (ScratchCardInfoBean) this.dataProvider.getItems().get(position);

        if(Objects.equals(bean.get_id(), "title")){
            return 0;
        }
        if(Objects.equals(bean.get_id(), "bottom")){
            return 2;
        }
        return 1;
    }

    /**
     * Changes the value that a running timer counts down from at its next tick; a header bind that
     * starts a new timer overwrites it with the bean's value.
     */
    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    /**
     * Without this call the timer keeps ticking and calling notifyDataSetChanged until the count
     * reaches zero; after it, the next header bind with a positive bean countdown starts a new
     * timer.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    public class TopViewHolder extends BaseViewHolder<ScratchCardInfoBean> {
        private TextView descView,timeView;
        private ImageView hintView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView, 0);
            descView = itemView.findViewById(R.id.tv_desc);
            hintView = itemView.findViewById(R.id.img_hint);
            timeView = itemView.findViewById(R.id.tv_time);

        }

        @Override
        public void bind(ScratchCardInfoBean bean, int position, RecyclerView.Adapter adapter) {
            if(bean != null){

                String desc = bean.getDesc();
                // A positive countdown shows the timer. An existing timer is left alone, so the
                // rebinds caused by notifyDataSetChanged every second do not restart it.
                if(bean.getCountDown() > 0){
                    if(countDownTimer == null){
                        countDown = bean.getCountDown();
                        timeView.setText(DurationFormatter.formatDuration(countDown));
                        AppLog2.logDebug("countDown",""+countDown+"  "+DurationFormatter.formatDuration(countDown));
                        // Practically endless timer; countDown is decreased by one on every one-second tick
                        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Worked example: starting at 2, the first tick shows 1 and the
                                // refresh prompt; the second tick reaches 0, stops the timer,
                                // hides the time and broadcasts.
                                countDown--;
                                // A count already at zero or below before this tick goes negative,
                                // and the tick then updates nothing and skips the rebind.
                                if(countDown < 0){
                                    return;
                                }
                                timeView.setText(DurationFormatter.formatDuration(countDown));
                                AppLog2.logDebug("countDown",""+countDown+""+DurationFormatter.formatDuration(countDown));
                                if(countDown > 0){
                                    timeView.setVisibility(View.VISIBLE);
                                    descView.setText("后刷新新的刮刮卡");
                                }else{
                                    // Cancelling and dropping the timer lets the next bind with a
                                    // positive countdown start a new one. The "update_home" local
                                    // broadcast announces that the countdown has ended.
                                    cancel();
                                    countDownTimer = null;
                                    timeView.setVisibility(View.GONE);
                                    Intent intent = new Intent("update_home");
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }
                                // Rebinds every row each second, including the header, and leaves
                                // the running timer untouched.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        countDownTimer.start();
                    }
                }else{
                    // With no countdown, the time is hidden and the bean's desc is shown, or a
                    // default text when desc is empty.
                    timeView.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(desc)){
                        descView.setText("免费刮卡19张，赢取万元现金奖励");
                    }else{
                        descView.setText(desc);
                    }
                }
                // The rules icon is hidden, so its rules-dialog listener only fires if the icon is
                // made visible.
                hintView.setVisibility(View.GONE);
                hintView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LotteryDialogUtils.requestScratchRules(context);
                    }
                });
            }
        }
    }

    public class BottomViewHolder extends BaseViewHolder<ScratchCardInfoBean> {
        private TextView descView;
        public BottomViewHolder(@NonNull View itemView) {
            super(itemView, 0);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bind(ScratchCardInfoBean bean, int position, RecyclerView.Adapter adapter) {
            if(bean != null){

                String desc = bean.getDesc();

                // An empty desc keeps the text the view already has.
                if(!TextUtils.isEmpty(desc)){
                    descView.setText(desc);
                }

            }
        }
    }


}
