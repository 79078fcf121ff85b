/*
 * Lets the user pick one number from a grid of 0 to 59 to go with the red numbers passed in the
 * arguments, then posts the combined guess to the server. The chosen number lives only in the text
 * of chooseText, and an empty text means nothing is picked. Every check reads that text rather
 * than the grid flags. Grid taps, the random button and the large number view each change the text
 * and the grid together, then update the submit button image. A successful submit broadcasts an
 * update_home intent and reports to the host activity through SubmitListener.
 */
package com.lannevel.box.lottery.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.lottery.CardMainFragment;
import com.lannevel.box.lottery.adapter.LotteryGuessChooseAdapter;
import com.lannevel.box.lottery.entry.LotteryGuessChooseEnter;
import com.lannevel.box.lottery.views.GridSpacingItemDecoration;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.core.AppLog2;
import app.core.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseNumberkBlueFragment extends BaseFragment implements View.OnClickListener {

    public ImageView backButton;
    public ImageView leftButton, rightButton;
    public TextView chooseText;
    public RecyclerView rlvSmallBallList;

    /**
     * Red entries handed in under the redList argument; only their choose strings are read, in
     * order, when the submitted guess is built.
     */
    public List<LotteryGuessChooseEnter> redList;
    public List<LotteryGuessChooseEnter> smallList;
    public LotteryGuessChooseAdapter mSmallAdapter;

    /**
     * Both listeners are the host activity itself, cast in onAttach.
     */
    public SubmitListener submitListener;
    public FinishListener finishListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both SubmitListener and FinishListener, or these casts
        // throw ClassCastException on attach.
        submitListener = (SubmitListener) getActivity();
        finishListener = (FinishListener) getActivity();
    }

    public final void initChooseListener() {
        mSmallAdapter.setChooseListener(new LotteryGuessChooseAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position, LotteryGuessChooseEnter entity) {
                int chooseNumber = entity.getChooseNum();
                String currentText = chooseText.getText().toString();
                // A ball can be selected only when nothing is picked. Tapping a different ball
                // while one is shown changes nothing, so the user must first tap the picked ball
                // again to clear it.
                if (TextUtils.isEmpty(currentText)) {
                    chooseText.setText(chooseNumber + "");
                    chooseText.setBackgroundResource(R.drawable.guess_blue_big);
                    mSmallAdapter.setItemChoose(position, true);

                } else if(String.valueOf(chooseNumber).equals(currentText)){
                    // Tapping the number that is currently shown clears the pick; the match
                    // compares text, so number 7 matches "7".
                    chooseText.setText("");
                    chooseText.setBackgroundResource(R.drawable.guess_gray_big);
                    mSmallAdapter.setItemChoose(position, false);
                }
                // The refresh runs on every tap, even when neither branch changed anything.
                mSmallAdapter.notifyDataSetChanged();
                updateRightButtonImage();
            }
        });
    }

    /**
     * Returns null when no blue number is picked, and submitGuess treats that as empty.
     */
    public final String getChooseNumbers(){
        if(TextUtils.isEmpty(chooseText.getText().toString())){
            return null;
        }
        ArrayList<String> stringArrayList = new ArrayList<>();
        // Red strings come first in their list order, then the blue entry, and ArrayList.toString
        // formats the whole list. For example, red choices 3, 12, 25, 40 and 51 with blue 7 give
        // "[3, 12, 25, 40, 51, 997]".
        for (int i = 0; i < redList.size(); i++) {
            stringArrayList.add(i, redList.get(i).getChoose());
        }
        // the blue number is appended with a "99" prefix
        stringArrayList.add("99"+chooseText.getText().toString());
        return stringArrayList.toString();
    }

    public final void submitGuess() {
        if(TextUtils.isEmpty(getChooseNumbers())){
            ToastUtils.showToast(BaseApplication.getHostContext(), "请选择一个号码", Toast.LENGTH_LONG);
            return;
        }

        AppLog2.logDebug("lotterylog", "CardMainFragment.time="+CardMainFragment.guessTimerSeconds+ "lucky_guess_status=" + CardMainFragment.luckyGuessStatus);
        // When fewer than 30 seconds remain on the shared CardMainFragment timer and its status is
        // 1, the activity closes without sending the guess.
        if(CardMainFragment.guessTimerSeconds < 30L && CardMainFragment.luckyGuessStatus == 1){
            getActivity().finish();
            return;
        }
        HashMap params = new HashMap<>();
        // The whole bracketed list string is sent as the single guess_number form value.
        params.put("guess_number", getChooseNumbers());

        ((PostRequest) RetrofitHttpManager.post("http://lottery-api.example/lottery/lucky_guess/guess_number_submit")
                .params(params)).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                AppLog2.logDebug("netlog", response);
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code 1 counts as success. Any other code shows the server's message
                    // field, and a body that is not JSON is only printed.
                    if(json.optInt("code") == 1){
                        //提交成功
                        LocalBroadcastManager.getInstance(BaseApplication.getHostContext()).sendBroadcast(new Intent("update_home"));
                        if (submitListener != null)
                            submitListener.onSubmit(true);
                    } else {
                        String message = json.optString("message");
                        ToastUtils.showToast(BaseApplication.getHostContext(), message, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // A network or HTTP failure only shows a toast; the selection stays as it was, so
                // the user can tap submit again.
                ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lottery_fragment_choose_numberk_blue, container, false);
        // The arguments must be present here. redList is read once per view creation and kept for
        // getChooseNumbers.
        redList = (List<LotteryGuessChooseEnter>) getArguments().getSerializable("redList");
        initViews(view);
        return view;
    }

    public final void initViews(View view) {

        backButton = view.findViewById(R.id.img_back);
        leftButton = view.findViewById(R.id.guess_buttom_left);
        rightButton = view.findViewById(R.id.guess_buttom_right);
        chooseText = view.findViewById(R.id.tv_choose_big);

        backButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        chooseText.setOnClickListener(this);

        // The grid and its adapter must exist before resetNumbers fills the list and before
        // initChooseListener attaches to mSmallAdapter.
        initSmallList(view);

        resetNumbers();

        initChooseListener();

    }

    public final void initSmallList(View view) {
        rlvSmallBallList = view.findViewById(R.id.rlv_choose_small);
        rlvSmallBallList.setHasFixedSize(true);
        rlvSmallBallList.setFocusable(false);
        rlvSmallBallList.setFocusableInTouchMode(false);
        // Eight columns lay the 60 balls out in eight rows, the last one holding 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        rlvSmallBallList.addItemDecoration(new GridSpacingItemDecoration(8, getResources().getDimensionPixelSize(R.dimen.lottery_guess_small_item), true));
        rlvSmallBallList.setLayoutManager(gridLayoutManager);

        smallList = new ArrayList<>();
        mSmallAdapter = new LotteryGuessChooseAdapter(getContext(), smallList, false, false);
        rlvSmallBallList.setAdapter(mSmallAdapter);
    }

    /**
     * reset the unchosen numbers (0-59)
     */
    public void resetNumbers() {
        // Each entry's position equals its number, and the random button relies on this when it
        // replaces an entry by index.
        smallList.clear();
        for (int i = 0; i < 60; i++) {
            smallList.add(new LotteryGuessChooseEnter(i, "" + i, false));
        }
        if (mSmallAdapter != null) {
            mSmallAdapter.notifyDataSetChanged();
        }
        // Clearing the text is what marks the selection as empty for every other method.
        chooseText.setText("");
        chooseText.setBackgroundResource(R.drawable.guess_gray_big);
    }

    /**
     * update the submit button image
     */
    public final void updateRightButtonImage() {
        if (TextUtils.isEmpty(chooseText.getText().toString())) {
            rightButton.setImageResource(R.drawable.guess_submit_normal);
        } else {
            rightButton.setImageResource(R.drawable.guess_submit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                if (finishListener != null)
                    finishListener.finish();
                break;
            case R.id.guess_buttom_left:
                Random rand = new Random();
                // nextInt(60) yields 0 to 59, so every ball, including 0, can be drawn.
                int i = rand.nextInt(60);
                // All flags are cleared first so that only the drawn ball shows as chosen; then
                // the drawn slot is replaced with a chosen entry.
                for (LotteryGuessChooseEnter bean : smallList) {
                    bean.setChoose(false);
                }
                smallList.set(i, new LotteryGuessChooseEnter(i, "" + i, true));
                chooseText.setText("" + i);
                chooseText.setBackgroundResource(R.drawable.guess_blue_big);
                mSmallAdapter.notifyDataSetChanged();
                updateRightButtonImage();
                break;
            case R.id.guess_buttom_right:
                // Submitting needs a host listener here, even though submitGuess calls that
                // listener only after a successful response.
                if (submitListener != null)
                    submitGuess();
                break;
            case R.id.tv_choose_big:
                // Tapping the large number discards the pick, and resetNumbers also rebuilds all
                // 60 unchosen entries.
                chooseText.setText("");
                chooseText.setBackgroundResource(R.drawable.guess_gray_big);
                resetNumbers();
                updateRightButtonImage();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the isStart argument is true, every resume starts the pick over from scratch.
        if(getArguments() != null){
            boolean isStart = getArguments().getBoolean("isStart");
            AppLog2.logDebug("lotterylog", "blue isStart="+isStart);
            if(isStart){
                resetNumbers();
            }
        }
    }

    public interface SubmitListener {
        public void onSubmit(boolean isSubmit);
    }

    public interface FinishListener {
        public void finish();
    }

    @Override
    public String getPageName() {
        return "p_lottery_scratch_blue";
    }

}
