package app.core;

/**
 * The key a task's record is kept under: its parts joined with "#".
 */
public class CacheKeyUtils {

    public static String buildKey(String id, String group, String source, String type) {
        return id + "#" + group + "#" + source + "#" + type;
    }
}
