// Backend replacement (test side): the content the stand-in server ships, read from catalog.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Authors, videos, food categories, discover channels, tabs and new-user questions. */
final class Catalog {
    final Map<String, Author> authors = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final JsonObject root;

    Catalog(JsonObject root) {
        this.root = root;
        for (JsonElement e : root.getAsJsonArray("authors")) {
            JsonObject a = e.getAsJsonObject();
            authors.put(a.get("id").getAsString(), new Author(a.get("id").getAsString(), a.get("nick").getAsString(), a.get("fans").getAsInt()));
        }
        for (JsonElement e : root.getAsJsonArray("videos")) {
            Video v = new Video(e.getAsJsonObject());
            videos.put(v.id, v);
        }
    }

    /** catalog.json beside this class in stubs/server, found from the working directory or the class path. */
    static Catalog load() {
        Path file = Paths.get(System.getProperty("basedir", System.getProperty("user.dir")), "stubs", "server", "backend", "catalog.json");
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : Catalog.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("catalog.json not found at " + file);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalog(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    List<Video> videosInChannel(String channel) {
        List<Video> list = new ArrayList<>();
        for (Video v : videos.values()) {
            if (v.channels.contains(channel)) {
                list.add(v);
            }
        }
        return list;
    }

    static final class Author {
        final String id;
        final String nick;
        final int fans;

        Author(String id, String nick, int fans) {
            this.id = id;
            this.nick = nick;
            this.fans = fans;
        }
    }

    static final class Video {
        final String id;
        final String title;
        final String author;
        final String food;
        final int width;
        final int height;
        final int duration;
        final int likes;
        final int shares;
        final boolean download;
        final String show;
        final List<String> channels = new ArrayList<>();

        Video(JsonObject v) {
            id = v.get("id").getAsString();
            title = v.get("title").getAsString();
            author = v.get("author").getAsString();
            food = v.get("food").getAsString();
            width = v.get("width").getAsInt();
            height = v.get("height").getAsInt();
            duration = v.get("duration").getAsInt();
            likes = v.get("likes").getAsInt();
            shares = v.get("shares").getAsInt();
            download = v.get("download").getAsBoolean();
            show = v.has("show") ? v.get("show").getAsString() : "";
            for (JsonElement c : v.getAsJsonArray("channels")) {
                channels.add(c.getAsString());
            }
        }
    }
}
