// Stand-in for the AndroidVideoCache library's local caching proxy (com.danikula.videocache
// .HttpProxyCacheServer), which no registry serves: nothing is cached, so the URL to play is the one given.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    /** The URL to play for url. */
    public String getProxyUrl(String url) {
        return url;
    }
}
