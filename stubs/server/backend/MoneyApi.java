// Backend replacement (test side): money rules of the stand-in server - withdrawal amounts and
// requests, cash-out records, balance details, coins to cash (see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** user/behaviors/extract_cash_denomination_new, extract_cash_new, extract_record_list, balance_detail_list, flash_coin_exchange. */
final class MoneyApi {
    static final String[] AMOUNTS = {"1", "5", "10", "30", "50"};

    private MoneyApi() {
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("/user/behaviors/extract_cash_denomination_new", MoneyApi::amounts);
        routes.put("/user/behaviors/extract_cash_new", MoneyApi::withdraw);
        routes.put("/user/behaviors/extract_record_list", MoneyApi::records);
        routes.put("/user/behaviors/balance_detail_list", MoneyApi::balanceDetails);
        routes.put("/user/behaviors/flash_coin_exchange", MoneyApi::exchangeCoins);
    }

    static boolean withdrewToday(Store s, User u) {
        for (User.Withdrawal w : u.withdrawals) {
            if (Store.day(w.time).equals(s.today())) {
                return true;
            }
        }
        return false;
    }

    /** Why this amount cannot be withdrawn now, or null when it can. */
    static String refusal(Store s, User u, BigDecimal amount, boolean newUser) {
        if (newUser && u.newUserCashUsed) {
            return "新人提现仅限一次";
        }
        if (withdrewToday(s, u)) {
            return "每天只能提现一次，明天再来吧";
        }
        if (u.cash.compareTo(amount) < 0) {
            return "余额不足";
        }
        return null;
    }

    static JsonObject amount(Store s, User u, String value, boolean newUser) {
        BigDecimal amount = new BigDecimal(value).setScale(2);
        String refused = refusal(s, u, amount, newUser);
        // each withdrawal carries the name and ID number; the user fills in those the account lacks
        List<String> missing = new ArrayList<>();
        if (u.realName.isEmpty()) {
            missing.add("real_name");
        }
        if (u.idCard.isEmpty()) {
            missing.add("id_card");
        }
        return Json.obj("denomination", amount, "title", amount.stripTrailingZeros().toPlainString() + "元",
                "type", newUser ? "new_user_cash" : "normal", "status", refused == null ? "open" : "close", "reject_desc", refused == null ? "" : refused,
                "withdrawn", newUser && u.newUserCashUsed ? 1 : 0, "desc", newUser ? "新用户专享，仅限一次" : "满" + amount.stripTrailingZeros().toPlainString() + "元可提",
                "tips", "提现申请后1-3个工作日内到账", "withdraw_tips", "温馨提示：按国家相关规定，您的提现收入将被征收 20%的个人所得税。",
                "is_extract", false, "show_extract_result", false, "extract_money", "", "extract_desc", "", "discriminate_plan", "0",
                "enter_name", u.realName.isEmpty(), "need_fields", List.of("real_name", "id_card"), "mutable_fields", missing, "exclude_channel", "",
                "clause", "", "clause_url", "");
    }

    static Object amounts(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        List<JsonObject> list = new ArrayList<>();
        list.add(amount(s, u, AccountApi.NOVICE_TEXT, true));
        for (String a : AMOUNTS) {
            list.add(amount(s, u, a, false));
        }
        JsonObject data = Json.obj("extract_cashs", list, "check_code_desc", "", "notice", "每天可提现一次，1-3个工作日内到账",
                "show_realname_info", true, "lucky_draw_list", TaskApi.luckyDrawList(s, u));
        if (!u.realName.isEmpty()) {
            data.add("user_info", Json.obj("real_name", u.realName, "id_card_number", u.idCard, "phone_number", u.realNamePhone,
                    "pay_type", u.payType, "user_info_type", 2));
        }
        return Json.ok("success", data);
    }

    /** A withdrawal to WeChat (wechat_open_id) or Alipay (alipay_account); paid after review. */
    static Object withdraw(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        if (u.tourist) {
            return Json.fail(-1, "游客不能提现，请先登录");
        }
        boolean newUser = "new_user_cash".equals(c.param("type"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.param("amount")).setScale(2, RoundingMode.UNNECESSARY);
        } catch (RuntimeException e) {
            return Json.fail(-1, "提现金额不正确");
        }
        boolean offered = newUser ? amount.compareTo(AccountApi.NOVICE_CASH) == 0 : false;
        for (String a : AMOUNTS) {
            offered |= !newUser && amount.compareTo(new BigDecimal(a)) == 0;
        }
        if (!offered) {
            return Json.fail(-1, "提现金额不正确");
        }
        String refused = refusal(s, u, amount, newUser);
        if (refused != null) {
            return Json.fail(-1, refused);
        }
        String openId = c.param("wechat_open_id");
        String alipay = c.param("alipay_account");
        String channel;
        if (!openId.isEmpty()) {
            if (!openId.equals(u.wechatOpenId)) {
                return Json.fail(-1, "请先绑定微信");
            }
            channel = "微信提现";
        } else if (!alipay.isEmpty()) {
            channel = "支付宝提现";
        } else {
            return Json.fail(-1, "请先绑定微信");
        }
        String name = c.param("real_name");
        if (u.realName.isEmpty() && (name.isEmpty() || "system".equals(name))) {
            return Json.fail(-1069, "请先填写提现信息");
        }
        if (!alipay.isEmpty()) {
            u.alipayAccount = alipay;
        }
        if (u.realName.isEmpty()) {
            u.realName = name;
            u.idCard = c.param("id_card");
        }
        u.newUserCashUsed |= newUser;
        u.cash = u.cash.subtract(amount);
        User.Withdrawal w = new User.Withdrawal(s.nextId("w"), amount, channel, newUser ? "new_user_cash" : "normal", s.now(), u);
        u.withdrawals.add(w);
        u.ledger.add(new User.Entry(false, channel, "extract_cash", amount.negate(), s.now(), w));
        return Json.ok("提现申请成功", Json.obj("sub_content", "预计1-3个工作日到账，可在[提现记录]查看", "content_img_url", ""));
    }

    static Object records(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        List<JsonObject> list = new ArrayList<>();
        for (User.Withdrawal w : u.withdrawals) {
            int status = w.status(s.now());
            list.add(0, Json.obj("extract_type", "new_user_cash".equals(w.type) ? "新人提现" : w.channel, "time", Store.format(w.time),
                    "amount", w.amount.stripTrailingZeros().toPlainString(), "status", status, "status_message", status == 5 ? "已到账" : "审核中"));
        }
        return Json.ok("success", list);
    }

    /** Coin lines (?gold_coin=1) or cash lines (?cash=1), newest first, page by page. */
    static Object balanceDetails(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        boolean coins = !"1".equals(c.param("cash")) && !"cash".equals(c.param("coin_type"));
        List<JsonObject> lines = new ArrayList<>();
        for (User.Entry e : u.ledger) {
            if (e.coins == coins) {
                JsonObject line = Json.obj("type", e.title, "operate_time", Store.format(e.time), "b_type", e.bType,
                        "amount", coins ? (Object) e.amount.longValue() : e.amount, "eid", e.withdrawal == null ? "" : e.withdrawal.id);
                if (e.withdrawal != null) {
                    line.addProperty("status", e.withdrawal.status(s.now()));
                }
                lines.add(line);
            }
        }
        Collections.reverse(lines);
        return Json.ok("success", Json.obj("balance_detail_list", VideoApi.slice(lines, c)));
    }

    /** Whole thousands of coins into cash at the coin rate. */
    static Object exchangeCoins(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        long amount;
        try {
            amount = Long.parseLong(c.param("amount"));
        } catch (NumberFormatException e) {
            return Json.fail(-1, "兑换数量不正确");
        }
        if (amount <= 0 || amount % 1000 != 0) {
            return Json.fail(-1, "至少兑换1000金币");
        }
        if (amount > u.coins) {
            return Json.fail(-1, "金币不足");
        }
        BigDecimal cash = BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(AccountApi.GOLD_COIN_RATE), 2, RoundingMode.DOWN);
        u.addCoins(-amount, "金币兑换现金", s.now());
        u.addCash(cash, "金币兑换", s.now());
        return Json.ok("兑换成功", Json.obj("cash", cash, "gold", amount));
    }
}
