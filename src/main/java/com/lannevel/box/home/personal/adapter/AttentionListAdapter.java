/*
 * Binds user entries to rows showing an avatar, a nickname, a formatted fan count and a follow
 * toggle. The adapter only renders rows and reports taps. Clicking the toggle passes the row
 * position to the registered OnAttentionClickListener, which leaves any follow change and refresh
 * to the caller. Binding errors are caught and logged so that one bad entry does not stop the
 * list.
 */
package com.lannevel.box.home.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.customview.CircleImageView;
import com.lannevel.box.home.personal.entity.AttentionUserEntity;
import com.video.lzms.R;

import java.text.DecimalFormat;
import java.util.List;

import app.core.ImageLoaderUtils;
import app.core.Logger;

public class AttentionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind. getItemCount treats null as empty, but binding assumes each position is
     * inside the list.
     */
    public List<AttentionUserEntity> users;
    public Context context;
    public OnAttentionClickListener listener;

    public AttentionListAdapter(Context context, List<AttentionUserEntity> users) {
        this.users = users;
        this.context = context;
    }

    public class AttentionViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView headIcon;
        public TextView nickText;
        public TextView fansText;
        public TextView followButton;

        public AttentionViewHolder(View v) {
            super(v);
            headIcon = v.findViewById(R.id.iv_head_icon);
            nickText = v.findViewById(R.id.tv_user_nick);
            fansText = v.findViewById(R.id.tv_fansi);
            followButton = v.findViewById(R.id.tv_follow);
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Exceptions from a bad entry or a missing view are logged, and the row may keep part of
        // the data from its previous bind.
        try {

            bindAttentionHolder(holder, position);

        } catch (Exception e) {
            Logger.logError("AttentionListAdapter", "AttentionListAdapter error:" + e.getMessage());
        }
    }

    public final void bindAttentionHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.logDebug("AttentionListAdapter", "handleAttentionHolder position=" + position);
        // The cast holds because onCreateViewHolder creates only AttentionViewHolder instances.
        AttentionViewHolder viewHolder = (AttentionViewHolder) holder;

        ImageLoaderUtils.loadImageWithPlaceholder(viewHolder.headIcon,
                users.get(position).getHead(), R.drawable.avatar_default_icon);

        viewHolder.nickText.setText(users.get(position).getUser_name());
        viewHolder.fansText.setText(formatFansCount(users.get(position).getTotal_fans()));
        updateFollowButton(position, viewHolder);

        // A new listener is set on each bind, replacing the one from the holder's previous
        // position, and it reports the position from this bind.
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAttentionClick(position);
                }
            }
        });
    }

    // Counts above 1000 are shown in units of ten thousand with a "w" suffix
    public final String formatFansCount(int fansCount) {
        // Worked example: 25000 becomes 2.5 and then "2.5w", while 800 stays "800". The result is
        // inserted into the total_fans string resource.
        String fansDisplayCount = "" + fansCount;
        if (fansCount > 1000) {
            fansDisplayCount = new DecimalFormat("0.0").format(fansCount / 10000.0) + "w";
        }

        String fansTotal = String.format(context.getResources().getString(R.string.total_fans), fansDisplayCount);

        return fansTotal;
    }

    public final void updateFollowButton(int position, AttentionViewHolder viewHolder) {
        // is_follow true shows the attention label unselected, and false shows the
        // cancel_attention label selected, so the selected state is the opposite of is_follow.
        if (users.get(position).isIs_follow()) {
            viewHolder.followButton.setText(context.getResources().getString(R.string.attention));
            viewHolder.followButton.setSelected(false);
        } else {
            viewHolder.followButton.setText(context.getResources().getString(R.string.cancel_attention));
            viewHolder.followButton.setSelected(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false);
        AttentionViewHolder ViewHolder = new AttentionViewHolder(view);

        return ViewHolder;
    }

    /**
     * Only one listener is held, and setting a new one replaces the old. Passing null turns click
     * reporting off, because the click handler checks for null.
     */
    public void setOnAttentionClickListener(OnAttentionClickListener listener) {
        this.listener = listener;
    }

    public  interface OnAttentionClickListener {
        void onAttentionClick(int position);
    }
}
