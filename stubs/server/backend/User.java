// Backend replacement (test side): one account of the stand-in server and its ledger (see BackendServer).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** An account: identities, balances, and what it has done (each area keeps its part here). */
final class User {
    final String id;
    String yid;
    final long createTime;
    boolean tourist;
    String deviceId = "";
    String phone = "";
    String wechatOpenId = "";
    String wechatNickname = "";
    String wechatHead = "";
    String nickName = "";
    String avatar = "";
    String blackBox = "";

    long coins;
    BigDecimal cash = BigDecimal.ZERO.setScale(2);
    final List<Entry> ledger = new ArrayList<>();

    /** Cash-out identity saved with user/tasks/update_user_info or entered with a withdrawal. */
    String realName = "";
    String idCard = "";
    String realNamePhone = "";
    String payType = "";
    String alipayAccount = "";
    boolean newUserCashUsed;
    final List<Withdrawal> withdrawals = new ArrayList<>();

    /** A bind that found the phone or WeChat on another account and waits for the merge (binding_type 1). */
    String pendingMergeUserId;
    String pendingMergePhone;
    String pendingMergeCode;
    String pendingMergeWechat;

    final Set<String> likes = new LinkedHashSet<>();
    final Set<String> follows = new LinkedHashSet<>();
    final Map<String, Integer> cursors = new HashMap<>();

    // tasks
    final TreeMap<LocalDate, Integer> signIns = new TreeMap<>();
    final Map<String, Integer> rewardCounts = new HashMap<>();
    long lastTaskAdTime;
    int redPackets;
    long lastRedPacketTime;
    int stepsClaimed;
    final Set<String> answered = new HashSet<>();
    /** Level of the open nine-grid draw chance and when it lapses; 0 when none is open. */
    int drawLevel;
    long drawExpires;
    BigDecimal txAmount;
    long txExpires;

    // lottery
    final Map<String, LotteryApi.Card> cards = new HashMap<>();
    final Map<String, List<LotteryApi.Card>> cardsBySlot = new HashMap<>();
    final Map<LocalDate, Integer> scratched = new HashMap<>();
    boolean scratchVideoPass;
    LotteryApi.Card lastScratched;
    final TreeMap<Long, List<int[]>> guesses = new TreeMap<>();
    final Set<Long> claimedRounds = new HashSet<>();
    long lastGuessTime;
    int guessChances;

    User(String id, String yid, long createTime, boolean tourist) {
        this.id = id;
        this.yid = yid;
        this.createTime = createTime;
        this.tourist = tourist;
    }

    String displayName() {
        if (!nickName.isEmpty()) {
            return nickName;
        }
        if (!wechatNickname.isEmpty()) {
            return wechatNickname;
        }
        if (phone.length() == 11) {
            return "用户" + phone.substring(7);
        }
        return "游客" + id.substring(id.length() - 4);
    }

    void addCoins(long amount, String title, long now) {
        coins += amount;
        ledger.add(new Entry(true, title, "gold", BigDecimal.valueOf(amount), now, null));
    }

    void addCash(BigDecimal amount, String title, long now) {
        cash = cash.add(amount).setScale(2, RoundingMode.DOWN);
        ledger.add(new Entry(false, title, "cash", amount, now, null));
    }

    /** How often a reward of this kind was given on that day. */
    int count(String kind, LocalDate day) {
        return rewardCounts.getOrDefault(kind + "@" + day, 0);
    }

    void counted(String kind, LocalDate day) {
        rewardCounts.merge(kind + "@" + day, 1, Integer::sum);
    }

    /** One line of the balance details: coins or cash, what for, how much, when. */
    static final class Entry {
        final boolean coins;
        final String title;
        final String bType;
        final BigDecimal amount;
        final long time;
        final Withdrawal withdrawal;

        Entry(boolean coins, String title, String bType, BigDecimal amount, long time, Withdrawal withdrawal) {
            this.coins = coins;
            this.title = title;
            this.bType = bType;
            this.amount = amount;
            this.time = time;
            this.withdrawal = withdrawal;
        }
    }

    /** A cash-out request; it is paid once REVIEW_MILLIS have passed. */
    static final class Withdrawal {
        static final long REVIEW_MILLIS = 60 * 60 * 1000L;
        final String id;
        final BigDecimal amount;
        final String channel;
        final String type;
        final long time;
        User user;

        Withdrawal(String id, BigDecimal amount, String channel, String type, long time, User user) {
            this.id = id;
            this.amount = amount;
            this.channel = channel;
            this.type = type;
            this.time = time;
            this.user = user;
        }

        /** 1 under review, 5 paid. */
        int status(long now) {
            return now - time >= REVIEW_MILLIS ? 5 : 1;
        }
    }
}
