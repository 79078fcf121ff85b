/*
 * A VideoView that reports playback progress and completion to an EventListener by posting
 * messages to its own Handler. Message 0 polls every pollIntervalMs and reports position and
 * duration. Message 2 marks completion by reporting 10 of 10, calling onStart and stopping the
 * poll. pausePlayback cancels both messages and saves the position, while resumeFrom restarts
 * playback, seeks back and re-arms them. onError turns MediaPlayer errors into listener messages.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView implements MediaPlayer.OnErrorListener {
    public EventListener listener;
    /**
     * Poll period in ms; it is also the margin, so a position this close to the end counts as
     * finished.
     */
    public int pollIntervalMs = 50;
    /**
     * Set once completion is reached; while it is true, resumeFrom restarts without seeking to
     * savedPosition.
     */
    public boolean seekPending = false;
    /**
     * Last paused or polled position in ms, used as the seek target and to time the completion
     * message.
     */
    public int savedPosition = 0;
    /**
     * Each poll overwrites this with the duration; resumeFrom waits pauseAt minus savedPosition
     * before sending message 2.
     */
    public int pauseAt = 0;
    /**
     * Set by the first poll that sees a known duration, so that poll schedules message 2 only
     * once; it is never reset here.
     */
    public boolean ended = false;


    public VideoPlayerView(Context ctx) {
        super(ctx, null);
    }

    public void pausePlayback() {
        try {
            // Dropping both messages stops the poll and the pending completion, so no onProgress
            // or onStart fires while paused.
            if (progressHandler != null) {
                progressHandler.removeMessages(0);
                progressHandler.removeMessages(2);
            }
            savedPosition = getCurrentPosition();  //saving the video position when it is paused
            pause(); //pausing the video
        } catch (Exception e) {
        }

    }

    /**
     * A pos of 0 keeps the saved position. For example, paused at 3000 with pauseAt 10000,
     * resumeFrom(0) seeks to 3000 and sends message 2 after 7000 ms.
     */
    public void resumeFrom(int pos) {
        try {
            resume();
        } catch (Exception e) {
            e.printStackTrace();
            // When resume throws, nothing is started and no messages are re-armed.
            return;
        }
        try {
            if (!seekPending) {
                if (!isPlaying()) {
                    start();
                }

                if (pos != 0) {
                    savedPosition = pos;
                }

                if (savedPosition != 0) {
                    seekTo(savedPosition); //seek to the saved position
                }

                if (progressHandler != null) {
                    progressHandler.sendEmptyMessageDelayed(0, pollIntervalMs);
                    if (pauseAt != 0 && pauseAt > savedPosition) {
                        progressHandler.sendEmptyMessageDelayed(2, pauseAt - savedPosition);
                    }
                }
            } else {
                // After completion, playback only starts again with no seekTo; seekPending clears
                // only when start was needed.
                if (isPlaying() == false) {
                    start();
                    seekPending = false;
                }
                if (progressHandler != null) {
                    progressHandler.sendEmptyMessageDelayed(0, pollIntervalMs);
                }
            }

        } catch (Exception e) {
        }
    }

    public void playUrl(String url) {

        // An empty or null url only reports onError; otherwise playback starts at once.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError("Resource is null");
            }
            return;
        }

        setVideoPath(url);
        start();
        requestFocus();
    }

    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    try {
                        // Until a listener is set and the duration is known, the poll just
                        // reschedules itself.
                        if (listener == null || getDuration() <= 0) {
                            sendEmptyMessageDelayed(0, pollIntervalMs);
                            return;
                        }


                        // The remaining time is duration minus savedPosition, e.g. 10000 and 0
                        // give a 10000 ms delay.
                        if (!ended && getDuration() > 0) {
                            ended = true;
                            if (progressHandler != null) {
                                progressHandler.sendEmptyMessageDelayed(2, getDuration() - savedPosition);
                            }
                        }

                        int position = getCurrentPosition();
                        // A position past the duration ends polling, because the poll is not
                        // rescheduled on this path.
                        if (getDuration() == 0 || getDuration() < position)
                            break;
                        if (listener == null)
                            break;
                        pauseAt = getDuration();

                        // With duration 10000 and interval 50, position 9960 is treated as
                        // finished: it reports 1 of 1 and sends message 2 at once.
                        if (getDuration() - position < pollIntervalMs) {
                            listener.onProgress(1, 1);
                            savedPosition = getDuration();

                            if (!seekPending) {
                                seekPending = true;
                                removeMessages(0);
                                removeMessages(2);
                                sendEmptyMessage(2);
                            }
                        } else {
                            savedPosition = position;
                            sendEmptyMessageDelayed(0, pollIntervalMs);
                            listener.onProgress(position, getDuration());
                        }
                    } catch (Exception exception) {
                    }
                    break;
                }
                case 2: {

                    if (listener == null) {
                        break;
                    }
                    // Completion reports a full 10 of 10, then onStart, and stops the poll by
                    // removing message 0.
                    listener.onProgress(10, 10);
                    listener.onStart();
                    seekPending = true;
                    removeMessages(0);
                    break;
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Returns true in every case, which tells MediaPlayer the error was handled; if listener is
     * null, the exception is swallowed.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) { //in case of error this will fire
        try {
            if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                listener.onError("Ad resource is null");
            } else {
                listener.onError("Unknown error");
            }

        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A default size of 0 makes the view take whatever size its parent gives, not the video's
        // own size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    public void setVideoplayerListener(EventListener listener) {
        this.listener = listener;
    }


}
