package app.core;

/**
 * A FileSaver that also names the download ids it watches.
 */
public interface JsonHolderBase extends FileSaver {

    int[] getIds();
}
