/*
 * Builds a modal dialog with a title, a message, a confirm button and a cancel button. The
 * constructor inflates the layout, stretches the window to full width, wires each button to
 * dismiss the dialog and then call its optional listener, and finally fills in both texts.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meiqia.meiqiasdk.R;

public class LeaveMessageDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public View confirmButton;
    public View cancelButton;

    public LeaveMessageDialog(@NonNull Context context, String title, String message, @Nullable final View.OnClickListener listener, @Nullable final View.OnClickListener cancelListener) {
        super(context, R.style.OooO00o);
        // Outside touches leave the dialog open, so the buttons are the on-screen way to close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.OooO);
        // Width matches the parent while height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = findViewById(R.id.o00000O);
        messageView = findViewById(R.id.Oooo00O);
        confirmButton = findViewById(R.id.o00000Oo);
        cancelButton = findViewById(R.id.o00000OO);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener, so a listener that opens another dialog or
                // reads state sees this one already closed.
                LeaveMessageDialog.this.dismiss();
                // With a null listener the button only closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveMessageDialog.this.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        titleView.setText(title);
        messageView.setText(message);
    }
}
