/*
 * Shows a list of keyword strings in a RecyclerView and, when a search keyword is set, draws each
 * row with that keyword highlighted through TextHighlighter. Rows are inflated in
 * onCreateViewHolder and filled by bindKeywordItem, which onBindViewHolder wraps so that a failing
 * row is logged instead of thrown. setKeyword only stores the value, so rows already on screen
 * show the new highlight only after the caller makes them rebind. A tap reports the row's position
 * to whatever listener is set at tap time.
 */
package com.lannevel.box.home.category.search;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lzms.R;

import java.util.List;

import app.core.AppLog2;
import app.core.TextHighlighter;

public class SearchKeylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnKeywordClickListener {
        void onKeywordClick(int position);
    }

    public List<String> keywords;
    public Context context;
    public OnKeywordClickListener keywordClickListener;
    public String keyword;

    public SearchKeylistAdapter(Context context, List<String> keywords) {
        this.keywords = keywords;
        this.context = context;
    }

    /**
     * A null entry returns before the text and click listener are set, so a recycled holder keeps
     * whatever it showed before.
     */
    public final void bindKeywordItem(RecyclerView.ViewHolder holder, final int position) {
        AppLog2.logDebug("SearchKeylistAdapter", "SearchKeylistAdapter position=" + position);
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
        if (keywords.get(position) == null) {
            return;
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is matched inside this row's string and the matches are coloured with an
            // opaque ARGB colour parsed from the hex string.
            SpannableString spannable = TextHighlighter.highlightText(keywords.get(position), keyword, Color.parseColor("#FFFFCC27"));
            // Clearing the text first and then appending the spannable leaves the view holding
            // only the highlighted string with its spans.
            keywordViewHolder.keywordText.setText("");
            keywordViewHolder.keywordText.append(spannable);
        } else {
            keywordViewHolder.keywordText.setText(keywords.get(position));
        }
        // The listener field is read on click, so a listener set after binding still gets taps;
        // the position reported is the one this row was bound with.
        keywordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keywordClickListener != null) {
                    keywordClickListener.onKeywordClick(position);
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywordClickListener(OnKeywordClickListener listener) {
        this.keywordClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        if (keywords == null) {
            return 0;
        }
        return keywords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindKeywordItem(holder, position);
        } catch (Exception e) {
            AppLog2.logError("SearchKeylistAdapter", "SearchKeylistAdapter error:" + e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_key_search, parent, false);
        return new KeywordViewHolder(view);
    }

    public class KeywordViewHolder extends RecyclerView.ViewHolder {

        public TextView keywordText;

        public KeywordViewHolder(View inflate) {
            super(inflate);
            keywordText = inflate.findViewById(R.id.tv_key_words);
        }
    }
}
