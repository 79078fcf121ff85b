/*
 * Builds a full-width, single-field text entry dialog from a title, initial text, hint and input
 * type, and hands the entered text to a Callback2 when the user confirms. Cancel or a touch
 * outside only dismisses, so the callback never fires on those paths; confirm dismisses first and
 * then reads the field through getInput.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meiqia.meiqiasdk.R;

public class InputDialog extends Dialog {

        public TextView titleView;
        public View confirmButton;
        public View cancelButton;
        public EditText inputView;

        public InputDialog(@NonNull Context context , String title , String inputText , String hint , int inputType , Callback2 callback) {

            super(context , R.style.OooO00o);

            setCanceledOnTouchOutside(true);
            setContentView(R.layout.OooOO0O);

            // This call comes after setContentView and stretches the window to the screen width
            // while its height follows the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);

            titleView = findViewById(R.id.o00000O);
            inputView = findViewById(R.id.Oooo00O);
            confirmButton = findViewById(R.id.o00000Oo);
            cancelButton = findViewById(R.id.o00000OO);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The text is read after dismissal, so the callback gets the field's content as it was
            // at the moment of the click.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callback.onConfirm(getInput(InputDialog.this).getText().toString());
                }
            });


            titleView.setText(title);
            inputView.setText(inputText);
            inputView.setHint(hint);
            inputView.setInputType(inputType);

            UiUtils.setupEditText(inputView);

        }

        public static EditText getInput(InputDialog dialog) {
            return dialog.inputView;
        }

        public interface Callback2{
            void onConfirm(String content);
        }

}
