/*
 * A modal confirm/cancel dialog tied to a host Activity, built through its Builder or the
 * constructor. The constructor stores the texts and immediately inflates the layout, filling only
 * the non-empty texts and wiring the two buttons. Confirm sets a flag and dismisses; cancel just
 * dismisses. dismiss() is the single exit point: it closes the dialog, finishes the host activity
 * and then calls exactly one listener method, onConfirm or onCancel, depending on that flag. The
 * back key is swallowed, so the buttons and an optional outside touch are the only ways out.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.R$id;
import com.ss.android.downloadlib.R$layout;
import com.ss.android.downloadlib.R$style;

public class ConfirmDialog extends Dialog {
    public Activity activity;
    public boolean confirmed;
    public DialogListener listener;
    public String message;
    public String confirmText;
    public String cancelText;
    public TextView confirmView;
    public TextView cancelView;
    public TextView messageView;

    public ConfirmDialog(@NonNull Activity activity, String message, String confirmTxt, String cancelTxt, boolean cancelOnTouch, @NonNull DialogListener listener) {
        // The theme comes from the download library's style resource.
        super(activity, R$style.OooO00o);
        this.activity = activity;
        this.listener = listener;
        this.message = message;
        confirmText = confirmTxt;
        cancelText = cancelTxt;
        this.setCanceledOnTouchOutside(cancelOnTouch);
        initView();
    }

    public final void initView() {
        // Inflated with the application context and no parent view, then set as the whole dialog
        // content.
        View content = LayoutInflater.from(activity.getApplicationContext()).inflate(getLayoutId(), null);
        setContentView(content);

        // The button ids come from overridable getters, so a subclass can supply another layout
        // along with matching ids.
        confirmView = findViewById(getConfirmId());
        cancelView = findViewById(getCancelId());
        messageView = findViewById(R$id.OooO0oO);

        // A null or empty text leaves whatever the layout defines in place.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.this.confirm();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.this.decline();
            }
        });
    }

    public int getLayoutId() {
        return R$layout.OooO0Oo;
    }

    public int getConfirmId() {
        return R$id.OooO0O0;
    }

    public int getCancelId() {
        return R$id.OooO00o;
    }

    /**
     * The flag must be set before dismiss(), because dismiss() reads it to choose onConfirm.
     */
    public final void confirm() {
        confirmed = true;
        dismiss();
    }

    public final void decline() {
        dismiss();
    }

    /**
     * Every close path ends here, including an outside-touch cancel, because Dialog.cancel() calls
     * dismiss(); anything other than confirm() is reported as onCancel.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Finishes the host activity, so the dialog and its activity always close together.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        if (confirmed) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Consuming the back key means it neither cancels the dialog nor reaches the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Collects the constructor arguments; cancelable defaults to false, and build() passes every
     * field unchanged.
     */
    public static class Builder {
        public Activity activity;
        public String message;
        public String confirmText;
        public String cancelText;
        public DialogListener listener;
        public boolean cancelable;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMessage(String message){
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText){
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText){
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog build(){
            return new ConfirmDialog(activity,message,confirmText,cancelText,cancelable,listener);
        }
    }
}
