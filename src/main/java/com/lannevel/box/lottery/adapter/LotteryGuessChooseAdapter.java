/*
 * Shows a list of selectable guess options as tappable text cells. Each cell is painted red, blue
 * or gray from its chosen flag, the red/blue mode and the big/small size mode. Taps go to an
 * OnChooseListener, and the adapter never flips the chosen flag on its own. The listener is
 * expected to call setItemChoose or setChooseByText, which update the shared items list and
 * redraw. The enabled flag can limit taps to cells that are already chosen.
 */
package com.lannevel.box.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.lottery.entry.LotteryGuessChooseEnter;
import com.video.lzms.R;

import java.util.List;

public class LotteryGuessChooseAdapter extends RecyclerView.Adapter<LotteryGuessChooseAdapter.GuessChooseHolder> {

    public Context context;
    /**
     * 是否为红色区域
     */
    public boolean useRed;

    /**
     * Entries are changed in place by setItemChoose and setChooseByText, so the caller's list also
     * sees the new chosen flags.
     */
    public List<LotteryGuessChooseEnter> items;
    /**
     * When null, taps that pass the enabled check are dropped.
     */
    public OnChooseListener chooseListener;
    /**
     * 为false时只响应已选中项的点击
     */
    public boolean enabled = true;

    /**
     * big picks the *_big drawables and otherwise the *_small ones; useRed only affects chosen
     * cells.
     */
    public LotteryGuessChooseAdapter(Context context, List<LotteryGuessChooseEnter> items, boolean useRed,boolean big) {
        this.context = context;
        this.items = items;
        this.useRed = useRed;
        this.isBig = big;
    }

    public boolean isBig;

    public class GuessChooseHolder extends RecyclerView.ViewHolder {

        public TextView chooseText;

        public GuessChooseHolder(@NonNull View itemView) {
            super(itemView);

            chooseText = itemView.findViewById(R.id.img_choose);
        }
    }

    @NonNull
    @Override
    public GuessChooseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuessChooseHolder(LayoutInflater.from(context).inflate(R.layout.lottery_guess_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuessChooseHolder holder, int position) {
        LotteryGuessChooseEnter item = items.get(position);

        holder.chooseText.setText(item.getChoose());

        // Chosen cells take red or blue by useRed, and unchosen cells are gray in both sizes; e.g.
        // isBig=false, useRed=true and a chosen item give guess_red_small.
        if (isBig) {
            if (item.isChoose()) {
                if (useRed) {
                    holder.chooseText.setBackgroundResource(R.drawable.guess_red_big);
                } else {
                    holder.chooseText.setBackgroundResource(R.drawable.guess_blue_big);
                }
            } else {
                holder.chooseText.setBackgroundResource(R.drawable.guess_gray_big);
            }
        } else {
            if (item.isChoose()) {
                if (useRed) {
                    holder.chooseText.setBackgroundResource(R.drawable.guess_red_small);
                } else {
                    holder.chooseText.setBackgroundResource(R.drawable.guess_blue_small);
                }
            } else {
                holder.chooseText.setBackgroundResource(R.drawable.guess_gray_small);
            }
        }

        // The listener is rebuilt on every bind so it captures the current item and position;
        // enabled and isChoose are read at tap time, not at bind time.
        holder.chooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With enabled false, a tap on an unchosen cell is ignored while a tap on a chosen
                // one still passes, so chosen cells stay tappable.
                if (!enabled && !item.isChoose()){
                    return;
                }
                if (chooseListener != null) {
                    chooseListener.onChoose(position, item);
                }
            }
        });
    }

    /**
     * Redraws the whole list rather than one item; position must be inside items or get throws.
     */
    public void setItemChoose(int position, boolean isChoose) {
        items.get(position).setChoose(isChoose);
        notifyDataSetChanged();
    }

    /**
     * 设置未选中的项是否可以点击
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 通过选项文字设置选中状态
     *
     * @param chooseText 选项值
     * @param choose     是否选中
     */
    public void setChooseByText(String chooseText, boolean choose) {
        // Every entry whose text matches is updated and triggers its own refresh; with no match
        // nothing is redrawn, and a null chooseText throws NullPointerException.
        for (LotteryGuessChooseEnter enter : items) {
            if (chooseText.equals(enter.getChoose())) {
                enter.setChoose(choose);
                notifyDataSetChanged();
            }
        }
    }

    public void setChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnChooseListener {
        /**
         * 当点击时回调
         */
        void onChoose(int position, LotteryGuessChooseEnter enter);
    }

}
