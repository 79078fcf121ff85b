// Backend replacement (test side): videos of the stand-in server - feeds, likes, follows, search,
// categories, discover channels, share links and the autoplay list (see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** content/*, user/explore_config, short_video/list. Videos come from catalog.json. */
final class VideoApi {
    static final int PAGE = 6;

    private VideoApi() {
    }

    static void register(Map<String, BackendServer.Route> routes, Map<String, BackendServer.Route> prefixes) {
        routes.put("/content/video/list", c -> Json.content(nextPage(c, "recommend", new ArrayList<>(c.store.catalog.videos.values()))));
        routes.put("/content/video/follow/list", VideoApi::followedVideos);
        routes.put("/content/video/like", VideoApi::like);
        routes.put("/content/user/follow", VideoApi::follow);
        routes.put("/content/video/like/list", VideoApi::likedVideos);
        routes.put("/content/user/follow_users", VideoApi::followedUsers);
        routes.put("/content/video/category_tab", VideoApi::categories);
        routes.put("/content/video/search", VideoApi::search);
        routes.put("/content/video/search_recommend", VideoApi::searchKeywords);
        routes.put("/content/video/share_url", VideoApi::shareUrl);
        routes.put("/user/explore_config", VideoApi::exploreConfig);
        routes.put("/short_video/list", VideoApi::autoplayList);
        prefixes.put("/content/video/channel/", VideoApi::channel);
    }

    static int likeCount(Store s, Catalog.Video v) {
        int n = v.likes;
        for (User u : s.users.values()) {
            n += u.likes.contains(v.id) ? 1 : 0;
        }
        return n;
    }

    static JsonObject video(Call c, User u, Catalog.Video v) {
        Catalog.Author a = c.store.catalog.authors.get(v.author);
        return Json.obj("_id", v.id, "title", v.title, "video_url", List.of(c.url("/media/video/" + v.id + ".mp4")),
                "cover_img", c.url("/media/image/cover_" + v.id + ".png"), "author_id", a.id, "nick", a.nick,
                "head", c.url("/media/image/head_" + a.id + ".png"), "like_count", likeCount(c.store, v), "share_count", v.shares,
                "is_like", u != null && u.likes.contains(v.id), "is_follow", u != null && u.follows.contains(a.id),
                "can_like", true, "can_share", true, "can_download", v.download,
                "video_info", Json.obj("width", v.width, "height", v.height));
    }

    static List<JsonObject> videos(Call c, Collection<Catalog.Video> list) {
        User u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Video v : list) {
            out.add(video(c, u, v));
        }
        return out;
    }

    /** The next PAGE videos of a feed for this user, going round the list. */
    static List<JsonObject> nextPage(Call c, String feed, List<Catalog.Video> all) {
        User u = c.user();
        Map<String, Integer> cursors = u == null ? c.store.anonymousCursors : u.cursors;
        int start = cursors.getOrDefault(feed, 0);
        List<Catalog.Video> page = new ArrayList<>();
        for (int i = 0; i < Math.min(PAGE, all.size()); i++) {
            page.add(all.get((start + i) % all.size()));
        }
        cursors.put(feed, all.isEmpty() ? 0 : (start + page.size()) % all.size());
        return videos(c, page);
    }

    static <T> List<T> slice(List<T> all, Call c) {
        int count = Math.max(1, c.intParam("count", 10));
        int from = (Math.max(1, c.intParam("page", 1)) - 1) * count;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + count));
    }

    static Object followedVideos(Call c) {
        User u = c.user();
        List<Catalog.Video> list = new ArrayList<>();
        if (u != null) {
            for (Catalog.Video v : c.store.catalog.videos.values()) {
                if (u.follows.contains(v.author)) {
                    list.add(v);
                }
            }
        }
        return Json.content(videos(c, list));
    }

    /** action 1 likes, 0 takes the like back. */
    static Object like(Call c) {
        User u = c.user();
        if (u == null) {
            return Json.contentFail("请先登录");
        }
        Catalog.Video v = c.store.catalog.videos.get(c.param("video_id"));
        if (v == null) {
            return Json.contentFail("视频不存在");
        }
        boolean like = "1".equals(c.param("action"));
        if (like && !u.likes.add(v.id)) {
            return Json.contentFail("已经点过赞了");
        }
        if (!like && !u.likes.remove(v.id)) {
            return Json.contentFail("还没有点赞");
        }
        return Json.content(Json.obj("like_count", likeCount(c.store, v), "is_like", like));
    }

    /** action 1 follows the author, 0 unfollows. */
    static Object follow(Call c) {
        User u = c.user();
        if (u == null) {
            return Json.contentFail("请先登录");
        }
        String authorId = c.param("follow_id");
        if (!c.store.catalog.authors.containsKey(authorId)) {
            return Json.contentFail("用户不存在");
        }
        boolean follow = "1".equals(c.param("action"));
        if (follow && !u.follows.add(authorId)) {
            return Json.contentFail("已经关注了");
        }
        if (!follow && !u.follows.remove(authorId)) {
            return Json.contentFail("还没有关注");
        }
        return Json.content(Json.obj("is_follow", follow));
    }

    static Object likedVideos(Call c) {
        User u = c.user();
        if (u == null) {
            return Json.contentFail("请先登录");
        }
        List<Catalog.Video> list = new ArrayList<>();
        for (String id : u.likes) {
            list.add(0, c.store.catalog.videos.get(id));
        }
        return Json.content(videos(c, slice(list, c)));
    }

    static Object followedUsers(Call c) {
        User u = c.user();
        if (u == null) {
            return Json.contentFail("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (String id : u.follows) {
            Catalog.Author a = c.store.catalog.authors.get(id);
            int fans = a.fans;
            for (User other : c.store.users.values()) {
                fans += other.follows.contains(id) ? 1 : 0;
            }
            list.add(0, Json.obj("follow_id", a.id, "user_name", a.nick, "head", c.url("/media/image/head_" + a.id + ".png"),
                    "total_fans", fans, "is_follow", true));
        }
        return Json.content(slice(list, c));
    }

    static Object categories(Call c) {
        List<JsonObject> tabs = new ArrayList<>();
        for (com.google.gson.JsonElement e : c.store.catalog.root.getAsJsonArray("categories")) {
            JsonObject tab = e.getAsJsonObject();
            List<JsonObject> foods = new ArrayList<>();
            for (com.google.gson.JsonElement f : tab.getAsJsonArray("foods")) {
                foods.add(Json.obj("food_name", f.getAsString(), "cover_img", c.url("/media/image/food_" + java.net.URLEncoder.encode(f.getAsString(), java.nio.charset.StandardCharsets.UTF_8) + ".png")));
            }
            tabs.add(Json.obj("tab_name", tab.get("tab_name").getAsString(), "info_list", foods));
        }
        return Json.content(Json.obj("tab_info_list", tabs));
    }

    static boolean matches(Catalog.Video v, Catalog.Author a, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return v.title.toLowerCase(Locale.ROOT).contains(k) || v.food.toLowerCase(Locale.ROOT).contains(k)
                || a.nick.toLowerCase(Locale.ROOT).contains(k);
    }

    static Object search(Call c) {
        String keyword = c.param("keyword");
        if (keyword.isEmpty()) {
            return Json.contentFail("请输入搜索内容");
        }
        List<Catalog.Video> found = new ArrayList<>();
        for (Catalog.Video v : c.store.catalog.videos.values()) {
            if (matches(v, c.store.catalog.authors.get(v.author), keyword)) {
                found.add(v);
            }
        }
        return Json.content(videos(c, found));
    }

    /** Foods and titles that contain what has been typed so far. */
    static Object searchKeywords(Call c) {
        String keyword = c.param("keyword").toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<>();
        for (Catalog.Video v : c.store.catalog.videos.values()) {
            for (String w : new String[] {v.food, v.title}) {
                if (!keyword.isEmpty() && !w.isEmpty() && w.toLowerCase(Locale.ROOT).contains(keyword) && !words.contains(w) && words.size() < 10) {
                    words.add(w);
                }
            }
        }
        return Json.content(Json.obj("keyword_list", words));
    }

    /** Where a video can be downloaded from, for saving it to the album. */
    static Object shareUrl(Call c) {
        Catalog.Video v = c.store.catalog.videos.get(c.param("video_id"));
        if (v == null) {
            return Json.contentFail("视频不存在");
        }
        if (!v.download) {
            return Json.contentFail("该视频不支持下载");
        }
        return Json.content(Json.obj("share_url", c.url("/media/video/" + v.id + ".mp4"), "title", v.title));
    }

    /** The discover page: its banner and one tab per channel, each tab's list at a URL of this server. */
    static Object exploreConfig(Call c) {
        List<JsonObject> tabs = new ArrayList<>();
        for (com.google.gson.JsonElement e : c.store.catalog.root.getAsJsonArray("channels")) {
            JsonObject ch = e.getAsJsonObject();
            tabs.add(Json.obj("tab_url", c.url("/content/video/channel/" + ch.get("key").getAsString()),
                    "tab_name", ch.get("name").getAsString(), "tab_level", ch.get("level").getAsString()));
        }
        return Json.ok("success", Json.obj("banner_pic", c.url("/media/image/banner_discover.png"),
                "banner_url", c.url("/h5/invite/index.html"), "tab_list", tabs));
    }

    static Object channel(Call c) {
        String key = c.path.substring("/content/video/channel/".length());
        List<Catalog.Video> list = c.store.catalog.videosInChannel(key);
        if (list.isEmpty()) {
            return Json.contentFail("频道不存在");
        }
        return Json.content(nextPage(c, "channel/" + key, list));
    }

    /** The autoplay feed, page by page ({"page":1,"count":20}); an empty page past the end. */
    static Object autoplayList(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (Catalog.Video v : c.store.catalog.videos.values()) {
            Catalog.Author a = c.store.catalog.authors.get(v.author);
            items.add(Json.obj("title", v.title, "author", a.nick, "head", c.url("/media/image/head_" + a.id + ".png"),
                    "thumbnail", c.url("/media/image/cover_" + v.id + ".png"), "video_url", c.url("/media/video/" + v.id + ".mp4"),
                    "duration", v.duration, "show", Json.obj("android_url", v.show)));
        }
        return Json.ok("success", slice(items, c));
    }
}
