/*
 * Supplies extra string pairs for a crash record, and may return null.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ExtraInfoProvider {
   @Nullable
   Map<? extends String, ? extends String> provideExtraInfo(com.bytedance.tea.crash.c crash);
}
