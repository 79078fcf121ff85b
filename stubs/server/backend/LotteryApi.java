// Backend replacement (test side): lottery rules of the stand-in server - scratch cards by period
// of the day, the number guess drawn every half hour, reward videos that unlock them (see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** lottery/behaviors/*, lottery/scratch_card/*, lottery/get_ggk_rules, lottery/lucky_guess/*. */
final class LotteryApi {
    /** Periods of the day: start hour, end hour, cards handed out. */
    static final int[][] SLOTS = {{0, 9, 5}, {9, 12, 4}, {12, 18, 5}, {18, 24, 5}};
    static final int FREE_SCRATCHES = 3;
    static final String[] ELEMENTS = {"元宝", "金币", "红包", "钻石", "福袋", "锦鲤"};
    static final int[] GOLD_PRIZES = {1000, 2000, 5000, 10000};
    static final int[] CASH_PRIZES = {1, 2, 5};

    static final long ROUND_MILLIS = 30 * 60_000L;
    static final long CLOSE_MILLIS = 30_000L;
    static final long NEXT_SET_MILLIS = 5 * 60_000L;
    static final int MAX_SETS = 5;
    /** Guess prizes by numbers hit: label, "cash" or "flash" (coins), amount. */
    static final String[][] GUESS_PRIZES = {
            {"5+1", "cash", "1000"}, {"5", "cash", "100"}, {"4+1", "cash", "10"}, {"4", "flash", "10000"},
            {"3+1", "flash", "5000"}, {"3", "flash", "1000"}, {"2+1", "flash", "500"}, {"1+1", "flash", "200"}, {"0+1", "flash", "100"}};

    /** One scratch card of a user: its prize, whether it wins, the six pictures under the layer. */
    static final class Card {
        final String id;
        final String slot;
        final int amount;
        final String award;
        final boolean win;
        final int winElement;
        final List<Integer> elements;
        final int slave;
        final long availableAt;
        boolean used;
        boolean doubled;
        int bonusGold;
        int bonusCash;

        Card(String id, String slot, int amount, String award, boolean win, int winElement, List<Integer> elements, int slave, long availableAt) {
            this.id = id;
            this.slot = slot;
            this.amount = amount;
            this.award = award;
            this.win = win;
            this.winElement = winElement;
            this.elements = elements;
            this.slave = slave;
            this.availableAt = availableAt;
        }
    }

    private LotteryApi() {
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("/lottery/behaviors/first_page_info", LotteryApi::firstPage);
        routes.put("/lottery/scratch_card/scratch_card_page", LotteryApi::cardPage);
        routes.put("/lottery/scratch_card/scratch_card_submit", LotteryApi::scratch);
        routes.put("/lottery/behaviors/close_video", LotteryApi::closeVideo);
        routes.put("/lottery/get_ggk_rules", LotteryApi::scratchRules);
        routes.put("/lottery/lucky_guess/guess_number_submit", LotteryApi::submitGuess);
        routes.put("/lottery/lucky_guess/guess_number_page", LotteryApi::guessPage);
        routes.put("/lottery/lucky_guess/init_receive_reward", LotteryApi::claimGuess);
        routes.put("/lottery/lucky_guess/lucky_guess_rules", LotteryApi::guessRules);
    }

    static int cardsPerDay() {
        int n = 0;
        for (int[] slot : SLOTS) {
            n += slot[2];
        }
        return n;
    }

    static int slotIndex(Store s) {
        int hour = java.time.Instant.ofEpochMilli(s.now()).atZone(Store.ZONE).getHour();
        for (int i = 0; i < SLOTS.length; i++) {
            if (hour >= SLOTS[i][0] && hour < SLOTS[i][1]) {
                return i;
            }
        }
        return SLOTS.length - 1;
    }

    static long slotStart(LocalDate day, int index) {
        return day.atStartOfDay(Store.ZONE).plusHours(SLOTS[index][0]).toInstant().toEpochMilli();
    }

    /** The user's cards of the current period, dealt the first time they are asked for. */
    static List<Card> currentCards(Store s, User u) {
        LocalDate today = s.today();
        int index = slotIndex(s);
        String slot = today + "#" + index;
        List<Card> cards = u.cardsBySlot.get(slot);
        if (cards == null) {
            cards = new ArrayList<>();
            for (int i = 0; i < SLOTS[index][2]; i++) {
                boolean cash = s.random.nextInt(5) == 0;
                int amount = cash ? CASH_PRIZES[s.random.nextInt(CASH_PRIZES.length)] : GOLD_PRIZES[s.random.nextInt(GOLD_PRIZES.length)];
                boolean win = s.random.nextInt(cash ? 10 : 2) == 0;
                int winElement = s.random.nextInt(ELEMENTS.length);
                List<Integer> pictures = new ArrayList<>();
                for (int k = 0; k < 3; k++) {
                    pictures.add(win ? winElement : (winElement + 1 + k) % ELEMENTS.length);
                }
                for (int k = 0; k < 3; k++) {
                    pictures.add((winElement + 1 + (k + (win ? 0 : 1)) % 3) % ELEMENTS.length);
                }
                if (!win) {
                    pictures.set(5, winElement);
                }
                Collections.shuffle(pictures, s.random);
                Card card = new Card(s.nextId("card"), slot, amount, cash ? "cash" : "gold", win, winElement, pictures,
                        10 + s.random.nextInt(41), slotStart(today, index) / 1000);
                cards.add(card);
                u.cards.put(card.id, card);
            }
            u.cardsBySlot.put(slot, cards);
        }
        return cards;
    }

    static boolean videoNeeded(Store s, User u) {
        return u.scratched.getOrDefault(s.today(), 0) >= FREE_SCRATCHES && !u.scratchVideoPass;
    }

    static Object firstPage(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        List<JsonObject> open = new ArrayList<>();
        for (Card card : currentCards(s, u)) {
            if (!card.used) {
                open.add(Json.obj("_id", card.id, "card_num", card.id, "amount", card.amount, "award_type", card.award,
                        "card_url", c.url("/media/image/card_" + card.award + "_" + card.amount + ".png"),
                        // the app compares this with the device's clock, which advanceClock does not move
                        "next_scratch_card_time", Math.min(card.availableAt, System.currentTimeMillis() / 1000)));
            }
        }
        int index = slotIndex(s);
        long next = index + 1 < SLOTS.length ? slotStart(s.today(), index + 1) : slotStart(s.today().plusDays(1), 0);
        long countdown = open.isEmpty() ? (next - s.now()) / 1000 : 0;
        long round = s.now() / ROUND_MILLIS;
        int status = guessStatus(s, u);
        return Json.ok("success", Json.obj("scratch_card_info", open, "scratch_card_countdown", countdown,
                "scratch_card_desc", open.isEmpty() ? "本时段的刮刮卡已刮完" : "本时段还有" + open.size() + "张刮刮卡，赢取现金奖励",
                "scratch_card_is_video", videoNeeded(s, u),
                "lucky_guess_status", status, "lucky_guess_countdown", status == 1 ? ((round + 1) * ROUND_MILLIS - s.now()) / 1000 : 0));
    }

    static Card card(Call c, User u) {
        return u.cards.get(c.param("card_num"));
    }

    static Object cardPage(Call c) {
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        Card card = card(c, u);
        if (card == null) {
            return Json.fail(-1, "卡片不存在");
        }
        if (card.used) {
            return Json.fail(-1, "这张卡已经刮过了");
        }
        List<String> pictures = new ArrayList<>();
        for (int e : card.elements) {
            pictures.add(c.url("/media/image/element_" + e + ".png"));
        }
        return Json.ok("success", Json.obj("master_element", pictures, "win_element_name", ELEMENTS[card.winElement], "slave_prize", card.slave));
    }

    /** Scratching a card of the current period pays its coins, and its prize when it wins. */
    static Object scratch(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        Card card = card(c, u);
        if (card == null) {
            return Json.fail(-1, "卡片不存在");
        }
        if (card.used) {
            return Json.fail(-1, "这张卡已经刮过了");
        }
        if (!currentCards(s, u).contains(card)) {
            return Json.fail(-1, "卡片已过期");
        }
        if (videoNeeded(s, u)) {
            return Json.fail(-1, "请先观看视频再刮卡");
        }
        if (u.scratched.getOrDefault(s.today(), 0) >= FREE_SCRATCHES) {
            u.scratchVideoPass = false;
        }
        card.used = true;
        u.scratched.merge(s.today(), 1, Integer::sum);
        card.bonusGold = card.slave + (card.win && "gold".equals(card.award) ? card.amount : 0);
        card.bonusCash = card.win && "cash".equals(card.award) ? card.amount : 0;
        u.addCoins(card.bonusGold, "刮刮卡奖励", s.now());
        if (card.bonusCash > 0) {
            u.addCash(java.math.BigDecimal.valueOf(card.bonusCash), "刮刮卡奖励", s.now());
        }
        u.lastScratched = card;
        return Json.ok("刮卡成功", Json.obj("bonus_gold", card.bonusGold, "bonus_cash", card.bonusCash, "is_win", card.win ? 1 : 0));
    }

    /**
     * A watched reward video: "card_double_video" lets the next card be scratched, "scratch_in_card"
     * doubles what the last card paid, "lucky_guess" allows one more guess set.
     */
    static Object closeVideo(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        switch (c.param("lottery_type")) {
            case "card_double_video":
                u.scratchVideoPass = true;
                return Json.ok("success", Json.obj());
            case "scratch_in_card": {
                Card card = u.lastScratched;
                if (card == null || card.doubled) {
                    return Json.fail(-1, "没有可以翻倍的奖励");
                }
                card.doubled = true;
                u.addCoins(card.bonusGold, "刮刮卡翻倍奖励", s.now());
                if (card.bonusCash > 0) {
                    u.addCash(java.math.BigDecimal.valueOf(card.bonusCash), "刮刮卡翻倍奖励", s.now());
                }
                return Json.ok("success", Json.obj("bonus_gold", card.bonusGold, "bonus_cash", card.bonusCash));
            }
            case "lucky_guess":
                if (u.guessChances > 0) {
                    return Json.fail(-1, "已有一次选号机会");
                }
                u.guessChances = 1;
                return Json.ok("success", Json.obj());
            default:
                return Json.fail(-1, "未知的视频类型");
        }
    }

    static Object scratchRules(Call c) {
        int current = slotIndex(c.store);
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < SLOTS.length; i++) {
            items.add(Json.obj("time", String.format("%02d:00-%02d:00", SLOTS[i][0], SLOTS[i][1]), "desc", SLOTS[i][2] + "张",
                    "status", i < current ? 1 : i == current ? 2 : 3));
        }
        return Json.ok("success", Json.obj("title", "刮刮卡规则", "top_desc", "每天分" + SLOTS.length + "个时段免费发放" + cardsPerDay() + "张刮刮卡",
                "bottom_desc", "集齐3个相同的图案即可获得卡面奖励；每天刮" + FREE_SCRATCHES + "张后，需看视频再刮", "items", items));
    }

    /** The drawn numbers of a finished round: five reds in order, then the blue with its "99" prefix. */
    static int[] drawn(Store s, long round) {
        return s.drawnRounds.computeIfAbsent(round, r -> {
            List<Integer> balls = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                balls.add(i);
            }
            Collections.shuffle(balls, s.random);
            int[] numbers = new int[6];
            List<Integer> reds = new ArrayList<>(balls.subList(0, 5));
            Collections.sort(reds);
            for (int i = 0; i < 5; i++) {
                numbers[i] = reds.get(i);
            }
            numbers[5] = Integer.parseInt("99" + s.random.nextInt(60));
            return numbers;
        });
    }

    /** The oldest finished round the user guessed in and has not claimed, or null. */
    static Long unclaimedRound(Store s, User u) {
        for (Long round : u.guesses.keySet()) {
            if ((round + 1) * ROUND_MILLIS <= s.now() && !u.claimedRounds.contains(round)) {
                return round;
            }
        }
        return null;
    }

    /** 2 a drawn round waits to be claimed, 1 sets wait for this round's draw, 0 none. */
    static int guessStatus(Store s, User u) {
        if (unclaimedRound(s, u) != null) {
            return 2;
        }
        return u.guesses.containsKey(s.now() / ROUND_MILLIS) ? 1 : 0;
    }

    static List<List<Integer>> rows(List<int[]> sets) {
        List<List<Integer>> rows = new ArrayList<>();
        for (int[] set : sets) {
            List<Integer> row = new ArrayList<>();
            for (int n : set) {
                row.add(n);
            }
            rows.add(row);
        }
        return rows;
    }

    static Object guessPage(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        long now = s.now();
        long round = now / ROUND_MILLIS;
        Long claim = unclaimedRound(s, u);
        List<int[]> sets = u.guesses.getOrDefault(claim != null ? claim : round, new ArrayList<>());
        int status = guessStatus(s, u);
        long delay = status == 1 ? Math.max(0, u.lastGuessTime + NEXT_SET_MILLIS - now) / 1000 : 0;
        boolean closing = (round + 1) * ROUND_MILLIS - now <= CLOSE_MILLIS;
        boolean video = !sets.isEmpty() && status != 2 && u.guessChances == 0;
        List<Integer> lucky = new ArrayList<>();
        if (claim != null) {
            for (int n : drawn(s, claim)) {
                lucky.add(n);
            }
        }
        return Json.ok("success", Json.obj("lucky_number", lucky, "guess_numbers", rows(sets), "lucky_guess_status", status,
                "lucky_guess_countdown", status == 1 ? ((round + 1) * ROUND_MILLIS - now) / 1000 : 0, "delay_time", delay,
                "lucky_guess_is_video", video,
                "is_next_betting", status != 2 && !closing && delay == 0 && sets.size() < MAX_SETS));
    }

    /** "[3, 17, 22, 41, 58, 997]": five distinct reds of 0-59, then the blue of 0-59 after "99". */
    static int[] parseGuess(String text) {
        String[] parts = text.replaceAll("[\\[\\]\\s]", "").split(",");
        if (parts.length != 6 || !parts[5].startsWith("99") || parts[5].length() < 3) {
            return null;
        }
        int[] set = new int[6];
        try {
            for (int i = 0; i < 5; i++) {
                set[i] = Integer.parseInt(parts[i]);
            }
            int blue = Integer.parseInt(parts[5].substring(2));
            if (blue < 0 || blue > 59) {
                return null;
            }
            set[5] = Integer.parseInt(parts[5]);
        } catch (NumberFormatException e) {
            return null;
        }
        if (Arrays.stream(set, 0, 5).anyMatch(n -> n < 0 || n > 59) || Arrays.stream(set, 0, 5).distinct().count() != 5) {
            return null;
        }
        return set;
    }

    static Object submitGuess(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        int[] set = parseGuess(c.param("guess_number"));
        if (set == null) {
            return Json.fail(-1, "请选择5个红球和1个蓝球");
        }
        long now = s.now();
        long round = now / ROUND_MILLIS;
        if (unclaimedRound(s, u) != null) {
            return Json.fail(-1, "请先领取上一期的奖励");
        }
        if ((round + 1) * ROUND_MILLIS - now <= CLOSE_MILLIS) {
            return Json.fail(-1, "即将开奖，请下一期再来");
        }
        List<int[]> sets = u.guesses.computeIfAbsent(round, r -> new ArrayList<>());
        if (sets.size() >= MAX_SETS) {
            return Json.fail(-1, "本期选号次数已用完");
        }
        if (!sets.isEmpty() && now - u.lastGuessTime < NEXT_SET_MILLIS) {
            return Json.fail(-1, "请稍后再选下一组");
        }
        if (!sets.isEmpty()) {
            if (u.guessChances == 0) {
                return Json.fail(-1, "观看视频后才能再选一组");
            }
            u.guessChances--;
        }
        sets.add(set);
        u.lastGuessTime = now;
        return Json.ok("提交成功", Json.obj("lucky_guess_countdown", ((round + 1) * ROUND_MILLIS - now) / 1000));
    }

    /** The prize row a set earns: reds hit and whether the blue is hit; null for none. */
    static String[] prize(int[] set, int[] drawn) {
        int reds = 0;
        for (int i = 0; i < 5; i++) {
            for (int k = 0; k < 5; k++) {
                reds += set[i] == drawn[k] ? 1 : 0;
            }
        }
        String label = reds + (set[5] == drawn[5] ? "+1" : "");
        for (String[] row : GUESS_PRIZES) {
            if (row[0].equals(label)) {
                return row;
            }
        }
        return null;
    }

    static Object claimGuess(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        Long round = unclaimedRound(s, u);
        if (round == null) {
            return Json.fail(-1, "暂无可领取的奖励");
        }
        int[] numbers = drawn(s, round);
        int cash = 0;
        int gold = 0;
        for (int[] set : u.guesses.get(round)) {
            String[] row = prize(set, numbers);
            if (row != null && "cash".equals(row[1])) {
                cash += Integer.parseInt(row[2]);
            } else if (row != null) {
                gold += Integer.parseInt(row[2]);
            }
        }
        u.claimedRounds.add(round);
        if (gold > 0) {
            u.addCoins(gold, "幸运猜奖励", s.now());
        }
        if (cash > 0) {
            u.addCash(java.math.BigDecimal.valueOf(cash), "幸运猜奖励", s.now());
        }
        List<Integer> lucky = new ArrayList<>();
        for (int n : numbers) {
            lucky.add(n);
        }
        return Json.ok("success", Json.obj("lucky_number", lucky, "is_win", cash + gold > 0 ? 1 : 0, "bonus_cash", cash, "bonus_gold", gold));
    }

    static Object guessRules(Call c) {
        List<JsonObject> rules = new ArrayList<>();
        for (String[] row : GUESS_PRIZES) {
            rules.add(Json.obj("type", row[1], "nums", row[0], "amount", row[2]));
        }
        return Json.ok("success", Json.obj("guide", "玩法说明", "guide_desc", "从0-59中选5个红球和1个蓝球，每30分钟开奖一次",
                "instructions", "每期最多选" + MAX_SETS + "组号码，第2组起需观看视频，两组之间间隔5分钟",
                "desc", "开奖后进入页面领取奖励", "lucky_guess_rules", rules));
    }
}
