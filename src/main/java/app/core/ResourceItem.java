/*
 * RecordInfo entry fixed at level 7 that carries an Android string resource id.
 */
package app.core;

import androidx.annotation.StringRes;

public class ResourceItem extends RecordInfo {
    public @StringRes int stringResId;

    public ResourceItem(@StringRes int id) {
        super();
        setLevel(7);
        stringResId = id;
    }

    public int getStringResId() {
        return stringResId;
    }
}
