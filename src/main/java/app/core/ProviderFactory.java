/*
 * Builds a Toggleable for a context, connected to the given change listener. Neither argument nor
 * the result may be null.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ProviderFactory {
    @NonNull
    Toggleable create(@NonNull Context context, @NonNull Toggleable.OnToggleListener changeListener);
}
