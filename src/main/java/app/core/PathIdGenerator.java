/*
 * Derives an int id by formatting the url and path into one string, adding "@dir" for directories,
 * then taking the hashCode of its digest.
 */
package app.core;

public class PathIdGenerator implements AppContext.IdGenerator {
    @Override
    public int computeId(String url, String path, boolean isDir) {
        if (isDir) {
            return MessageFormatter.digest(MessageFormatter.formatString("%sp%s@dir", url, path)).hashCode();
        } else {
            return MessageFormatter.digest(MessageFormatter.formatString("%sp%s", url, path)).hashCode();
        }
    }

    @Override
    public int computeIdWithIndex(int id, String url, String path, boolean isDir) {
        // The id argument is ignored; the result equals computeId for the same inputs.
        return computeId(url, path, isDir);
    }
}
