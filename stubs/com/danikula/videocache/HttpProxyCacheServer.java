// Stand-in for AndroidVideoCache (not served): no local caching proxy runs here, so every url is played as given.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
