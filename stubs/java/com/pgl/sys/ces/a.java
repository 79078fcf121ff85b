// Stand-in for the Pangle security SDK's meta entry (com.pgl.sys.ces.a), which no registry serves: no
// risk service runs here, so no token is made and the answer is empty.
package com.pgl.sys.ces;

import android.content.Context;

public class a {
    public static String meta(int what, Context context, Object extra) {
        return "";
    }
}
