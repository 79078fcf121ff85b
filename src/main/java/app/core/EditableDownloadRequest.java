package app.core;

/**
 * A request whose save folder may be changed after it was made.
 */
public class EditableDownloadRequest extends MutableDownloadRequest {

    public EditableDownloadRequest setDestDir(String dir) {
        setDir(dir);
        return this;
    }
}
