/*
 * Composite view that shows one robot chat message. bind clears the previous content, stores the
 * message, loads the avatar, sets up the rating buttons and then renders the message content. The
 * content is a JSON array of entries that becomes plain text views, a rich answer, tappable menu
 * items or related items. Taps on menu items and on the helpful and not-helpful buttons go to the
 * RobotMenuListener. Links inside rich text come back through onLinkClick and open a photo
 * preview. applySettings fills in the padding and text sizes that the text views built later
 * depend on.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.activity.MQPhotoPreviewActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.widget.MQBaseCustomCompositeView;
import com.meiqia.meiqiasdk.widget.MQImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing RatingListener lets each RobotRatingHelper send link taps back to this view.
 */
public class RobotMenuView extends MQBaseCustomCompositeView implements RobotRatingHelper.RatingListener {

    public LinearLayout robotContainer;
    public MQImageView avatarView;
    public LinearLayout messageContainer;
    public TextView answerView;
    public TextView titleView;
    public LinearLayout evaluateLayout;
    public TextView helpfulButton;
    public TextView notHelpfulButton;
    public TextView thanksView;

    /**
     * Set only in bind; the evaluate and render methods read it, so they must not run before bind.
     */
    public RobotMessage robotMessage;

    public RobotMenuListener listener;

    /**
     * Pixel sizes read in applySettings; they stay 0 until it has run.
     */
    public int padding, primaryTextSize, secondaryTextSize;

    public RobotMenuView(Context context, RobotMenuView.RobotMenuListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void applySettings() {
        // Passes both default colour resources and the configured MQConfig resource ids to UiUtils
        // for the bubble and text colours.
        UiUtils.applyBackgroundColor(robotContainer, R.color.OooO0oO, R.color.OooO0o, MQConfig.ui.robotBubbleColorResId);
        UiUtils.applyTextColor(R.color.OooOOO, MQConfig.ui.robotMenuTipTextColorResId, null, titleView);
        UiUtils.applyTextColor(R.color.OooOO0o, MQConfig.ui.robotEvaluateTextColorResId, null, helpfulButton, notHelpfulButton);

        padding = getResources().getDimensionPixelSize(R.dimen.OooO00o);
        secondaryTextSize = getResources().getDimensionPixelSize(R.dimen.OooO0OO);
        primaryTextSize = getResources().getDimensionPixelSize(R.dimen.OooO0O0);
    }

    @Override
    public void onLinkClick(String url) {
        // Opens the tapped link URL in the photo preview activity, along with the download
        // directory.
        getContext().startActivity(MQPhotoPreviewActivity.newIntent(getContext(), UiUtils.getDownloadDir(getContext()), url));
    }

    @Override
    public void findViews() {
        // These ids must exist in the layout returned by getLayoutId, or the casts get null views.
        avatarView = (MQImageView) getViewById(R.id.OoooO0);
        robotContainer = (LinearLayout) getViewById(R.id.OoooOOO);
        answerView = (TextView) getViewById(R.id.Oooooo);
        messageContainer = (LinearLayout) getViewById(R.id.OoooOOo);
        evaluateLayout = (LinearLayout) getViewById(R.id.OoooOo0);
        helpfulButton = (TextView) getViewById(R.id.o0000O);
        notHelpfulButton = (TextView) getViewById(R.id.o0000OO0);
        titleView = (TextView) getViewById(R.id.o000OO);
        thanksView = (TextView) getViewById(R.id.o0000O0O);
    }

    @Override
    public void setListeners() {
        // Both buttons share this view as their listener; onClick tells them apart by view id.
        helpfulButton.setOnClickListener(this);
        notHelpfulButton.setOnClickListener(this);
    }

    public final void addMenuItem(JSONObject menuItem) {
        // optString gives an empty string for a missing key, so entries with no text add nothing.
        final String text = menuItem.optString("text");
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView) View.inflate(getContext(), R.layout.OoooO00, null);
            UiUtils.applyTextColor(R.color.OooOOO0, MQConfig.ui.robotMenuItemTextColorResId, null, textView);
            textView.setText(text);
            textView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // drop a leading "N." index from the item text
                        if (text.indexOf(".") == 1 && text.length() > 2) {
                            // Example: "2.Refund" has its dot at index 1, so "Refund" is sent;
                            // "10.Refund" has its dot at index 2 and is sent whole.
                            listener.onClickRobotMenuItem(text.substring(2));
                        } else {
                            listener.onClickRobotMenuItem(text);
                        }
                    }
                }
            });
            // Items are appended below everything already in the container, in the order they are
            // added.
            messageContainer.addView(textView);
        }
    }

    /**
     * An optional lead-in line, at the primary text size with padding, goes above the items.
     */
    public final void addRelatedItems(JSONArray menuItemArr, String textBefore) {
        if (!TextUtils.isEmpty(textBefore)) {
            TextView textView = new TextView(getContext());
            textView.setText(textBefore);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
            textView.setTextColor(getResources().getColor(R.color.OooOOO));
            textView.setPadding(padding, padding, padding, padding);
            UiUtils.applyTextColor(R.color.OooOOO, MQConfig.ui.robotMenuTipTextColorResId, null, textView);
            messageContainer.addView(textView);
        }
        showMenuItems(menuItemArr);
    }

    public final void showMenuItems(JSONArray itemArr) {
        // The title and containers become visible even when the array is null or empty.
        robotContainer.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        if (itemArr != null && itemArr.length() > 0) {
            for (int i = 0; i < itemArr.length(); i++) {
                JSONObject menuObj = itemArr.optJSONObject(i);
                addMenuItem(menuObj);
            }
        }
    }

    public final void addTextMessage(String textContent) {
        robotContainer.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.VISIBLE);
        // The containers are shown even when the text is empty, though no view is added then.
        if (!TextUtils.isEmpty(textContent)) {
            TextView textView = new TextView(getContext());
            textView.setText(textContent);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
            textView.setTextColor(getResources().getColor(R.color.OooO0oo));
            textView.setPadding(padding, padding, padding, padding);
            UiUtils.applyTextColor(R.color.OooO0oo, MQConfig.ui.robotTextColorResId, null, textView);
            messageContainer.addView(textView);
            RobotRatingHelper richText = new RobotRatingHelper();
            // The text is parsed as HTML after the view is added, and its links are routed to
            // onLinkClick.
            richText.setHtml(textContent);
            richText.setLinkListener(RobotMenuView.this);
            richText.into(textView);
        }
    }

    /**
     * Writes into the single answerView rather than adding a view, so a later answer replaces an
     * earlier one.
     */
    public final void addAnswerMessage(String answerText) {
        robotContainer.setVisibility(View.VISIBLE);
        answerView.setVisibility(View.VISIBLE);
        RobotRatingHelper richText = new RobotRatingHelper();
        richText.setHtml(answerText);
        richText.setLinkListener(this);
        richText.into(answerView);
    }

    public final void updateEvaluateVisibility() {
        // Acts only for subtype "evaluate"; otherwise the layout stays hidden after clearContent.
        // Once the message is evaluated, the thanks text replaces both buttons.
        if (TextUtils.equals("evaluate", robotMessage.getSubType())) {
            evaluateLayout.setVisibility(View.VISIBLE);
            if (robotMessage.isEvaluated()) {
                notHelpfulButton.setVisibility(View.GONE);
                helpfulButton.setVisibility(View.GONE);
                thanksView.setVisibility(View.VISIBLE);
            } else {
                notHelpfulButton.setVisibility(View.VISIBLE);
                helpfulButton.setVisibility(View.VISIBLE);
                thanksView.setVisibility(View.GONE);
            }
        }
    }

    public final void renderMessages() {
        try {
            // The "unknown" subtype shows a fixed string resource and skips parsing the content.
            if ("unknown".equals(robotMessage.getSubType())) {
                addTextMessage(getResources().getString(R.string.o0OO00O));
                return;
            }
            JSONArray messageArr = new JSONArray(robotMessage.getContent());
            // When any entry is "related", only text and related entries render, and text prefers
            // rich_text over text. Otherwise text, rich answer and menu entries render.
            boolean isHasRelated = hasRelatedItems(messageArr);
            JSONObject msgObj;
            for (int i = 0; i < messageArr.length(); i++) {
                msgObj = messageArr.optJSONObject(i);
                String rich_msg = msgObj.optString("rich_text");
                if (isHasRelated) {
                    if (TextUtils.equals("text", msgObj.optString("type"))) {
                        String content = TextUtils.isEmpty(msgObj.optString("rich_text")) ? msgObj.optString("text") : msgObj.optString("rich_text");
                        addTextMessage(content);
                    } else if (TextUtils.equals("related", msgObj.optString("type"))) {
                        String textBefore = msgObj.optString("text_before");
                        JSONArray itemArr = msgObj.optJSONArray("items");
                        addRelatedItems(itemArr, textBefore);
                    }
                } else {
                    // Example: with subtype "x", a text entry with rich_text "<b>hi</b>" fails
                    // isEvaluableText but still reaches addAnswerMessage through the text branch
                    // below.
                    if (isEvaluableText(msgObj, rich_msg)) {
                        addAnswerMessage(rich_msg);
                    } else if (TextUtils.equals("text", msgObj.optString("type"))) {
                        if (TextUtils.isEmpty(rich_msg)) {
                            addTextMessage(msgObj.optString("text"));
                        } else {
                            addAnswerMessage(rich_msg);
                        }
                    } else if (TextUtils.equals("menu", msgObj.optString("type"))) {
                        showMenuItems(msgObj.optJSONArray("items"));
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure or bad entry stops rendering at that point; views added before it
            // stay on screen.
            e.printStackTrace();
        }
    }

    public final boolean hasRelatedItems(JSONArray messageArr) {
        try {
            for (int i = 0; i < messageArr.length(); i++) {
                // getJSONObject throws on an entry that is not an object, and the catch then
                // returns false even if a later entry is "related".
                JSONObject msgObj = messageArr.getJSONObject(i);
                if (TextUtils.equals("related", msgObj.optString("type"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the added views and hides the sections; answerView keeps its old text while hidden,
     * and the buttons and thanks view are left as they were.
     */
    public final void clearContent() {
        messageContainer.removeAllViews();
        robotContainer.setVisibility(View.GONE);
        messageContainer.setVisibility(View.GONE);
        evaluateLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        answerView.setVisibility(View.GONE);
    }

    /**
     * True only for a text entry with non-empty rich text whose message subtype is "evaluate" or
     * "menu".
     */
    public final boolean isEvaluableText(JSONObject msgObj, String rich_msg) {
        return TextUtils.equals("text", msgObj.optString("type"))
                && !TextUtils.isEmpty(rich_msg)
                && (TextUtils.equals("evaluate", robotMessage.getSubType())
                || TextUtils.equals("menu", robotMessage.getSubType()));
    }

    public void bind(RobotMessage robotMessage, Activity activity) {
        // Clearing first drops views left by an earlier bind, and the message is stored before the
        // two calls that read it.
        clearContent();
        this.robotMessage = robotMessage;
        ImageLoader2.displayImage(activity, avatarView, robotMessage.getAvatar(),
                R.drawable.OoooOoo, R.drawable.OoooOoo, 100, 100, null);
        updateEvaluateVisibility();
        renderMessages();
    }

    @Override
    public int getLayoutId() {
        return R.layout.Oooo;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The helpful button sends score 1 and the not-helpful button sends 0; without a
            // listener the click does nothing.
            if (v.getId() == R.id.o0000O) {
                listener.onEvaluateRobotAnswer(robotMessage, 1);
            } else if (v.getId() == R.id.o0000OO0) {
                listener.onEvaluateRobotAnswer(robotMessage, 0);
            }
        }
    }

    public interface RobotMenuListener {

        void onEvaluateRobotAnswer(RobotMessage robotMessage, int score);

        void onClickRobotMenuItem(String itemStr);
    }
}
