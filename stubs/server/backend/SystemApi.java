// Backend replacement (test side): system services of the stand-in server - app update, review
// mode, bottom tabs - and the files it serves: small pictures, videos and packages made on the fly,
// and the H5 pages as plain HTML (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** appversion/app_update, user/block_config, user/navigation_config, user/app_config, app/behavior_config, /media/*, any *.html page. */
final class SystemApi {
    private SystemApi() {
    }

    static void register(Map<String, BackendServer.Route> routes, Map<String, BackendServer.Route> prefixes) {
        routes.put("/appversion/app_update", SystemApi::appUpdate);
        routes.put("/user/block_config", SystemApi::blockConfig);
        routes.put("/user/navigation_config", SystemApi::navigation);
        routes.put("/user/app_config", SystemApi::appConfig);
        routes.put("/app/behavior_config", SystemApi::behaviorConfig);
        prefixes.put("/media/image/", SystemApi::image);
        prefixes.put("/media/video/", SystemApi::video);
        prefixes.put("/media/apk/", SystemApi::apk);
        prefixes.put("*.html", SystemApi::page);
    }

    /** The release published for this app, answered without the usual envelope; mode "none" when there is none or the caller has it. */
    static Object appUpdate(Call c) {
        Store s = c.store;
        if (s.releaseMode == null || !newer(s.releaseVersion, c.cookies.getOrDefault("version_name", ""))) {
            return Json.obj("mode", "none", "desc", "", "fileName", "", "url", "");
        }
        String name = (c.param("app_name").isEmpty() ? "app" : c.param("app_name")) + "_" + s.releaseVersion + ".apk";
        return Json.obj("mode", s.releaseMode, "desc", s.releaseDesc, "version", s.releaseVersion, "fileName", name,
                "url", c.url("/media/apk/" + name));
    }

    /** Whether version a ("2.0.1") is above b, number by number; a missing number counts as 0. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Long.compare(number(x, i), number(y, i));
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    static long number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    static Object blockConfig(Call c) {
        boolean review = c.store.reviewing.contains(c.param("channel_name") + "/" + c.param("version_name"));
        return Json.ok("success", Json.obj("review_status", review ? "review" : "accept"));
    }

    /** Whether the caller's channel and version (its cookies) are in review. */
    static boolean inReview(Call c) {
        return c.store.reviewing.contains(c.cookies.get("channel") + "/" + c.cookies.get("version_name"));
    }

    /** The app's settings: no screen ad and no lottery while the caller is in review; H5 pages on this server. */
    static Object appConfig(Call c) {
        boolean review = inReview(c);
        return Json.ok("success", Json.obj("reviewing", review ? 1 : 0, "open_screen_ad", review ? 0 : 1, "close_lottery", review ? 1 : 0,
                "invite_friend_url", c.url("/h5/invite/index.html?from=app"), "user_reflect_url", c.url("/h5/feedback/index.html?from=app"),
                "withdraw_card_url", c.url("/h5/withdraw_card/index.html?from=app"), "lucky_draw_lottery", c.store.luckyDrawLottery,
                "cash_strategy", c.store.newUserPlan ? TaskApi.CASH_PACKETS : 0, "small_cash_extract_strategy", TaskApi.CASH_PACKETS,
                "auto_popup_ad_duration", c.store.newUserPlan ? TaskApi.POPUP_AD_SECONDS : 0, "sign_in_video_type", 1));
    }

    /** Where shared videos link to and the lottery page, on this server. */
    static Object behaviorConfig(Call c) {
        return Json.ok("success", Json.obj("share_web_url", c.url("/h5/share/index.html?from=app"),
                "lottery_url", c.url("/h5/lottery/index.html?from=app")));
    }

    /** The bottom tabs of the catalog; while the caller is in review the lottery tab is forbidden. */
    static Object navigation(Call c) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement e : c.store.catalog.root.getAsJsonArray("navigation")) {
            JsonObject t = e.getAsJsonObject();
            String key = t.get("key").getAsString();
            boolean forbid = key.equals("key_h5_page") && inReview(c);
            tabs.add(Json.obj("index", t.get("index").getAsInt(), "forbid", forbid ? 1 : 0, "navigation_key", key,
                    "navigation_name", t.get("name").getAsString(),
                    "selectedRes", c.url("/media/image/tab_" + key + "_on.png"), "unSelectedRes", c.url("/media/image/tab_" + key + "_off.png")));
        }
        return Json.ok("success", Json.obj("navigation_list", tabs));
    }

    static String fileName(Call c, String prefix) {
        return c.path.substring(prefix.length());
    }

    /** A PNG of one solid colour taken from the file name, so each picture shows and differs. */
    static Object image(Call c) throws IOException {
        String name = fileName(c, "/media/image/");
        boolean cover = name.startsWith("cover_") || name.startsWith("banner_");
        return new BackendServer.Raw(png(cover ? 90 : 48, cover ? 160 : 48, 0x404040 | (name.hashCode() & 0xBFBFBF)), "image/png");
    }

    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            z.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An MP4 container header (ftyp box) and a data box naming the video; enough to download and save. */
    static Object video(Call c) {
        String name = fileName(c, "/media/video/");
        byte[] payload = ("video " + name).getBytes(StandardCharsets.UTF_8);
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 8 + payload.length);
        mp4.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isomiso2".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(8 + payload.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(payload);
        return new BackendServer.Raw(mp4.array(), "video/mp4");
    }

    /** A package (a zip) of the published release, for the self-update download. */
    static Object apk(Call c) throws IOException {
        if (c.store.releaseMode == null) {
            return Json.fail(404, "no release");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nImplementation-Version: " + c.store.releaseVersion + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new BackendServer.Raw(bytes.toByteArray(), "application/vnd.android.package-archive");
    }

    /**
     * The H5 pages the app opens, as plain HTML chosen by words of the path: loading_error,
     * agreement, privacy, invite, feedback; any other page (index.html of the H5 site, with its sections
     * reached by #hash) lists those sections.
     */
    static Object page(Call c) {
        String path = c.path.toLowerCase();
        User u = c.user();
        String title;
        String body;
        if (path.contains("loading_error")) {
            title = "加载失败";
            body = "<p>网络不太好，页面没有打开。</p><p><a href=\"javascript:location.reload()\">点击重试</a></p>";
        } else if (path.contains("privacy")) {
            title = "隐私政策";
            body = "<p>我们只收集提供服务所需的信息：设备标识、手机号（登录时）、观看记录和提现信息。</p>"
                    + "<p>这些信息只用于登录、发放奖励和提现，不会出售给第三方。你可以在设置中注销账号，注销后数据将被删除。</p>";
        } else if (path.contains("agreement")) {
            title = "用户协议";
            body = "<p>使用本应用即表示你同意：观看视频可获得金币和红包，金币可按当日汇率兑换现金；"
                    + "每天可提现一次，提现需实名；发现作弊行为的账号将被冻结奖励。</p>";
        } else if (path.contains("invite")) {
            String code = u != null ? u.id : c.param("user_id");
            title = "邀请好友";
            body = "<p>把应用分享给好友，好友登录后你们都能获得奖励。</p><p>我的邀请码：<b>"
                    + (code.isEmpty() ? "登录后查看" : code) + "</b></p>";
        } else if (path.contains("feedback")) {
            title = "问题与建议";
            body = "<p>金币多久到账？观看结束后即时到账。</p><p>提现多久到账？审核通过后一小时内到账。</p>"
                    + "<p><a href=\"javascript:JSObj.startMQ(JSON.stringify({comment:'问题与建议'}))\">联系在线客服</a></p>";
        } else {
            title = "活动中心";
            body = "<section id=\"is_log_out\"><h2>注销账号</h2><p>注销后账号中的金币和余额将被清空且无法恢复。</p></section>"
                    + "<section id=\"luckyDrawRule\"><h2>抽奖规则</h2><p>每领取" + TaskApi.LUCKY_GAPS
                    + "个红包可获得一次抽奖机会，机会24小时内有效。</p></section>";
        }
        return BackendServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>");
    }
}
