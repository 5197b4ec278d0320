/*
 * Builds the Retrofit ApiService used for server calls and caches one per host type. getDefault
 * reads the base URL on every call and reuses the cached Api unless the URL has changed since it
 * was built. In that case it builds a new OkHttp client and service. Cookies live in one static
 * map shared by every client, so a session carries over when a service is rebuilt for a new URL.
 */
package com.sellavo.client.api;

import android.util.SparseArray;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + OkHttp + RxJava 的接口入口。服务器地址取设置 API_BASE_URL，
 * 未设置时取 R.string.base_url；会话 Cookie 在各次请求之间保留。
 */
public class Api {
    public static final String SP_BASE_URL = "API_BASE_URL";

    /**
     * Host type to Api; initial capacity is HostType.TYPE_COUNT. Guarded by its own lock in
     * getDefault.
     */
    private static final SparseArray<Api> sApis = new SparseArray<>(HostType.TYPE_COUNT);
    /**
     * Host name to (cookie name to cookie), static so every Api instance reads and writes the same
     * jar.
     */
    private static final Map<String, Map<String, Cookie>> sCookies = new HashMap<>();

    private final String baseUrl;
    private final ApiService service;

    private Api(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        synchronized (sCookies) {
                            // Cookies are filed under url.host() alone; path and domain attributes
                            // of the cookie are not used to choose the bucket.
                            Map<String, Cookie> hostCookies = sCookies.get(url.host());
                            if (hostCookies == null) {
                                hostCookies = new HashMap<>();
                                sCookies.put(url.host(), hostCookies);
                            }
                            for (Cookie cookie : cookies) {
                                // A cookie with an existing name replaces the stored one, so the
                                // latest Set-Cookie for a name wins.
                                hostCookies.put(cookie.name(), cookie);
                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        synchronized (sCookies) {
                            Map<String, Cookie> hostCookies = sCookies.get(url.host());
                            // A new list is returned so OkHttp reads it outside the lock; a host
                            // that never set cookies gets an empty list.
                            return hostCookies == null ? new ArrayList<Cookie>() : new ArrayList<>(hostCookies.values());
                        }
                    }
                })
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * @param hostType HostType 中的主机类型
     */
    public static ApiService getDefault(int hostType) {
        // Read on each call, so changing the setting takes effect on the next getDefault without
        // restarting.
        String baseUrl = SPUtils.getStringData(SP_BASE_URL);
        if (StringUtils.isBlank(baseUrl)) {
            baseUrl = MyApp.getAppContext().getString(R.string.base_url);
        }
        synchronized (sApis) {
            Api api = sApis.get(hostType);
            // Example: setting changes from URL A to URL B, the entry is replaced by a service for
            // B; services already handed out keep calling A.
            if (api == null || !api.baseUrl.equals(baseUrl)) {
                api = new Api(baseUrl);
                sApis.put(hostType, api);
            }
            return api.service;
        }
    }
}
