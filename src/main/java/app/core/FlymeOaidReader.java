/*
 * Checks whether a particular content provider is installed and, if it is, reads an OAID string
 * from it. isSupported calls oaidInvoker with the context; its invoke delegates to checkProvider,
 * which resolves the provider authority through PackageManager and yields false on any exception.
 * query reads the provider's root URI, takes the "value" column into an OaidResult and closes the
 * cursor on every path.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

public final class FlymeOaidReader implements OaidProvider3 {
    /**
     * The context reaches checkProvider as args[0], which is the single argument isSupported
     * passes to get.
     */
    public ReflectiveInvoker<Boolean> oaidInvoker = new ReflectiveInvoker() {
        @Override
        public Object invoke(Object[] args) {
            return checkProvider(args);
        }

        public Boolean checkProvider(Object... args) {
            boolean result = false;
            try {
                Context context = (Context) args[0];
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ProviderInfo info = packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0);
                    // A non-null ProviderInfo means some app on the device publishes this
                    // authority.
                    result = info != null;
                }
            } catch (Exception ignored) {
            }
            // Any exception, including a bad cast or a missing first argument, leaves the result
            // false.
            return result;
        }
    };

    public final String readOaidFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        if (cursor.isClosed()) {
            return null;
        }
        // Only the first row is read. A missing "value" column yields null rather than an
        // exception.
        cursor.moveToFirst();
        int index = cursor.getColumnIndex("value");
        if (index >= 0) {
            return cursor.getString(index);
        }
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        return oaidInvoker.get(context).booleanValue();
    }

    @Override
    public OaidProvider3.OaidResult query(Context context) {
        Cursor cursor = null;
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver resolver = context.getContentResolver();
        try {
            // "oaid" goes in as the selection arguments, with a null selection and projection.
            cursor = resolver.query(uri, null, null, new String[]{"oaid"}, null);
            if (cursor != null) {
                OaidProvider3.OaidResult result = new OaidProvider3.OaidResult();
                result.oaid = readOaidFromCursor(cursor);
                return result;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // null comes back when the resolver returns no cursor or the query throws. A non-null
        // result can still carry a null oaid.
        return null;
    }
}
