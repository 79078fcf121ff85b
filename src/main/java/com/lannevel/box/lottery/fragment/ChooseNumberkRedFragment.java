/*
 * Lets the user fill five slots with numbers picked from a grid of 0 to 59, then hands the five
 * slots to the host activity through NextListener. The grid (smallList) and the five slots
 * (bigList) are kept in step by hand. A slot holding -1 with empty text is free, and selectedCount
 * counts the filled slots. Grid taps fill or free a slot, slot taps free a slot and unmark its
 * grid ball, and the random button fills all five at once. Once five are filled, the grid is
 * disabled and the next button turns red.
 */
package com.lannevel.box.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.BaseApplication;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.lottery.adapter.LotteryGuessChooseAdapter;
import com.lannevel.box.lottery.entry.LotteryGuessChooseEnter;
import com.lannevel.box.lottery.views.GridSpacingItemDecoration;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.AppLog2;
import app.core.ToastUtils;

public class ChooseNumberkRedFragment extends BaseFragment implements View.OnClickListener {

    public ImageView backButton;
    public ImageView leftButton, rightButton;
    public LotteryGuessChooseAdapter smallAdapter,bigAdapter;
    public RecyclerView smallRecycler,bigRecycler;
    /**
     * There are five slots after resetState; an empty slot is an entry with number -1, empty text
     * and choose false.
     */
    public List<LotteryGuessChooseEnter> bigList;
    public List<LotteryGuessChooseEnter> smallList;

    public NextListener submitListener;
    public FinishListener finishListener;

    /**
     * Counts the filled slots and is kept in step with bigList by every handler; it decides
     * whether the grid is enabled and which next icon is shown.
     */
    public int selectedCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both NextListener and FinishListener, or these casts
        // throw ClassCastException.
        submitListener = (NextListener) getActivity();
        finishListener = (FinishListener) getActivity();
    }

    public final void initListeners() {
        smallAdapter.setChooseListener(new LotteryGuessChooseAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position, LotteryGuessChooseEnter entity) {

                int chooseNumber = entity.getChooseNum();

                if(bigList == null){
                    return;
                }

                // Finds the slot that already holds this number, if any; a match means the tap is
                // a deselect.
                int numExistPosition = -1;
                for (int i = 0; i < bigList.size(); i++) {
                    if (bigList.get(i).getChooseNum() == chooseNumber) {
                        numExistPosition = i;
                    }
                }

                if (numExistPosition == -1) {
                    // A new number goes into the first free slot. For example, freeing slot 2 and
                    // then picking again refills slot 2 before any later slot.
                    for (int i = 0; i < bigList.size(); i++) {
                        if (bigList.get(i).getChooseNum() == -1) {
                            bigList.set(i, new LotteryGuessChooseEnter(chooseNumber, "" + chooseNumber, true));
                            break;
                        }
                    }
                    smallAdapter.setItemChoose(position, true);
                    selectedCount++;
                } else {
                    bigList.set(numExistPosition, new LotteryGuessChooseEnter(-1, "", false));
                    smallAdapter.setItemChoose(position, false);
                    selectedCount--;
                }

                // With five picked, the grid stops accepting taps; dropping below five turns it
                // back on.
                if(selectedCount == 5){
                    smallAdapter.setEnabled(false);
                } else {
                    smallAdapter.setEnabled(true);
                }

                updateNextIcon();
                smallAdapter.notifyDataSetChanged();
                bigAdapter.notifyDataSetChanged();
            }
        });

        bigAdapter.setChooseListener(new LotteryGuessChooseAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position, LotteryGuessChooseEnter entity) {
                int chooseNumber = entity.getChooseNum();
                int num = -1;
                // The slot's text is the key used to find and unmark the matching grid ball.
                String smallAdapterChoose = entity.getChoose();
                entity.setChoose(false);//set false
                // Tapping a slot that is already empty (number -1) touches no grid ball and leaves
                // the count as it is, but still rewrites the slot as empty.
                if(chooseNumber != -1){
                    smallAdapter.setChooseByText(smallAdapterChoose, false);
                }
                bigList.set(position,new LotteryGuessChooseEnter(num,"",false));

                if(chooseNumber != -1){
                    selectedCount--;
                }
                if(selectedCount < 5){
                    smallAdapter.setEnabled(true);
                }

                updateNextIcon();
                smallAdapter.notifyDataSetChanged();
                bigAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lottery_fragment_choose_numberk_red, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {

        backButton = view.findViewById(R.id.img_back);
        leftButton = view.findViewById(R.id.guess_buttom_left);
        rightButton = view.findViewById(R.id.guess_buttom_right);

        backButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        initSmallList(view);
        initBigList(view);

        // resetState needs both lists and adapters created first, and the listeners are attached
        // only after the data exists.
        resetState();
        initListeners();
    }


    public final void initBigList(View root) {
        bigRecycler = root.findViewById(R.id.rlv_choose_big);
        bigRecycler.setNestedScrollingEnabled(false);
        bigRecycler.setHasFixedSize(true);
        bigRecycler.setFocusable(false);
        bigRecycler.setFocusableInTouchMode(false);
        // Five columns show the five slots in a single row.
        GridLayoutManager gridLayoutManagerBig = new GridLayoutManager(getContext(), 5);
        bigRecycler.addItemDecoration(new GridSpacingItemDecoration(5,getResources().getDimensionPixelSize(R.dimen.lottery_guess_big_item) , true));
        bigRecycler.setLayoutManager(gridLayoutManagerBig);

        bigList = new ArrayList<>();
        bigAdapter = new LotteryGuessChooseAdapter(getContext(), bigList, true, true);
        bigRecycler.setAdapter(bigAdapter);
    }

    public final void initSmallList(View view) {
        smallRecycler = view.findViewById(R.id.rlv_choose_small);
        smallRecycler.setHasFixedSize(true);
        smallRecycler.setFocusable(false);
        smallRecycler.setFocusableInTouchMode(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        smallRecycler.addItemDecoration(new GridSpacingItemDecoration(8, getResources().getDimensionPixelSize(R.dimen.lottery_guess_small_item), true));
        smallRecycler.setLayoutManager(gridLayoutManager);

        smallList = new ArrayList<>();
        smallAdapter = new LotteryGuessChooseAdapter(getContext(), smallList, true, false);
        smallRecycler.setAdapter(smallAdapter);
    }


    public final void updateNextIcon() {
        // The red next icon appears only once all five slots are counted as filled.
        if (selectedCount >= 5) {
            rightButton.setImageResource(R.drawable.guess_red_next_step);
        } else {
            rightButton.setImageResource(R.drawable.guess_gray_next_step);
        }
    }


    public void resetState(){
        smallList.clear();
        // Each grid entry sits at the index equal to its number, which lets the random button mark
        // ball n by calling setItemChoose(n, true).
        for (int i = 0; i < 60; i++) {
            smallList.add(new LotteryGuessChooseEnter(i, "" + i, false));
        }
        if (smallAdapter != null) {
            smallAdapter.setEnabled(true);
            smallAdapter.notifyDataSetChanged();
        }

        bigList.clear();
        // Five empty slots are created, then the count is reset to zero so the next icon turns
        // gray.
        for (int i = 0; i < 5; i++) {
            bigList.add(new LotteryGuessChooseEnter(-1,"",false));
        }
        if (bigAdapter != null) {
            bigAdapter.notifyDataSetChanged();
        }
        selectedCount = 0;
        updateNextIcon();
    }

    // picks distinct random numbers in 1..max-1
    public ArrayList<Integer> pickRandomNumbers(int count, int max) {
        // count must not exceed max - 1, because the loop keeps drawing until it holds count
        // distinct nonzero values.
        Random rand = new Random();
        ArrayList<Integer> result = new ArrayList<Integer>();

        int i = 0;
        while (i < count) {
            int rNumber = rand.nextInt(max);
            // Zero and repeats are drawn again, so with max 60 grid ball 0 can never be picked at
            // random; the results keep the order they were drawn in.
            if (rNumber != 0 && !result.contains(rNumber)) {
                result.add(i, rNumber);
                i++;
            }
        }
        return result;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                if (finishListener != null)
                    finishListener.finish();
                break;
            case R.id.guess_buttom_left:
                ArrayList<Integer> ints = pickRandomNumbers(5, 60);

                // The slots are rebuilt from scratch rather than reused, which gives exactly five
                // filled entries in drawn order.
                bigList.clear();

                for (LotteryGuessChooseEnter bean : smallList) {
                    bean.setChoose(false);
                }

                for (int i = 0; i < ints.size(); i++) {
                    Integer num = ints.get(i);
                    bigList.add(new LotteryGuessChooseEnter(num, "" + num, true));
                    // The number doubles as the grid position because each smallList index equals
                    // its number.
                    smallAdapter.setItemChoose(num, true);
                }

                // The count is set directly to five, since every slot is now filled.
                selectedCount = 5;
                updateNextIcon();
                smallAdapter.setEnabled(false);
                smallAdapter.notifyDataSetChanged();
                bigAdapter.notifyDataSetChanged();

                break;
            case R.id.guess_buttom_right:
                if(submitListener != null){

                    // flag becomes true if any slot's text is empty, meaning that slot is still
                    // free.
                    boolean flag = false;
                    if (bigList != null) {
                        for (LotteryGuessChooseEnter bean : bigList) {
                            if(TextUtils.isEmpty(bean.getChoose())){
                                flag = true;
                            }
                        }
                    }
                    if(flag){
                        ToastUtils.showToast(BaseApplication.getHostContext(), "请选择一组号码", Toast.LENGTH_LONG);
                        return;
                    }
                    // The live bigList is handed to the listener only when it holds exactly five
                    // entries.
                    if(bigList.size()==5)
                        submitListener.onNext(true, bigList);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getArguments() != null){
            boolean isStart = getArguments().getBoolean("isStart");
            AppLog2.logDebug("lotterylog", "red isStart="+isStart);
            // Resets only when the isStart argument is set and the fragment is currently marked as
            // visible to the user.
            if(isStart && this.getUserVisibleHint()){
                resetState();
            }
        }
    }

    public interface NextListener {
        public void onNext(boolean isSubmit, List<LotteryGuessChooseEnter> beans);
    }

    public interface FinishListener {
        public void finish();
    }

    @Override
    public String getPageName() {
        return "p_lottery_scratch_red";
    }
}
