package com.zalrotec.trackE;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object. It owns the one Volley RequestQueue that NetworkUtility sends through,
 * and initialises the shared Universal Image Loader.
 */
public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    /**
     * Java system property holding the server that replaces the scheme and host of every request,
     * for example "http://127.0.0.1:8080". When it is unset, URLs go out as written.
     */
    public static final String SERVER_PROPERTY = "trackE.server";

    private static MyApplication mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Screens that initialise the loader again later are ignored by the library.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Built on first use. Its HurlStack passes every URL through rewriteUrl.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return MyApplication.rewriteUrl(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    /**
     * Queues the request under the given tag, or under TAG when the tag is empty.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Swaps scheme, host and port of url for the value of SERVER_PROPERTY and keeps the path and
     * query. For example "https://api.example/api/Account/Login" with the property
     * "http://127.0.0.1:8080" gives "http://127.0.0.1:8080/api/Account/Login". Unset, or a url
     * without "://", returns url unchanged.
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        // The authority ends at the first '/', '?' or '#' after the scheme.
        int restStart = url.length();
        for (int i = schemeEnd + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                restStart = i;
                break;
            }
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(restStart);
    }
}
