// Backend replacement (test side): earning rules of the stand-in server - task list, daily
// sign-in, reward videos, watch-time red packets, new-user questions, the withdrawal barrage and
// the nine-grid lucky draw (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** user/tasks/*, user/white/new_user_answer_question, user/behaviors/barrage and lucky_draw. */
final class TaskApi {
    static final int[] SIGN_REWARDS = {100, 200, 300, 500, 800, 1000, 2000};
    static final int SIGN_VIDEO_TIMES = 3;
    /** Seconds of watching for one red packet, and red packets a day at most. */
    static final int NEED_WATCH = 30;
    static final int RED_LIMIT = 100;
    /** A new user's first red packets also pay this much cash; after as many, the new-user withdrawal is open. */
    static final int CASH_PACKETS = 5;
    static final BigDecimal PACKET_CASH = new BigDecimal("0.1");
    /** Seconds between two reward videos that pop up on the video tab. */
    static final int POPUP_AD_SECONDS = 60;
    static final int LUCKY_GAPS = 10;
    static final long DRAW_VALID_MILLIS = 24 * 3600_000L;
    static final int STEP_EVERY = 5;
    static final int STEP_GOLD = 200;
    static final long TASK_AD_COOLDOWN_MILLIS = 5 * 60_000L;
    /** Reward videos: coins per video and videos a day at most, by ad_type. */
    static final Map<String, int[]> AD_REWARDS = Map.of(
            "small_video_ad", new int[] {50, 30},
            "small_video_force_ad", new int[] {100, 10},
            "u_video_list_timer_ad", new int[] {80, 10},
            "task_ad", new int[] {300, 10},
            "step_ad", new int[] {300, 10},
            "task_invite_ad", new int[] {200, 5},
            "tiny_red_pack", new int[] {100, 10});
    static final int SHARE_GOLD = 100;
    static final int SHARE_LIMIT = 3;
    /**
     * The eight prize cells of the lucky draw pan (rotary_index 1..8, clockwise from the top left, as
     * its pictures show: 1 yuan, gift, 0.5 yuan, mystery, gift, 400 coins, mystery, 50 coins): kind, prize and weight.
     */
    static final String[] DRAW_KINDS = {"cash", "gold", "cash", "tx", "gold", "gold", "new_user_cash", "gold"};
    static final String[] DRAW_PRIZES = {"1", "1000", "0.5", "1", "2000", "400", "0.3", "50"};
    static final int[] DRAW_WEIGHTS = {1, 10, 5, 10, 4, 20, 2, 48};

    private TaskApi() {
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("/user/tasks/task_list", TaskApi::taskList);
        routes.put("/user/tasks/task_sign_in", TaskApi::signIn);
        routes.put("/user/tasks/ad_reward", TaskApi::adReward);
        routes.put("/user/tasks/common_reward", TaskApi::commonReward);
        routes.put("/user/tasks/circle_task_reward", TaskApi::circleTaskReward);
        routes.put("/user/tasks/circle_step_reward", TaskApi::circleStepReward);
        routes.put("/user/white/new_user_answer_question", TaskApi::answerQuestion);
        routes.put("/user/behaviors/barrage", TaskApi::barrage);
        routes.put("/user/behaviors/lucky_draw", TaskApi::luckyDraw);
    }

    /** Days signed in a row up to and including `day`. */
    static int streak(User u, LocalDate day) {
        int n = 0;
        while (u.signIns.containsKey(day.minusDays(n))) {
            n++;
        }
        return n;
    }

    static JsonObject reward(String desc, long gold, String cashDesc, Object nextGold) {
        return Json.obj("desc", desc, "ad_gold", gold, "cash_desc", cashDesc, "next_gold", nextGold);
    }

    static JsonObject signCard(Store s, User u) {
        LocalDate today = s.today();
        boolean signed = u.signIns.containsKey(today);
        int count = signed ? streak(u, today) : streak(u, today.minusDays(1));
        int rank = signed ? (count - 1) % 7 + 1 : count % 7 + 1;
        List<JsonObject> week = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            week.add(Json.obj("reward", SIGN_REWARDS[day - 1], "status", day < rank || (day == rank && signed) ? 1 : 0));
        }
        return Json.obj("view_type", 2, "tid", "sign_in", "title", "每日签到", "sign_count", count, "rank", rank,
                "status", signed ? 1 : 0, "cur_day_sign_reward", SIGN_REWARDS[rank - 1], "sign_list", week);
    }

    static JsonObject task(String tid, String title, String desc, String sDesc, String button, String todoType, String todo) {
        return Json.obj("view_type", 3, "tid", tid, "title", title, "desc", desc, "s_desc", sDesc, "btn_desc", button,
                "todo_type", todoType, "todo", todo, "icon", "");
    }

    static Object taskList(Call c) {
        Store s = c.store;
        User u = c.user();
        List<JsonObject> list = new ArrayList<>();
        if (u == null || u.tourist) {
            list.add(Json.obj("view_type", 1, "tid", "login", "title", "登录领新人红包", "desc", "新用户登录即得" + AccountApi.NOVICE_TEXT + "元",
                    "s_desc", "+" + AccountApi.NOVICE_TEXT + "元", "btn_desc", "去登录", "icon", ""));
        }
        if (u != null) {
            list.add(signCard(s, u));
        }
        LocalDate today = s.today();
        int adsDone = u == null ? 0 : u.count("task_ad", today);
        int[] taskAd = AD_REWARDS.get("task_ad");
        long wait = u == null ? 0 : Math.max(0, u.lastTaskAdTime + TASK_AD_COOLDOWN_MILLIS - s.now()) / 1000;
        JsonObject video = task("video_coin", "看视频领金币", "每次奖励" + taskAd[0] + "金币", "+" + taskAd[0] + "金币",
                adsDone >= taskAd[1] ? "已完成" : "去观看", "reward_video", "");
        video.addProperty("task_count", adsDone);
        video.addProperty("task_total_count", taskAd[1]);
        video.addProperty("task_time", adsDone >= taskAd[1] ? 0 : wait);
        list.add(video);
        if (u == null || u.tourist) {
            list.add(task("new_enter_gift", "新人登录礼包", "登录即可领取现金红包", "+" + AccountApi.NOVICE_TEXT + "元", "去领取", "new_enter_gift", ""));
        }
        int red = u == null ? 0 : u.count("red_packet", today);
        list.add(task("watch_video", "刷视频领红包", "每看" + NEED_WATCH + "秒视频领一个红包", "今日已领" + red + "个", "去观看", "tab_task", "key_video_page"));
        list.add(task("scratch_card", "刮刮卡赢现金", "每天免费刮卡" + LotteryApi.cardsPerDay() + "张", "", "去刮卡", "tab_task", "key_h5_page"));
        list.add(task("invite_friend", "邀请好友", "好友登录后双方都得奖励", "", "去邀请", "url_web", c.url("/h5/invite/index.html")));
        list.add(task("withdraw", "去提现", "余额满" + AccountApi.NOVICE_TEXT + "元即可提现", "", "去提现", "tab_task", "key_my_page"));
        return Json.ok("success", Json.obj("task_list", list));
    }

    static Object signIn(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        LocalDate today = s.today();
        if (u.signIns.containsKey(today)) {
            return Json.fail(-1, "今天已经签到过了");
        }
        int day = streak(u, today.minusDays(1)) % 7;
        int gold = SIGN_REWARDS[day];
        u.signIns.put(today, gold);
        u.addCoins(gold, "签到奖励", s.now());
        return Json.ok("签到成功", Json.obj("time", SIGN_VIDEO_TIMES, "gold", gold,
                "video_button", "看视频奖励翻" + SIGN_VIDEO_TIMES + "倍", "desc", "签到成功，获得" + gold + "金币"));
    }

    static Object adReward(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        String type = c.param("ad_type");
        LocalDate today = s.today();
        int gold;
        int limit;
        if ("sign_ad".equals(type)) {
            Integer signed = u.signIns.get(today);
            if (signed == null) {
                return Json.fail(-1, "请先签到");
            }
            gold = signed * (SIGN_VIDEO_TIMES - 1);
            limit = 1;
        } else if (AD_REWARDS.containsKey(type)) {
            gold = AD_REWARDS.get(type)[0];
            limit = AD_REWARDS.get(type)[1];
        } else {
            return Json.fail(-1, "未知的奖励类型");
        }
        if (u.count(type, today) >= limit) {
            return Json.fail(-1, "今日奖励已达上限");
        }
        if ("task_ad".equals(type)) {
            if (s.now() - u.lastTaskAdTime < TASK_AD_COOLDOWN_MILLIS) {
                return Json.fail(-1, "任务冷却中，请稍后再来");
            }
            u.lastTaskAdTime = s.now();
        }
        u.counted(type, today);
        u.addCoins(gold, "看视频奖励", s.now());
        int next = u.count(type, today) >= limit ? 0 : gold;
        return Json.ok("领取成功", reward("观看视频奖励", gold, "", next));
    }

    static Object commonReward(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        if (!"share_video".equals(c.param("reward_type"))) {
            return Json.fail(-1, "未知的奖励类型");
        }
        if (u.count("share_video", s.today()) >= SHARE_LIMIT) {
            return Json.fail(-1, "今日分享奖励已领完");
        }
        u.counted("share_video", s.today());
        u.addCoins(SHARE_GOLD, "分享奖励", s.now());
        return Json.ok("领取成功", reward("分享视频奖励", SHARE_GOLD, "", 0));
    }

    static List<JsonObject> questions(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.catalog.root.getAsJsonArray("questions")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The next question the user may answer, once enough red packets are in. */
    static JsonObject openQuestion(Store s, User u) {
        for (JsonObject q : questions(s)) {
            if (!u.answered.contains(q.get("level").getAsString())) {
                return u.redPackets >= q.get("after_red_packets").getAsInt() ? q : null;
            }
        }
        return null;
    }

    static int stepsOpen(User u) {
        return u.redPackets / STEP_EVERY - u.stepsClaimed;
    }

    /**
     * "entry" and "end" report the state; "reading" with at least NEED_WATCH seconds read, and at
     * least as long since the last one, gives a red packet of coins (and cash for the first
     * CASH_PACKETS), up to RED_LIMIT a day.
     */
    static Object circleTaskReward(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        LocalDate today = s.today();
        long gold = 0;
        BigDecimal cash = BigDecimal.ZERO;
        if ("reading".equals(c.param("behavior"))) {
            long read = c.intParam("reading_time", 0);
            boolean rested = s.now() - u.lastRedPacketTime >= NEED_WATCH * 1000L;
            // a red packet missed or a wrong picture tapped ("fail") pays nothing
            if ("success".equals(c.param("answer_result")) && read >= NEED_WATCH && rested && u.count("red_packet", today) < RED_LIMIT) {
                gold = 30 + s.random.nextInt(71);
                u.counted("red_packet", today);
                u.redPackets++;
                u.lastRedPacketTime = s.now();
                u.addCoins(gold, "看视频红包", s.now());
                if (s.newUserPlan && u.redPackets <= CASH_PACKETS) {
                    cash = PACKET_CASH;
                    u.addCash(cash, "看视频红包", s.now());
                }
                if (u.redPackets % LUCKY_GAPS == 0) {
                    u.drawLevel = u.redPackets;
                    u.drawExpires = s.now() + DRAW_VALID_MILLIS;
                }
            }
        }
        int todayCount = u.count("red_packet", today);
        int diff = LUCKY_GAPS - u.redPackets % LUCKY_GAPS;
        boolean chance = drawOpen(s, u);
        JsonObject q = openQuestion(s, u);
        JsonObject data = Json.obj("extract_gold_coin", gold, "extract_cash", cash, "need_watch_time", NEED_WATCH, "total_time", NEED_WATCH,
                "watch_count", todayCount, "total_count", RED_LIMIT, "red_limit_number", RED_LIMIT,
                "red_limit_prompt", "今日红包已领完，明天再来吧", "red_envelope_permission", todayCount < RED_LIMIT,
                "total_answer_success_count", u.redPackets, "circle_times", 10000, "check_code", 0, "need_click", 1, "h5_location", "",
                "bubble_message", "再领" + diff + "个红包可抽奖", "accumulate_red_duration_desc", "今日已领" + todayCount + "个红包",
                "lucky_draw_info", Json.obj("has_lucky_draw_chance", chance ? 1 : 0, "diff_level", diff,
                        "lucky_draw_desc", chance ? "已领取" + u.drawLevel + "个红包，可以抽奖提现了" : "再领" + diff + "个红包可抽奖"),
                "step_reward_info", Json.obj("step_gold", STEP_GOLD, "video_gold", AD_REWARDS.get("step_ad")[0],
                        "video_button", stepsOpen(u) > 0 ? "看视频再领" + AD_REWARDS.get("step_ad")[0] + "金币" : "", "reward_number", stepsOpen(u),
                        "reward_count", u.stepsClaimed, "reward_info", "领取" + STEP_GOLD + "金币",
                        "next_reward_info", "再领" + (STEP_EVERY - u.redPackets % STEP_EVERY) + "个红包可领奖励", "auto_show_ad_video", 0));
        if (q != null) {
            data.add("answer_info", Json.obj("question", q.get("question").getAsString(), "options", q.get("options"),
                    "multi", q.getAsJsonArray("answer").size() > 1, "question_level", q.get("level").getAsString()));
        }
        return Json.ok("success", data);
    }

    /** One step reward per STEP_EVERY red packets. */
    static Object circleStepReward(Call c) {
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        if (stepsOpen(u) <= 0) {
            return Json.fail(-1, "暂无可领取的奖励");
        }
        u.stepsClaimed++;
        u.addCoins(STEP_GOLD, "阶段奖励", c.store.now());
        return Json.ok("领取成功", reward("阶段奖励", STEP_GOLD, "", 0));
    }

    /** The answer comes as a list's text, e.g. "[苹果, 香蕉]". */
    static Object answerQuestion(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        String level = c.param("question_level");
        JsonObject q = null;
        for (JsonObject each : questions(s)) {
            q = each.get("level").getAsString().equals(level) ? each : q;
        }
        if (q == null) {
            return Json.fail(-1, "题目不存在");
        }
        if (u.answered.contains(level)) {
            return Json.fail(-1, "该题已回答过");
        }
        if (q != openQuestion(s, u)) {
            return Json.fail(-1, "题目尚未解锁");
        }
        String raw = c.param("answer").replaceAll("^\\[|\\]$", "");
        Set<String> given = new HashSet<>(Arrays.asList(raw.split(",\\s*")));
        Set<String> right = new HashSet<>();
        for (JsonElement a : q.getAsJsonArray("answer")) {
            right.add(a.getAsString());
        }
        if (!given.equals(right)) {
            return Json.fail(-1, "回答错误");
        }
        u.answered.add(level);
        BigDecimal cash = new BigDecimal(q.get("reward").getAsString());
        u.addCash(cash, "答题奖励", s.now());
        return Json.ok("回答正确", Json.obj("reward", cash.toPlainString()));
    }

    static JsonObject danMu(User.Withdrawal w) {
        return Json.obj("nick_name", w.user.displayName(), "avatar_url", w.user.avatar, "amount", w.amount.stripTrailingZeros().toPlainString() + "元");
    }

    /** Recent withdrawals of all accounts, and the user's own latest one. */
    static Object barrage(Call c) {
        User u = c.user();
        List<JsonObject> list = new ArrayList<>();
        JsonObject self = null;
        for (User.Withdrawal w : c.store.allWithdrawals()) {
            if (list.size() < 20) {
                list.add(danMu(w));
            }
            if (self == null && w.user == u) {
                self = danMu(w);
            }
        }
        return Json.ok("success", Json.obj("extract_list", list, "self", self));
    }

    static boolean drawOpen(Store s, User u) {
        return u.drawLevel > 0 && s.now() < u.drawExpires;
    }

    /** The rows of "lucky_draw_list" on the cash-out page (see MyCashInfo). */
    static List<JsonObject> luckyDrawList(Store s, User u) {
        List<JsonObject> list = new ArrayList<>();
        if (drawOpen(s, u)) {
            list.add(Json.obj("lucky_type", 1, "level", u.drawLevel, "current_level", u.redPackets, "lucky_gaps", LUCKY_GAPS,
                    "has_lucky_draw_chance", 1, "remain_time", (u.drawExpires - s.now()) / 1000));
        }
        list.add(Json.obj("lucky_type", 2, "level", (u.redPackets / LUCKY_GAPS + 1) * LUCKY_GAPS, "current_level", u.redPackets,
                "lucky_gaps", LUCKY_GAPS, "has_lucky_draw_chance", 0, "remain_time", 0));
        if (u.txAmount != null && s.now() < u.txExpires) {
            list.add(Json.obj("lucky_type", 3, "need_cash", u.txAmount, "current_cash_balance", u.cash,
                    "remain_time", (u.txExpires - s.now()) / 1000, "level", u.drawLevel, "current_level", u.redPackets));
        }
        return list;
    }

    /** Spends the open chance of that level on one of the nine cells, picked by weight. */
    static Object luckyDraw(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null || u.tourist) {
            return Call.notLoggedIn();
        }
        if (!drawOpen(s, u) || u.drawLevel != c.intParam("level", -1)) {
            return Json.fail(-1, "暂无抽奖机会");
        }
        int total = 0;
        for (int i = 0; i < DRAW_WEIGHTS.length; i++) {
            total += "new_user_cash".equals(DRAW_KINDS[i]) && u.newUserCashUsed ? 0 : DRAW_WEIGHTS[i];
        }
        int pick = s.random.nextInt(total);
        int cell = 0;
        for (int i = 0; i < DRAW_WEIGHTS.length; i++) {
            int w = "new_user_cash".equals(DRAW_KINDS[i]) && u.newUserCashUsed ? 0 : DRAW_WEIGHTS[i];
            if (pick < w) {
                cell = i;
                break;
            }
            pick -= w;
        }
        String kind = DRAW_KINDS[cell];
        BigDecimal prize = new BigDecimal(DRAW_PRIZES[cell]);
        if ("gold".equals(kind)) {
            u.addCoins(prize.longValue(), "抽奖奖励", s.now());
        } else if ("tx".equals(kind)) {
            u.txAmount = prize;
            u.txExpires = s.now() + DRAW_VALID_MILLIS;
        } else {
            u.addCash(prize, "抽奖奖励", s.now());
        }
        u.drawLevel = 0;
        return Json.ok("success", Json.obj("rotary_index", cell + 1, "reward", prize, "reward_type", kind,
                "diff_level", LUCKY_GAPS - u.redPackets % LUCKY_GAPS));
    }
}
