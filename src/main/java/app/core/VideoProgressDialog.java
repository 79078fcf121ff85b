/*
 * Dialog that shows a message, a progress bar and a percentage, with a close icon that dismisses
 * it. Views are inflated in onCreate through initView, so before the dialog is created setMessage
 * only stores the text and setProgress updates nothing; the stored message is applied once the
 * views exist.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.video.lzms.R;

/**
 * 加载进度条
 *
 */

public class VideoProgressDialog extends Dialog {
    public View contentView;

    public TextView messageView;
    public ProgressBar progressBar;
    public TextView percentageView;

    public String message;
    /**
     * Passed to setCancelable in initView, deciding whether the back key or an outside touch can
     * close the dialog.
     */
    public boolean cancelable = true;

    public VideoProgressDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        this.cancelable = cancelable;
    }


    /**
     * 初始化View
     */
    public final void initView() {
        contentView = getLayoutInflater().inflate(R.layout.dialog_video_progress, null);
        setContentView(contentView);
        //设置是否可以取消
        setCancelable(cancelable);
        //初始化视图
        messageView = (TextView) contentView.findViewById(R.id.tvShow);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
        percentageView = (TextView) contentView.findViewById(R.id.tvPercentage);
        //设置默认显示
        messageView.setText(message);
        //设置关闭监听
        this.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Reaching 100 dismisses a showing dialog, yet the bar and label are still updated
        // afterwards; 42, for example, shows as 42%.
        if (progress == 100 && this.isShowing()) {
            this.dismiss();
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (percentageView != null) {
            percentageView.setText(progress + "%");
        }
    }

    /**
     * 设置提示信息
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only from this point on; progress set earlier is lost, while a message set
        // earlier is applied by initView.
        initView();
    }
}
