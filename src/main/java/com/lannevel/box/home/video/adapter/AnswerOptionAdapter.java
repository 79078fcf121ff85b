/*
 * Shows answer options as check-box rows and tracks which option texts the user has picked, in
 * single- or multi-select mode as set at construction. Binding reads the shared selection list to
 * check and colour each row. A row click edits that list, rebinds every row and sends a tracking
 * event carrying the subject and the current selection.
 */
package com.lannevel.box.home.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.base.baseadapter.BaseAdapter;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.EventTracker2;

public class AnswerOptionAdapter extends BaseAdapter<String> {

    private boolean multiSelect;
    /**
     * Holds the selected option texts, matched by equals, so two options with the same text are
     * checked and toggled together.
     */
    private List<String> selectedAnswers = new ArrayList<>();
    private String subject;

    public AnswerOptionAdapter(Context context, List<String> data, boolean multiSelect) {
        super(context, data);
        this.multiSelect = multiSelect;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflate2(R.layout.item_answer_option, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        final String item = getItem(position);
        if (item == null) return;

        // Rows are recycled, so both branches set the checked state and colour explicitly;
        // otherwise a reused row could keep the check of the option it showed before.
        if (selectedAnswers.contains(item)) {
            myHolder.checkBox.setChecked(true);
            myHolder.checkBox.setTextColor(Color.parseColor("#F8BA10"));
        } else {
            myHolder.checkBox.setChecked(false);
            myHolder.checkBox.setTextColor(Color.parseColor("#14192D"));
        }

        myHolder.checkBox.setText(item);
        // The listener captures this row's item text, not its position, so a click edits the
        // selection by value.
        myHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiSelect) {
                    if (selectedAnswers.contains(item)) {
                        selectedAnswers.remove(item);
                    } else {
                        selectedAnswers.add(item);
                    }
                } else {
                    // Clicking the option already chosen in single-select mode returns before any
                    // rebind or tracking event.
                    if (selectedAnswers.contains(item)) {
                        return;
                    }
                    selectedAnswers.clear();
                    selectedAnswers.add(item);
                }
                // A full rebind is needed because in single-select mode the previously chosen row,
                // anywhere in the list, must be unchecked too.
                notifyDataSetChanged();

                HashMap<String, String> map = new HashMap<>();
                map.put("subject", subject);
                map.put("answer", getAnswerList().toString());
                EventTracker2.trackEvent("e_question_click", map);
            }
        });
    }

    /**
     * Returns the adapter's own list, so callers see later clicks, and any change they make alters
     * which rows show as checked.
     */
    public List<String> getAnswerList() {
        return selectedAnswers;
    }

    public class MyViewHolder extends BaseViewHolder {

        private RelativeLayout rootLayout;
        private AppCompatCheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (AppCompatCheckBox) findView(R.id.accheckbox);
            rootLayout = (RelativeLayout) findView(R.id.rl_root);
        }
    }
}
