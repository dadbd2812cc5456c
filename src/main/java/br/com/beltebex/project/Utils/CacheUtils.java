/*
 * Every client passed in gets the same static disk Cache. The result is a new client built from a
 * copy of the given one, so the caller's client keeps its own settings.
 */
package br.com.beltebex.project.Utils;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The given OkHttp client with an on-disk HTTP cache added, so a repeated cacheable GET is
 * answered without the server. On Android java.io.tmpdir is the app's cache directory.
 */
public class CacheUtils
{
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, past which OkHttp evicts the oldest entries.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    // One Cache for the directory: OkHttp does not share a cache directory between instances.
    private static Cache cache;

    /**
     * Synchronized so that two first callers cannot each create a Cache on the same directory.
     */
    public static synchronized OkHttpClient createClient(OkHttpClient client)
    {
        if (cache == null)
            cache = new Cache(new File(System.getProperty("java.io.tmpdir"), "http-cache"), CACHE_SIZE);

        return client.newBuilder()
                .cache(cache)
                .build();
    }
}
