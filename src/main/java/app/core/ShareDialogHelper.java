/*
 * Shows a full-screen share popup for a video and handles each choice: two WeChat targets, copying
 * the link, and, for downloadable videos, saving the video locally. requestShare fetches the link
 * prefix first, then showShareDialog builds the share URL from it plus the video and user ids. The
 * slide-in and slide-out animations share the static animating flag, which blocks a new animation
 * while one runs, and the popup is dismissed only when the slide-out finishes. The download path
 * checks storage permission, shows a progress dialog, asks the server for the video's download URL
 * and hands it to VideoDownloadTask.
 */
package app.core;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.video.lzms.R;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareDialogHelper {
    /**
     * Set when either animation starts and cleared in its onAnimationEnd; while it is true, both
     * animate methods return without doing anything.
     */
    public static boolean animating;
    /**
     * The current popup, kept so a repeated showShareDialog is ignored while it is visible and so
     * the slide-out can dismiss it.
     */
    public static PopupWindow sharePopup;

    public static void hideShareDialog(final View shareContent) {
        animateDialogOut(shareContent);
    }

    public static void startDownload(String videoId) {
        downloadVideo(videoId);
    }

    public static boolean setAnimating(boolean b) {
        animating = b;
        return animating;
    }

    public static void animateDialogOut(final View target) {
        // A hide request during the slide-in is dropped, so the panel stays open until the user
        // taps again after the animation ends.
        if (animating) return;
        Animation animation = AnimationUtils.loadAnimation(ActivityHolder.getInstance().getActivity(), R.anim.tranlate_dialog_out);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimating(false);
                target.clearAnimation();
                // Dismissing only at the end of the animation lets the content visibly slide out
                // before the popup window disappears.
                if (getSharePopup() != null) getSharePopup().dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        animating = true;
        target.startAnimation(animation);
    }

    public static PopupWindow getSharePopup() {
        return sharePopup;
    }

    public static void showShare(String target, SmallVideoEntity video) {
        showShareDialog(target, video);
    }

    /**
     * 弹出分享面板，分享到指定渠道
     *
     * @param target 分享链接前缀
     * @param video  要分享的视频
     */
    public static void showShareDialog(final String target, final SmallVideoEntity video) {
        // A second call while the popup is visible does nothing, so listeners are wired only once
        // for each popup.
        if (sharePopup != null && sharePopup.isShowing()) return;

        View contentView = LayoutInflater.from(ActivityHolder.getInstance().getActivity()).inflate(R.layout.share_dialog, null);
        // A focusable popup that fills the screen; taps outside the panel land on the content
        // view's own click listener.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(ActivityHolder.getInstance().getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        final View shareContent = contentView.findViewById(R.id.share_content);
        animateDialogIn(shareContent);
        // With target T, video id 7 and user id 42 this gives T&video_id=7&user_id=42; the ids are
        // appended with & directly after the prefix.
        final String shareurl = target + "&video_id=" + video.get_id() + "&user_id=" + AccountManager.getInstance().getUserIdValue();
        AppLog2.logDebug("sharelog", "shareurl=" + shareurl);

        // A tap on the backdrop, outside any button, starts the slide-out.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShareDialog(shareContent);
            }
        });
        // One map is shared by all buttons, and each click overwrites share_method before
        // tracking, so each event carries only the latest choice.
        final HashMap params = new HashMap();

        contentView.findViewById(R.id.share_to_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button first starts the slide-out, then tracks the event and performs its
                // action, so the action runs while the panel animates away.
                hideShareDialog(shareContent);
                params.put("share_method", "share_to_wx");
                EventTracker2.trackEvent("click_share_video", params);
                WeChatShare.from(ActivityHolder.getInstance().getActivity()).shareWebpage(65538,
                        shareurl, video.getTitle(), AgreementUrls.getShareIconUrl());

            }
        });
        contentView.findViewById(R.id.share_to_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShareDialog(shareContent);
                params.put("share_method", "share_to_pyq");
                EventTracker2.trackEvent("click_share_video", params);
                WeChatShare.from(ActivityHolder.getInstance().getActivity()).shareWebpage(65537,
                        shareurl, video.getTitle(), AgreementUrls.getShareIconUrl());
            }
        });
        contentView.findViewById(R.id.share_to_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShareDialog(shareContent);
                params.put("share_method", "share_to_url");
                EventTracker2.trackEvent("click_share_video", params);
                ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The share URL goes to the clipboard as a raw URI clip, and a toast confirms the
                // copy.
                ClipData clipData = ClipData.newRawUri("Label", Uri.parse(shareurl));
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(BaseApplication.getContext(), ActivityHolder.getInstance().getActivity().getString(R.string.copy_to_clip), Toast.LENGTH_SHORT).show();
            }
        });
        // The local-save button is shown and wired only for videos flagged as downloadable;
        // otherwise it is removed from the layout.
        if (video.isCan_download()) {
            contentView.findViewById(R.id.share_to_local).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.share_to_local).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideShareDialog(shareContent);
                    params.put("share_method", "share_to_download");
                    EventTracker2.trackEvent("click_share_video", params);
                    startDownload(video.get_id());
                }
            });
        } else {
            contentView.findViewById(R.id.share_to_local).setVisibility(View.GONE);
        }
    }

    public static void animateDialogIn(final View target) {
        if (animating) return;
        Animation animation = AnimationUtils.loadAnimation(ActivityHolder.getInstance().getActivity(), R.anim.tranlate_dialog_in);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.clearAnimation();
                setAnimating(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Set before the animation starts, so any hide request during the slide-in is ignored.
        animating = true;
        target.startAnimation(animation);
    }

    public static void downloadVideo(String videoId) {
        // Without storage permission this only issues the permission request and returns; nothing
        // here restarts the download afterwards.
        if (!PermissionRationaleHelper.hasStoragePermission()) {
            PermissionRequest request = PermissionRequest.with(ActivityHolder.getInstance().getActivity());
            request.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            request.request();
            return;
        }
        String url = "http://api-test.example/content/video/share_url?video_id=" + videoId;
        //show loading dialog
        if (VideoDownloadTask.progressDialog != null && VideoDownloadTask.progressDialog.isShowing()) {
            // A visible progress dialog means a download is already under way, so a second request
            // is dropped.
            return;
        }
        // The dialog is kept in a static field of VideoDownloadTask, so this class and the task
        // refer to the same instance.
        VideoDownloadTask.progressDialog = new VideoProgressDialog(ActivityHolder.getInstance().getActivity(), R.style.BaseDialog, false);
        VideoDownloadTask.progressDialog.setProgress(0);
        VideoDownloadTask.progressDialog.setMessage("正在下载,仅需3s哦");
        VideoDownloadTask.progressDialog.show();

        // The returned handle is kept so that dismissing the progress dialog can cancel the
        // request.
        final Disposable disposable = RetrofitHttpManager.get(url)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On a network error the dialog closes and a generic toast asks the user
                        // to retry later.
                        if (VideoDownloadTask.progressDialog != null && VideoDownloadTask.progressDialog.isShowing())
                            VideoDownloadTask.progressDialog.dismiss();
                        Toast.makeText(BaseApplication.getContext(), "网路不稳定，请稍后再试", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            AppLog2.logDebug("DownLoadAsyncTask", "downLoadVideoToLocal result=" + result);
                            JSONObject json = new JSONObject(result);
                            // optInt returns 0 for a missing code, so a reply with no code field
                            // also counts as success.
                            boolean good = json.optInt("code") == 0;
                            if (good) {
                                JSONObject data = json.optJSONObject("data");
                                // A successful reply without a data object closes the dialog with
                                // no message.
                                if (data == null) {
                                    if (VideoDownloadTask.progressDialog != null && VideoDownloadTask.progressDialog.isShowing())
                                        VideoDownloadTask.progressDialog.dismiss();
                                    return;
                                }
                                String shareUrl = data.optString("share_url");
                                // Storage is checked only after the server replies, so the request
                                // is still made when external storage is not mounted.
                                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    Toast.makeText(BaseApplication.getContext(), "无法操作SD卡", Toast.LENGTH_LONG).show();
                                    if (VideoDownloadTask.progressDialog != null && VideoDownloadTask.progressDialog.isShowing())
                                        VideoDownloadTask.progressDialog.dismiss();
                                    return;
                                }
                                // The progress dialog is left open when the task starts on the
                                // returned URL.
                                VideoDownloadTask task = new VideoDownloadTask(BaseApplication.getContext(), shareUrl);
                                task.execute();
                            } else {
                                if (VideoDownloadTask.progressDialog != null && VideoDownloadTask.progressDialog.isShowing())
                                    VideoDownloadTask.progressDialog.dismiss();
                                // A failure code shows the server's msg, but only when it is
                                // non-empty.
                                String msg = json.optString("msg");
                                if (!TextUtils.isEmpty(msg))
                                    Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_LONG).show();
                                return;
                            }
                        } catch (Exception e) {
                            // Any parse or runtime failure closes the dialog without a toast.
                            if (VideoDownloadTask.progressDialog != null && VideoDownloadTask.progressDialog.isShowing())
                                VideoDownloadTask.progressDialog.dismiss();
                        }

                    }
                });
        // Dismissing the dialog, from any path including the callbacks above, disposes the request
        // so no late result is handled.
        VideoDownloadTask.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (disposable != null) disposable.dispose();
            }
        });
    }

    public static void requestShare(final SmallVideoEntity video) {
        // The share link prefix is fetched first, and the panel appears only when onShareUrl
        // fires.
        Utils.fetchBehaviorConfig(new Utils.ShareUrlCallback() {
            @Override
            public void onShareUrl(String target) {
                showShare(target, video);
            }
        });
    }
}
