/*
 * Runs a timed reading-reward task from static state shared by every caller. requestReward posts a
 * behavior and a reading time, copies the reply's coins, cash, timing, step-reward texts and
 * lucky-draw data into fields, tells each RewardUiListener, and then calls startRewardTimer. That
 * timer ticks once a second and advances readTime and remainingTime while reading is enabled. Once
 * readTime reaches the required watch time, each tick raises tickCount and may notify
 * ReadStateListeners, until tickCount reaches readMostTime and needAutoStop freezes counting until
 * clearTimeLimit. stopReading cancels the timer and calls, and with reportEnd it sends an "end"
 * request; delayed main-thread callbacks reset the coin amount and time-limit flag after the UI
 * reads them.
 */
package app.core;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.box.dialog.SafeCaptchaActivity;
import com.lannevel.box.entry.AnswerDialogInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReadTaskManager {

    /**
     * Coins from the latest reply; a nonzero read through getExtractGoldCoin schedules
     * clearGoldCoinTask to zero it 2900 ms later.
     */
    public static volatile int extractGoldCoin = 0;
    public static volatile double extractCash = 0;
    public static volatile int totalSuccessCount = 0;
    /**
     * Total success count from the previous reply, compared with the new total to detect the step
     * onto red_limit_number.
     */
    public static volatile int lastSuccessCount = 0;
    /**
     * While true, enableReading leaves readingEnabled unchanged.
     */
    public static volatile boolean rewardLocked = false;
    public static List<ReadStateListener> readListeners = new ArrayList<>();
    public static List<RewardUiListener> rewardListeners = new ArrayList<>();
    /**
     * While non-null, notifyReadListeners returns without notifying anyone; stopReading cancels
     * it.
     */
    public static ResponseCall<ResponseBody> taskCall;
    public static volatile AnswerDialogInfo answerInfo;
    /**
     * Task length in timer ticks of one second; replaced by the reply's total_time and returned by
     * getReadTime.
     */
    public static volatile long totalTime = 60;
    /**
     * Ticks counted since the last setTimes; sent as reading_time on "reading" and "end" requests.
     */
    public static volatile long readTime = 0L;
    /**
     * Starts at totalTime minus the required watch time and counts up; once it equals totalTime
     * the timer stops advancing both it and readTime.
     */
    public static volatile long remainingTime = 0L;
    public static volatile int watchCount = 0;
    public static volatile int totalCount = 0;
    /**
     * Upper bound on tickCount before needAutoStop is set; each reply overwrites it from
     * circle_times.
     */
    public static volatile int readMostTime = 1;
    /**
     * Ticks counted after readTime reached the required watch time; reset and clearTimeLimit set
     * it back to 0.
     */
    public static volatile int tickCount = 0;
    public static volatile int stepGold;

    /**
     * Attempts used by the current requestReward sequence; requests stop once it reaches 5.
     */
    public static int retryCount = 0;
    /**
     * The current per-second timer, replaced each time startRewardTimer runs.
     */
    public static CountDownTimer timer;

    public static volatile String h5Location;

    /**
     * When false, notifyReadListeners skips every read listener; a reply without
     * red_envelope_permission sets it back to true.
     */
    public static boolean redEnvelopePermission = true;

    /**
     * 视频按钮文案
     */
    public static volatile String videoButton;
    public static volatile String rewardInfo;
    public static volatile String nextRewardInfo;
    public static volatile int videoGold;
    public static volatile int needWatchTime;
    public static volatile int checkCode;
    public static volatile boolean hasLuckyDraw;
    public static volatile String luckyDrawDesc;
    public static volatile int diffLevel;
    /**
     * When false the timer keeps ticking but counts nothing; disableReading and enableReading
     * toggle it.
     */
    public static boolean readingEnabled = true;
    /**
     * Set by the timer once tickCount reaches readMostTime; while true, ticks count nothing and
     * notify no one.
     */
    public static volatile boolean needAutoStop = false;
    /**
     * Posts the delayed flag resets and the timer restart onto the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one instance so requestReward can remove a pending clear with removeCallbacks before
     * storing a new amount.
     */
    private static final Runnable clearGoldCoinTask = new Runnable() {
        @Override
        public void run() {
            extractGoldCoin = 0;
        }
    };

    /**
     * Raised when a reply grants coins; isTimeLimitActive schedules it to drop 1900 ms after a
     * true read.
     */
    public static volatile boolean timeLimitActive = false;
    public static volatile boolean needClick = true;
    public static ResponseCall<ResponseBody> rewardCall;
    /**
     * When true, startEntryReward and enableReading do nothing.
     */
    public static boolean destroyed = false;
    public static volatile int autoShowAdVideo;


    /**
     * Called from notifyReadListeners on ticks after the required watch time is reached.
     */
    public interface ReadStateListener {
        void onReadTimeReached();
    }

    /**
     * Receives reward-reply results: for each listener the success count, bubble message and
     * duration text, then a red-limit prompt when the limit is just reached; onExtractCash follows
     * in a second pass when cash is positive.
     */
    public interface RewardUiListener {
        void onBubbleMessage(String bubbleMessage);

        void onAccumulateRedDurationDesc(String accumulateRedDurationDesc);

        void onTotalSuccessCount(int totalSuccessCount);

        void onRedLimitPrompt(String redLimitPrompt);

        void onExtractCash();
    }

    public static void addReadListener(ReadStateListener listener) {
        if (readListeners != null) {
            readListeners.add(listener);
        }
    }

    public static void removeReadListener(ReadStateListener listener) {
        if (readListeners != null) {
            readListeners.remove(listener);
        }
    }

    /**
     * Clears progress and step texts but leaves the timer, handler callbacks, retry count and
     * pending calls untouched; totalTime becomes 0.
     */
    public static void reset() {
        readTime = 0L;
        tickCount = 0;
        setTimes(0, 0, 0);
        needAutoStop = false;
        timeLimitActive = false;
        videoButton = null;
        rewardInfo = null;
        nextRewardInfo = null;
    }

    public static void addRewardListener(RewardUiListener listener) {
        if (rewardListeners != null) {
            rewardListeners.add(listener);
        }
    }

    public static void removeRewardListener(RewardUiListener listener) {
        if (rewardListeners != null) {
            rewardListeners.remove(listener);
        }
    }

    /**
     * Returns the task length totalTime, not the elapsed readTime.
     */
    public static synchronized long getReadTime() {
        return totalTime;
    }

    /**
     * Both branches end with tickCount at 0 and needAutoStop false, so the next tick counts again;
     * if readTime is still at or past the watch time, that tick raises tickCount to 1 and
     * notifies.
     */
    public static void clearTimeLimit() {
        Logger.logDebug("ReadUtils", "clearTimeLimitAndStartTimer----------------needAutoStop=" + needAutoStop);
        if (needAutoStop) {
            tickCount = 0;
        } else {
            if (tickCount > 0) {
                tickCount = 0;
            }
        }
        needAutoStop = false;
    }

    public static synchronized long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Each nonzero read posts another delayed clear. Example: a reply stores 50, the UI reads 50,
     * and about 2.9 s later the field is 0 unless a newer reply has first removed the pending
     * clears.
     */
    public static synchronized int getExtractGoldCoin() {
        if (extractGoldCoin != 0) {
            mainHandler.postDelayed(clearGoldCoinTask, 2900);
        }

        return extractGoldCoin;
    }

    public static int getAutoShowAdVideo() {
        return autoShowAdVideo;
    }

    public static String getH5Location() {
        return h5Location;
    }

    /**
     * A true read returns true and posts a reset 1900 ms later; these anonymous resets can only be
     * dropped when stopReading(true) clears all handler callbacks.
     */
    public static synchronized boolean isTimeLimitActive() {
        if (timeLimitActive) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timeLimitActive = false;
                }
            }, 1900);
        }

        return timeLimitActive;
    }

    /**
     * Sends one attempt per call and retries by calling itself on a network error, a code other
     * than 1, or a parse exception. All attempts share retryCount, so a sequence makes at most 5;
     * nothing is sent when logged out. A reply that reaches startRewardTimer resets retryCount
     * through stopReading(false).
     */
    public static void requestReward(final String behavior, final long readingTime, final String answerResult) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        // 最多请求 5 次，失败时会再次调用自身重试
        if (retryCount < 5) {
            retryCount++;
            // reading_time is -1 for "entry" and the counted ticks for "reading" and "end".
            HashMap<String, String> params = new HashMap<>();
            params.put("reading_time", String.valueOf(readingTime));
            params.put("behavior", behavior);
            params.put("answer_result", answerResult);
            PostRequest paramsU = (PostRequest) RetrofitHttpManager.post("http://api-test.example/user/tasks/circle_task_reward").params(params);
            paramsU.execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    requestReward(behavior, readingTime, answerResult);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        Logger.logDebug("ReadUtils", response);
                        JSONObject object = new JSONObject(response);
                        // A code 1 reply to "end" is not parsed, so the state that
                        // stopReading(true) cleared stays cleared.
                        if (object.optInt("code") == 1) {
                            if ("end".equals(behavior)) {
                                return;
                            }
                        } else {
                            requestReward(behavior, readingTime, answerResult);
                            return;
                        }

                        // If data is absent, the next line throws and the outer catch retries.
                        JSONObject data = object.optJSONObject("data");
                        JSONObject luckyDrawInfo = data.optJSONObject("lucky_draw_info");
                        setRedEnvelopePermission(data.optBoolean("red_envelope_permission", true));
                        // A missing or malformed answer_info is ignored and leaves answerInfo at
                        // its previous value.
                        try {
                            JSONObject answerInfoJson = data.optJSONObject("answer_info");
                            Gson gson = new Gson();
                            answerInfo = gson.fromJson(answerInfoJson.toString(), AnswerDialogInfo.class);
                        } catch (Exception e) {

                        }
                        try {
                            if (luckyDrawInfo != null) {
                                hasLuckyDraw = luckyDrawInfo.optInt("has_lucky_draw_chance", 0) == 1;
                                luckyDrawDesc = luckyDrawInfo.optString("lucky_draw_desc");
                                diffLevel = luckyDrawInfo.optInt("diff_level");
                            } else {
                                hasLuckyDraw = false;
                                luckyDrawDesc = "";
                            }

                            // An absent circle_times stores -1 here, and startRewardTimer keeps it
                            // because it only takes positive values, so the first tick finds
                            // tickCount 0 >= -1 and sets needAutoStop.
                            readMostTime = data.optInt("circle_times", -1);

                            // Drops a clear scheduled by an earlier read so it cannot zero the new
                            // amount.
                            mainHandler.removeCallbacks(clearGoldCoinTask);
                            extractGoldCoin = data.optInt("extract_gold_coin");
                            totalSuccessCount = data.optInt("total_answer_success_count");
                            int luckyNumbers = data.optInt("red_limit_number", 0);

                            String accumulateRedDurationDesc = data.optString("accumulate_red_duration_desc");
                            String bubbleMessage = data.optString("bubble_message");
                            if (getRewardListeners() != null) {
                                for (Object listener : getRewardListeners()) {
                                    RewardUiListener rewardUiListener = (RewardUiListener) listener;
                                    if (rewardUiListener != null) {
                                        rewardUiListener.onTotalSuccessCount(totalSuccessCount);
                                        rewardUiListener.onBubbleMessage(bubbleMessage);
                                        rewardUiListener.onAccumulateRedDurationDesc(accumulateRedDurationDesc);
                                        // The prompt fires only when the count lands on the limit
                                        // from exactly one below. Example: with limit 3, a
                                        // previous count of 2 and a new count of 3 prompts; a
                                        // previous count of 1 and a new count of 3 does not.
                                        if (luckyNumbers > 0) {
                                            if (lastSuccessCount == luckyNumbers - 1) {
                                                if (totalSuccessCount == luckyNumbers) {
                                                    String redLimitPrompt = data.optString("red_limit_prompt", "");
                                                    rewardUiListener.onRedLimitPrompt(redLimitPrompt);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Updated after the loop so every listener sees the same previous
                            // count.
                            lastSuccessCount = totalSuccessCount;
                            // An absent extract_cash yields NaN, which fails the > 0 test.
                            extractCash = data.optDouble("extract_cash");
                            if (extractCash > 0) {
                                if (getRewardListeners() != null) {
                                    for (Object listener : getRewardListeners()) {
                                        RewardUiListener rewardUiListener = (RewardUiListener) listener;
                                        if (rewardUiListener != null) {
                                            rewardUiListener.onExtractCash();
                                        }
                                    }
                                }
                            }

                            // Granted coins raise the time-limit flag that isTimeLimitActive
                            // reports.
                            if (extractGoldCoin > 0) {
                                setTimeLimitActive(true);
                            }

                            needWatchTime = data.optInt("need_watch_time");
                            checkCode = data.optInt("check_code");
                            watchCount = data.optInt("watch_count");
                            totalCount = data.optInt("total_count");
                            //阅读任务总时间
                            totalTime = data.optInt("total_time");

                            setH5Location(data.optString("h5_location"));
                            // An absent need_click counts as 1, so clicking stays required.
                            setNeedClick(data.optInt("need_click", 1) == 1);
                            JSONObject stepRewardInfo = data.optJSONObject("step_reward_info");
                            if (stepRewardInfo != null) {
                                videoButton = stepRewardInfo.optString("video_button");
                                setNextRewardInfo(stepRewardInfo.optString("next_reward_info"));
                                setRewardInfo(stepRewardInfo.optString("reward_info"));
                                setVideoGold(stepRewardInfo.optInt("video_gold"));
                                setStepGold(stepRewardInfo.optInt("step_gold"));
                                keep(stepRewardInfo.optInt("reward_number"));
                                keepRewardCount(stepRewardInfo.optInt("reward_count"));
                                setAutoShowAdVideo(stepRewardInfo.optInt("auto_show_ad_video"));
                            } else {
                                videoButton = "";
                                setNextRewardInfo("");
                            }

                            // Restarts counting from the reply's times; the stopReading(false)
                            // inside first cancels the old timer and pending calls.
                            startRewardTimer(totalTime, needWatchTime, watchCount, totalCount, readMostTime);
                            if ("reading".equals(behavior)) {
                                AccountManager.getInstance().refreshUserInfo();
                            }

                            // A check_code of 1 opens the captcha dialog after all fields are
                            // stored.
                            if (checkCode == 1) {
                                SafeCaptchaActivity.openSafeCaptchaDialog();
                            }
                        } catch (Exception s1) {
                            Logger.logDebug("ReadUtils", s1.getMessage());
                            requestReward(behavior, readingTime, answerResult);
                        }
                    } catch (Exception e) {
                        Logger.logDebug("ReadUtils", e.getMessage());
                        requestReward(behavior, readingTime, answerResult);
                    }
                }
            });
        }
    }

    /**
     * The setters here store the new value and return it.
     */
    public static String setNextRewardInfo(String nextRewardInfoT) {
        nextRewardInfo = nextRewardInfoT;
        return nextRewardInfo;
    }

    public static String setRewardInfo(String rewardInfoT) {
        rewardInfo = rewardInfoT;
        return rewardInfo;
    }

    public static int keep(int opt) {
        return opt;
    }

    public static int keepRewardCount(int opt) {
        return opt;
    }

    public static int setVideoGold(int videoGoldT) {
        videoGold = videoGoldT;
        return videoGold;
    }

    public static int setStepGold(int stepGoldT) {
        stepGold = stepGoldT;
        return stepGold;
    }

    public static boolean setRedEnvelopePermission(boolean redEnvelopePermissionT) {
        redEnvelopePermission = redEnvelopePermissionT;
        return redEnvelopePermission;
    }

    public static String getNextRewardInfo() {
        return nextRewardInfo;
    }

    public static String getRewardInfo() {
        return rewardInfo;
    }

    public static int getVideoGold() {
        return videoGold;
    }

    public static String getVideoButton() {
        return videoButton;
    }

    public static int getStepGold() {
        return stepGold;
    }

    public static String setH5Location(String h5LocationT) {
        h5Location = h5LocationT;
        return h5Location;
    }

    /**
     * Gives the entry request a fresh 5-attempt budget and sends -1 as the reading time.
     */
    public static void startEntryReward() {
        if (destroyed) {
            return;
        }

        retryCount = 0;
        requestReward("entry", -1L, "");
    }

    /**
     * With reading true, reports readTime together with the answer. With reading false, stops the
     * timer and sets remainingTime to totalTime and readTime to 0, so later ticks count nothing
     * and, unless the watch time is 0, notify no one.
     */
    public static void onReadingChanged(final boolean reading, String answerResult) {
        if (reading) {
            requestReward("reading", readTime, answerResult);
        } else {
            stopReading(false);
            setTimes(totalTime, 0, 0);
        }

        // One second later the timer is cancelled and started again, which restarts its countdown
        // from the full span.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getTimer() != null) {
                    getTimer().cancel();
                    getTimer().start();
                }
            }
        }, 1000);
    }

    public static boolean setNeedClick(boolean needClickT) {
        needClick = needClickT;
        return needClick;
    }

    public static boolean isNeedClick() {
        return needClick;
    }

    /**
     * Returns the same value as isReadingPaused.
     */
    public static boolean isReadingDisabled() {
        return !readingEnabled;
    }

    public static CountDownTimer getTimer() {
        return timer;
    }

    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * CountDownTimer.start restarts the countdown from its full span.
     */
    public static void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public static synchronized void setWatchCounts(int watchCountT, int totalCountT) {
        watchCount = watchCountT;
        totalCount = totalCountT;
    }

    public static boolean isReadingPaused() {
        //设置了暂停
        return !readingEnabled;
    }

    public static synchronized void setTimes(long totalTimeT, long remainingTimeT, long readTimeT) {
        totalTime = totalTimeT;
        remainingTime = remainingTimeT;
        readTime = readTimeT;
    }

    /**
     * Pauses counting without stopping the timer's ticks.
     */
    public static synchronized void disableReading() {
        readingEnabled = false;
    }

    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static void refreshReadState() {
        notifyReadListeners();
    }

    /**
     * Does nothing when destroyed or rewardLocked is set.
     */
    public static synchronized void enableReading() {
        if (destroyed) {
            return;
        }

        if (!rewardLocked) {
            readingEnabled = true;
        }
    }

    /**
     * Cancels the pending calls and the timer and resets retryCount. With reportEnd true, the "end"
     * request is built from readTime before readTime is cleared. Removing all main-thread
     * callbacks also drops the queued coin and time-limit resets.
     */
    public static void stopReading(boolean reportEnd) {
        if (rewardCall != null) {
            rewardCall.cancel();
            rewardCall = null;
        }

        // Stopping always tries to re-enable reading, so a paused task resumes counting when its
        // timer restarts.
        enableReading();
        if (reportEnd) {
            retryCount = 0;
            requestReward("end", readTime, "");
            readTime = 0;
            tickCount = 0;
            needAutoStop = false;
            timeLimitActive = false;
            videoButton = null;
            rewardInfo = null;
            nextRewardInfo = null;
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (timer != null) {
            timer.cancel();
        }

        if (taskCall != null) {
            taskCall.cancel();
        }

        // Also undoes the attempt the "end" request just used, so its retries get a full budget.
        // Example: with reportEnd true, retryCount is set to 0, the end request raises it to 1,
        // and this line sets it back to 0 before any retry.
        retryCount = 0;
    }


    public static void setTimeLimitActive(boolean timeLimitActiveT) {
        timeLimitActive = timeLimitActiveT;
    }

    /**
     * Notifies only when no taskCall is pending, the user is logged in, a timer exists and
     * red-envelope permission is granted.
     */
    public static void notifyReadListeners() {
        if (taskCall != null) {
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        Logger.logDebug("getGameRedPackets", retryCount + "  ");
        if (timer != null)
            if (readListeners != null && redEnvelopePermission) {
                for (ReadStateListener active : readListeners) {
                    if (active != null) {
                        active.onReadTimeReached();
                    }
                }
            }
    }

    /**
     * Example: total 60 and need 30 give remainingTime 30 and readTime 0. After 30 ticks
     * remainingTime is 60 and readTime is 30; each further tick leaves both fixed and raises
     * tickCount until it reaches readMostTime.
     */
    public static void startRewardTimer(long totalTimer, long needWatchTimer, int watchCountT, int totalCountT, int readMostTimeT) {
        stopReading(false);
        if (readMostTimeT > 0) {
            readMostTime = readMostTimeT;
        }
        setTimes(totalTimer, totalTimer - needWatchTimer, 0);
        setWatchCounts(watchCountT, totalCountT);
        Logger.logDebug("tryFerFeedRedPacketPostDelayed", "       " + tickCount);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // 实际上不会结束的计时器，每秒回调一次
        timer = new CountDownTimer(2147483647L, 1000) {
            @Override
            public void onFinish() {
                Logger.logDebug("ReadUtils", "CountDownTimer onFinish----------------");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cap is checked before the pause test, so needAutoStop can be set while
                // reading is paused.
                boolean pause = isReadingPaused();
                if (tickCount >= readMostTime) {
                    needAutoStop = true;
                }
                Logger.logDebug("needPauseTimer", "" + isReadingPaused());
                if (pause || needAutoStop) {
                    return;
                }
                // Once remainingTime reaches totalTime, readTime stops growing as well.
                if (remainingTime == totalTime) {
                } else {
                    remainingTime += 1;
                    readTime += 1;
                    setReadTimes(totalTimer, remainingTime, readTime);
                }
                Logger.logDebug("ReadUtils", "onTick readTime----------------=" + readTime + "   time=" + needWatchTimer + "   call2=" + taskCall + "   readMostTime=" + readMostTime + "   remainingTime=" + remainingTime);
                // needWatchTimer is captured when the timer is created, so a later reply changes
                // the threshold only through a new timer.
                if (readTime >= needWatchTimer) {
                    tickCount += 1;
                    refreshReadState();
                }
            }
        }.start();
    }

    public static void setReadTimes(long totalTimeT, long remainingTimeT, long readTimeT) {
        setTimes(totalTimeT, remainingTimeT, readTimeT);
    }

    /**
     * Returns a raw list; callers cast each element to RewardUiListener.
     */
    public static List getRewardListeners() {
        return rewardListeners;
    }


    public static int setAutoShowAdVideo(int autoShowAd) {
        autoShowAdVideo = autoShowAd;
        return autoShowAdVideo;
    }
}
