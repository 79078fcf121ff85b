/*
 * Shows one row of six drawn numbers as cells, with the sixth cell (position 5) on a blue
 * background and the rest on red. Until numbers are supplied every cell shows "?". Once numbers
 * are set, each cell shows its number, and cells whose number appears in luckyNumbers get the
 * lucky background. updateNumbers and clearNumbers change the held list in place, while
 * setLuckyNumbers swaps the reference, and all of them redraw the list.
 */
package com.lannevel.box.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lzms.R;

import java.util.List;
import java.util.Objects;

public class LotteryGuessDrawAdapter extends RecyclerView.Adapter<LotteryGuessDrawAdapter.GuessChooseHolder> {

    public Context context;

    /**
     * Shared with whoever built the adapter, since updateNumbers and clearNumbers mutate this same
     * list object.
     */
    public List<Integer> numbers;
    public List<Integer> luckyNumbers;


    public LotteryGuessDrawAdapter(Context context, List<Integer> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    /**
     * Copies into the existing list instead of replacing it; if the adapter was built with null,
     * the new values are dropped but a redraw still happens.
     */
    public void updateNumbers(List<Integer>numbers){
        if (this.numbers != null){
            this.numbers.clear();
            this.numbers.addAll(numbers);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearNumbers(){
        if (this.numbers != null){
            this.numbers.clear();
            this.notifyDataSetChanged();
        }
    }

    public class GuessChooseHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public ImageView backImage;

        public GuessChooseHolder(@NonNull View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.img_choose);
            backImage = itemView.findViewById(R.id.img_back);
        }
    }

    @NonNull
    @Override
    public GuessChooseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuessChooseHolder(LayoutInflater.from(context).inflate(R.layout.lottery_guess_choose_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuessChooseHolder holder, int position) {

        // An empty list means nothing is drawn yet; a non-empty list must hold at least six
        // values, since getItemCount fixes the row at six.
        if (numbers.size() > 0){
            Integer number = numbers.get(position);

            String result = number.toString();
            // Every "99" in the decimal text is removed, e.g. 199 shows "1" and 99 shows an empty
            // cell.
            if (result.contains("99")) {
                result = result.replace("99","");
            }

            //设置值
            holder.numberText.setText(result);

            //设置背景
            if (luckyNumbers != null && luckyNumbers.size() > 0){
                // The base colour is set before the match check, so a recycled cell loses any
                // earlier lucky background.
                if (position == 5){
                    holder.backImage.setBackgroundResource(R.drawable.guess_blue_big);
                }else {
                    holder.backImage.setBackgroundResource(R.drawable.guess_red_big);
                }
                // Objects.equals compares the Integer values by value, not by identity.
                for (Integer lucky : luckyNumbers) {
                    if (Objects.equals(number, lucky)) {
                        holder.backImage.setBackgroundResource(R.drawable.guess_lucky);
                    }
                }
            }else {
                //否则自己给定初始值
                if (position == 5){
                    holder.backImage.setBackgroundResource(R.drawable.guess_blue_big);
                }else {
                    holder.backImage.setBackgroundResource(R.drawable.guess_red_big);
                }
            }
        }else {
            if (position == 5){
                holder.backImage.setBackgroundResource(R.drawable.guess_blue_big);
            }else {
                holder.backImage.setBackgroundResource(R.drawable.guess_red_big);
            }
            holder.numberText.setText("?");
        }
    }

    @Override
    public int getItemCount() {
        // The row length stays at six whatever numbers holds.
        return 6;
    }

    /**
     * 设置中奖号码
     *
     */
    public void setLuckyNumbers(List<Integer> luckyNumbers) {
        this.luckyNumbers = luckyNumbers;
        notifyDataSetChanged();
    }
}
