// Backend replacement (test side): accounts of the stand-in server - SMS codes, phone, WeChat,
// tourist and automatic login, binding and merging, profile (see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

/** user/login/*, user/behaviors/info and modify_user_info, user/tasks/update_user_info, user/tongdun_risk_check. */
final class AccountApi {
    static final BigDecimal NOVICE_CASH = new BigDecimal("0.30");
    static final String NOVICE_TEXT = NOVICE_CASH.stripTrailingZeros().toPlainString();
    static final long SMS_RESEND_MILLIS = 20_000L;
    static final long SMS_VALID_MILLIS = 5 * 60_000L;
    static final long GOLD_COIN_RATE = 100_000L;

    private AccountApi() {
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("/user/login/sms_validate_code", AccountApi::sendSmsCode);
        routes.put("/user/login/sms_submit", AccountApi::smsLogin);
        routes.put("/user/login/tourists_submit", AccountApi::touristLogin);
        routes.put("/user/login/auto_submit", AccountApi::autoLogin);
        routes.put("/user/login/tourists_bind_phone", AccountApi::touristBindPhone);
        routes.put("/user/login/binding_phone_number", AccountApi::bindPhone);
        routes.put("/user/login/wechat_submit", AccountApi::wechatLogin);
        routes.put("/user/login/tourists_bind_wechat", AccountApi::touristBindWechat);
        routes.put("/user/login/binding_wechat", AccountApi::bindWechat);
        routes.put("/user/behaviors/info", AccountApi::info);
        routes.put("/user/behaviors/modify_user_info", AccountApi::modifyUserInfo);
        routes.put("/user/tasks/update_user_info", AccountApi::updateRealNameInfo);
        routes.put("/user/tongdun_risk_check", AccountApi::riskCheck);
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** Makes a code, "sends" it by printing it (no SMS gateway here), and remembers it. */
    static Object sendSmsCode(Call c) {
        Store s = c.store;
        String phone = c.param("phone_number");
        if (!isPhone(phone)) {
            return Json.fail(-1, "请输入正确的手机号");
        }
        Long sentAt = s.smsSentAt.get(phone);
        if (sentAt != null && s.now() - sentAt < SMS_RESEND_MILLIS) {
            return Json.fail(-1, "验证码已发送，请稍后再试");
        }
        String code = String.format("%06d", s.random.nextInt(1_000_000));
        s.smsCodes.put(phone, code);
        s.smsSentAt.put(phone, s.now());
        System.out.println("[backend] SMS to " + phone + ": your code is " + code);
        return Json.ok("验证码已发送", null);
    }

    /** Null when the code is the one last sent to the phone and still valid; it is then used up. */
    static JsonObject useSmsCode(Store s, String phone, String code) {
        String expected = s.smsCodes.get(phone);
        if (expected == null || s.now() - s.smsSentAt.get(phone) > SMS_VALID_MILLIS) {
            return Json.fail(-2, "请先获取验证码");
        }
        if (!expected.equals(code)) {
            return Json.fail(-2, "验证码错误");
        }
        s.smsCodes.remove(phone);
        return null;
    }

    static JsonObject loginData(User u, String noviceCash) {
        return Json.obj("yid", u.yid, "user_name", u.displayName(), "user_id", u.id, "nickname", u.displayName(),
                "headimgurl", u.avatar, "answer_desc", "", "answer_url", "", "novice_cash", noviceCash,
                "bind_phone", u.phone.isEmpty() ? "0" : "1");
    }

    /** A new registered account gets the new-user red packet. */
    static String welcome(Store s, User u) {
        u.addCash(NOVICE_CASH, "新人红包", s.now());
        return NOVICE_TEXT;
    }

    static Object smsLogin(Call c) {
        Store s = c.store;
        String phone = c.param("phone_number");
        if (!isPhone(phone)) {
            return Json.fail(-1, "请输入正确的手机号");
        }
        JsonObject refused = useSmsCode(s, phone, c.param("sms_validate_code"));
        if (refused != null) {
            return refused;
        }
        User u = s.userByPhone(phone);
        String novice = "";
        if (u == null) {
            u = s.newUser(false);
            u.phone = phone;
            novice = welcome(s, u);
        }
        u.blackBox = c.param("black_box");
        return Json.ok("登录成功", loginData(u, novice));
    }

    /** The account the request's yid names, or the tourist of this device, or a new tourist. */
    static Object touristLogin(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            u = s.userByDevice(c.deviceId());
        }
        if (u == null) {
            u = s.newUser(true);
            u.deviceId = c.deviceId();
        }
        return Json.ok("登录成功", loginData(u, ""));
    }

    static Object autoLogin(Call c) {
        User u = c.param("yid").isEmpty() ? c.user() : c.store.userByYid(c.param("yid"));
        if (u == null) {
            return Json.fail(-1, "登录已失效，请重新登录");
        }
        return Json.ok("登录成功", loginData(u, ""));
    }

    static JsonObject brief(User u) {
        return Json.obj("yid", u.yid, "_id", u.id, "nick_name", u.displayName(), "headimgurl", u.avatar,
                "bind_phone", u.phone.isEmpty() ? "0" : "1");
    }

    /** What a tourist had, handed back when the phone or WeChat it binds already has an account. */
    static JsonObject touristData(User u) {
        return Json.obj("cash_balance", u.cash, "normal_balance", u.cash, "gold_coin_balance", u.coins,
                "headimgurl", u.avatar, "wechat_headimgurl", u.wechatHead, "nick_name", u.nickName,
                "wechat_nickname", u.wechatNickname, "phone_number", u.phone, "wechat_unionid", u.wechatOpenId);
    }

    static Object touristBindPhone(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        String phone = c.param("phone_number");
        if (!isPhone(phone)) {
            return Json.fail(-1, "请输入正确的手机号");
        }
        if (!u.phone.isEmpty()) {
            return Json.fail(-1, "该账号已绑定手机号");
        }
        String code = c.param("sms_validate_code").isEmpty() ? c.param("password") : c.param("sms_validate_code");
        JsonObject refused = useSmsCode(s, phone, code);
        if (refused != null) {
            return refused;
        }
        User owner = s.userByPhone(phone);
        if (owner != null) {
            JsonObject o = Json.ok("该手机号已注册，已切换到该账号", Json.obj("user", brief(owner), "user_tmp", touristData(u),
                    "answer_desc", "", "answer_url", ""));
            o.addProperty("code", 8888);
            return o;
        }
        u.phone = phone;
        String novice = u.tourist ? welcome(s, u) : "";
        u.tourist = false;
        return Json.ok("绑定成功", loginData(u, novice));
    }

    static JsonObject phoneUser(User u) {
        return Json.obj("phone_number", u.phone, "avatar_image", u.avatar, "cash_balance", u.cash, "normal_balance", u.cash,
                "nick_name", u.nickName, "gold_coin_balance", u.coins);
    }

    static JsonObject wechatUser(User u) {
        return Json.obj("wechat_open_id", u.wechatOpenId, "wechat_headimgurl", u.wechatHead.isEmpty() ? u.avatar : u.wechatHead,
                "wechat_nickname", u.wechatNickname.isEmpty() ? u.displayName() : u.wechatNickname,
                "cash_balance", u.cash, "normal_balance", u.cash, "gold_coin_balance", u.coins);
    }

    /** Moves what `from` has into `into` and closes `from`. */
    static void merge(Store s, User into, User from) {
        into.coins += from.coins;
        into.cash = into.cash.add(from.cash);
        into.ledger.addAll(from.ledger);
        into.likes.addAll(from.likes);
        into.follows.addAll(from.follows);
        for (User.Withdrawal w : from.withdrawals) {
            w.user = into;
            into.withdrawals.add(w);
        }
        into.newUserCashUsed |= from.newUserCashUsed;
        if (into.realName.isEmpty()) {
            into.realName = from.realName;
            into.idCard = from.idCard;
            into.realNamePhone = from.realNamePhone;
            into.payType = from.payType;
        }
        if (into.wechatOpenId.isEmpty()) {
            into.wechatOpenId = from.wechatOpenId;
            into.wechatNickname = from.wechatNickname;
            into.wechatHead = from.wechatHead;
        }
        into.tourist = false;
        s.users.remove(from.id);
    }

    /**
     * binding_type 0 binds a free phone at once; a phone that has an account answers with both
     * accounts so the user can merge them, which binding_type 1 then does.
     */
    static Object bindPhone(Call c) {
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        JsonObject answer = bindPhone(c, u);
        // the app reads data.yid before it looks at the code: refusals carry it too
        if (!answer.has("data")) {
            answer.add("data", Json.obj("yid", u.yid));
        }
        return answer;
    }

    static JsonObject bindPhone(Call c, User u) {
        Store s = c.store;
        String phone = c.param("phone_number");
        String code = c.param("sms_validate_code");
        if (!isPhone(phone)) {
            return Json.fail(-1, "请输入正确的手机号");
        }
        if (phone.equals(u.phone)) {
            return Json.fail(-1, "已绑定该手机号");
        }
        if (!u.phone.isEmpty()) {
            return Json.fail(-1, "该账号已绑定手机号");
        }
        if ("1".equals(c.param("binding_type"))) {
            User other = u.pendingMergeUserId == null ? null : s.users.get(u.pendingMergeUserId);
            if (other == null || !phone.equals(u.pendingMergePhone) || !code.equals(u.pendingMergeCode)) {
                return Json.fail(-1, "请重新获取验证码");
            }
            merge(s, u, other);
            u.phone = phone;
            u.pendingMergeUserId = null;
            return Json.ok("绑定成功", Json.obj("yid", u.yid, "amount", u.cash));
        }
        JsonObject refused = useSmsCode(s, phone, code);
        if (refused != null) {
            return refused;
        }
        User owner = s.userByPhone(phone);
        if (owner == null) {
            u.phone = phone;
            u.tourist = false;
            return Json.ok("绑定成功", Json.obj("yid", u.yid, "amount", u.cash));
        }
        u.pendingMergeUserId = owner.id;
        u.pendingMergePhone = phone;
        u.pendingMergeCode = code;
        return Json.ok("该手机号已注册", Json.obj("yid", u.yid, "amount", u.cash.add(owner.cash),
                "phone_user", phoneUser(owner), "wechat_user", wechatUser(u)));
    }

    /** The WeChat account an authorization code stands for; the same code is the same account. */
    static String openIdOf(String wechatCode) {
        return wechatCode.isEmpty() ? "" : "wx_" + wechatCode;
    }

    static void setWechat(Call c, User u, String openId) {
        u.wechatOpenId = openId;
        u.wechatNickname = "微信用户" + openId.substring(Math.max(3, openId.length() - 4));
        u.wechatHead = c.url("/media/image/head_" + openId + ".png");
        if (u.avatar.isEmpty()) {
            u.avatar = u.wechatHead;
        }
    }

    static Object wechatLogin(Call c) {
        Store s = c.store;
        String openId = openIdOf(c.param("wechat_code"));
        if (openId.isEmpty()) {
            return Json.fail(-1, "微信授权失败");
        }
        User u = s.userByWechat(openId);
        String novice = "";
        if (u == null) {
            u = s.newUser(false);
            setWechat(c, u, openId);
            novice = welcome(s, u);
        }
        return Json.ok("登录成功", loginData(u, novice));
    }

    static Object touristBindWechat(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        String openId = openIdOf(c.param("wechat_code"));
        if (openId.isEmpty()) {
            return Json.fail(-1, "微信授权失败");
        }
        if (!u.wechatOpenId.isEmpty()) {
            return Json.fail(-1, "该账号已绑定微信");
        }
        User owner = s.userByWechat(openId);
        if (owner != null) {
            JsonObject o = Json.ok("该微信已注册，已切换到该账号", Json.obj("user", brief(owner), "user_tmp", touristData(u)));
            o.addProperty("code", 8888);
            return o;
        }
        setWechat(c, u, openId);
        String novice = u.tourist ? welcome(s, u) : "";
        u.tourist = false;
        return Json.ok("绑定成功", loginData(u, novice));
    }

    /** Like bindPhone for WeChat; binding_type 1 merges the account found by the earlier call. */
    static Object bindWechat(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        if (!u.wechatOpenId.isEmpty()) {
            return Json.fail(-1, "该账号已绑定微信");
        }
        if ("1".equals(c.param("binding_type"))) {
            User other = u.pendingMergeUserId == null ? null : s.users.get(u.pendingMergeUserId);
            if (other == null || u.pendingMergeWechat == null) {
                return Json.fail(-1, "请重新授权微信");
            }
            merge(s, u, other);
            u.pendingMergeUserId = null;
            return Json.ok("绑定成功", Json.obj("yid", u.yid, "amount", u.cash));
        }
        String openId = openIdOf(c.param("wechat_code"));
        if (openId.isEmpty()) {
            return Json.fail(-1, "微信授权失败");
        }
        User owner = s.userByWechat(openId);
        if (owner == null) {
            setWechat(c, u, openId);
            u.tourist = false;
            return Json.ok("绑定成功", Json.obj("type", "bind", "yid", u.yid, "amount", u.cash, "unionid", openId));
        }
        u.pendingMergeUserId = owner.id;
        u.pendingMergeWechat = openId;
        return Json.ok("该微信已注册", Json.obj("type", "merge", "yid", u.yid, "amount", u.cash.add(owner.cash), "unionid", openId,
                "phone_user", phoneUser(u), "wechat_user", wechatUser(owner)));
    }

    static Object info(Call c) {
        Store s = c.store;
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(Store.day(u.createTime), s.today()) + 1;
        JsonObject user = Json.obj("_id", u.id, "user_name", u.displayName(), "nick_name", u.nickName, "avatar_image", u.avatar,
                "day_age", days, "create_time", Store.format(u.createTime), "is_tourists", u.tourist, "type", u.tourist ? "tourists" : "normal",
                "phone_number", u.phone, "wechat_open_id", u.wechatOpenId, "unionid", u.wechatOpenId,
                "wechat_nickname", u.wechatNickname, "wechat_headimgurl", u.wechatHead,
                "gold_coin_balance", u.coins, "cash_balance", u.cash, "normal_balance", u.cash, "cash_coupon_balance", 0,
                "diamond_balance", 0, "cash_ticket", 0, "vip_cash_ticket", 0, "alipay_account", u.alipayAccount,
                "real_name", u.realName, "id_card", u.idCard, "has_password", false, "qq", "", "gender", "", "birth_day", "",
                "risk_status", true, "tribute_bucket", "", "readTimePlan", "",
                "extract_cash_upper_limit", 1.0, "novice_extract_status", u.newUserCashUsed ? "done" : "open");
        return Json.ok("success", Json.obj("user_info", user, "share_web_url", c.url("/h5/invite/index.html?user_id=" + u.id),
                "cash_exchange", true, "cash_exchange_info", GOLD_COIN_RATE + "金币=1元", "gold_coin_rate", GOLD_COIN_RATE,
                "extract_cash_type", u.wechatOpenId.isEmpty() ? "alipay" : "wechat", "image_verify_show", 0, "user_exception_show", 0,
                "tourists_pop_gold", 30000, "tourists_pop_time", 300, "small_video_recommend", 1, "feed_recommend", 1));
    }

    static Object modifyUserInfo(Call c) {
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        String nick = c.param("nick_name");
        if (nick.isEmpty() || nick.length() > 16) {
            return Json.fail(-1, "昵称需为1到16个字");
        }
        u.nickName = nick;
        return Json.ok("修改成功", null);
    }

    /** Real name, ID number and phone for cash-out, sent as a JSON body. */
    static Object updateRealNameInfo(Call c) {
        User u = c.user();
        if (u == null) {
            return Call.notLoggedIn();
        }
        String name = c.param("real_name");
        String idCard = c.param("id_card_number");
        String phone = c.param("phone_number");
        if (name.isEmpty()) {
            return Json.fail(-1, "真实姓名未填写");
        }
        if (!idCard.isEmpty() && idCard.length() < 15) {
            return Json.fail(-1, "请输入正确的身份证号");
        }
        if (!isPhone(phone)) {
            return Json.fail(-1, "请输入正确的手机号");
        }
        u.realName = name;
        u.idCard = idCard;
        u.realNamePhone = phone;
        u.payType = c.param("pay_type");
        return Json.ok("保存成功", null);
    }

    static Object riskCheck(Call c) {
        User u = c.user();
        if (u != null) {
            u.blackBox = c.param("black_box");
        }
        return Json.ok("success", Json.obj("risk_status", !c.param("black_box").isEmpty()));
    }
}
