/*
 * Displays one red packet item with an image, a countdown label and a progress bar.
 * updateCountdown fills the label and bar from a remaining time and a total time, and formatTime
 * turns the remaining value into an hh:mm:ss string.
 */
package com.lannevel.box.home.tinyredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.lzms.R;

public class TinyRedPackItemView extends RelativeLayout {

    public ImageView redPackImage;
    public TextView countdownText;
    public ProgressBar progressBar;

    public TinyRedPackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tiny_red_pack_item, this);
        findViewById(R.id.item_content);
        redPackImage = findViewById(R.id.red_pack_img);
        countdownText = findViewById(R.id.need_time);
        progressBar = findViewById(R.id.progress);
    }

    /**
     * Progress is the elapsed share of totalTime as a percentage, e.g. second 15 of totalTime 60
     * gives (45 * 100 / 60) = 75. Once second reaches zero or below, both the label and the bar
     * are hidden, though the label text is still updated.
     */
    public void updateCountdown(long second, long totalTime) {
        if (countdownText != null) {
            if (second > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress((int) ((totalTime - second) * 100 / totalTime));
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(formatTime(second));
            } else {
                countdownText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                countdownText.setText(formatTime(second));
            }
        }
    }

    /**
     * The argument is split as a count of seconds, e.g. 3725 gives 01:02:05. Each part is
     * zero-padded to two digits, and hours are taken modulo 60.
     */
    public static String formatTime(long milliSeconds) {
        long second = milliSeconds % 60;
        long minute = (milliSeconds / 60) % 60;
        long hour = (milliSeconds / 60) / 60 % 60;

        String strHour = "" + hour;
        if (hour < 10) {
            strHour = "0" + strHour;
        }

        String strMinute = "" + minute;
        if (minute < 10) {
            strMinute = "0" + strMinute;
        }

        String strSecond = "" + second;
        if (second < 10) {
            strSecond = "0" + strSecond;
        }

        return strHour + ":" + strMinute + ":" + strSecond;
    }

    public ImageView getRedPackImageView() {
        return redPackImage;
    }

    /**
     * Skips the call if inflation did not produce the image view.
     */
    public void setRedPackImg(int drawableId) {
        if (redPackImage != null) {
            redPackImage.setImageResource(drawableId);
        }
    }
}
