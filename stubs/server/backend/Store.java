// Backend replacement (test side): the in-memory state of the stand-in server (see BackendServer).
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.HashSet;

/**
 * Everything the server knows: accounts and their indexes, SMS codes sent, the drawn numbers of
 * the number guess, review and release settings, a clock that tests may move on, and the random
 * source of draws and rewards.
 */
final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final Catalog catalog;
    final Random random;
    long clockOffset;

    final Map<String, User> users = new LinkedHashMap<>();
    private int userSeq;
    private int seq;

    /** Where the next page of a feed starts, for requests without a user. */
    final Map<String, Integer> anonymousCursors = new HashMap<>();

    /** SMS codes by phone: the code and when it was sent. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsSentAt = new HashMap<>();

    /** Drawn numbers of the number guess by round, blue last with the "99" prefix. */
    final Map<Long, int[]> drawnRounds = new HashMap<>();

    /** "channel/version" pairs under store review; block_config answers "review" for them. */
    final Set<String> reviewing = new HashSet<>();
    /** The published release: mode ("force" or "suggest"), text and version; null for none. */
    String releaseMode;
    String releaseDesc;
    String releaseVersion;
    /** app_config's lucky_draw_lottery: 1 the cash-out list opens the draw dialog, 2 the "my" tab shows the pan. */
    long luckyDrawLottery = 2;
    /** The new-user plan: a hint at the first start, cash in the first red packets, reward videos that pop up. */
    boolean newUserPlan;

    Store(Catalog catalog, Random random) {
        this.catalog = catalog;
        this.random = random;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    LocalDate today() {
        return day(now());
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static String format(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE).format(TIME);
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    User newUser(boolean tourist) {
        User u = new User(String.format("u%06d", ++userSeq), token(), now(), tourist);
        users.put(u.id, u);
        return u;
    }

    User userByYid(String yid) {
        if (yid == null || yid.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (yid.equals(u.yid)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByWechat(String openId) {
        for (User u : users.values()) {
            if (!openId.isEmpty() && openId.equals(u.wechatOpenId)) {
                return u;
            }
        }
        return null;
    }

    User userByDevice(String deviceId) {
        for (User u : users.values()) {
            if (!deviceId.isEmpty() && deviceId.equals(u.deviceId) && u.tourist) {
                return u;
            }
        }
        return null;
    }

    /** Every withdrawal of every account, newest first. */
    List<User.Withdrawal> allWithdrawals() {
        List<User.Withdrawal> all = new ArrayList<>();
        for (User u : users.values()) {
            all.addAll(u.withdrawals);
        }
        all.sort((a, b) -> Long.compare(b.time, a.time));
        return all;
    }
}
