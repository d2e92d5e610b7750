package com.brivetor.streamla.data.provider;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class EpgUrlResolver {
    @Inject
    public EpgUrlResolver(OkHttpClient httpClient) {
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
    }

    // Splits a query string into key/value pairs; parameters without "=" are skipped.
    public static Map parseQuery(String query) {
        List params = StringsKt.split(query, new String[]{"&"}, false, 0);
        List pairs = new ArrayList();
        Iterator iterator = params.iterator();
        while (iterator.hasNext()) {
            // Limit 2 keeps any further "=" inside the value, so "a=b=c" yields key "a" and value
            // "b=c"; a piece without "=" gives one part and is dropped.
            List parts = StringsKt.split((String) iterator.next(), new String[]{"="}, false, 2);
            Pair pair = parts.size() == 2 ? new Pair(parts.get(0), parts.get(1)) : null;
            if(pair != null) {
                pairs.add(pair);
            }
        }
        // Duplicate keys depend on MapUtils.toMap; an empty query yields pieces with no "=" and so
        // no pairs.
        return MapsKt.toMap(pairs);
    }

    /**
     * The XMLTV guide URL of an Xtream panel playlist (".../get.php?username=U&password=P..." gives
     * ".../xmltv.php?username=U&password=P"), or null when the URL carries no credentials.
     */
    public final String fromPlaylistUrl(String playlistUrl) {
        Intrinsics.checkNotNullParameter(playlistUrl, "playlistUrl");
        HttpUrl url = HttpUrl.parse(playlistUrl);
        String query = url != null ? url.encodedQuery() : null;
        if (query == null) {
            return null;
        }
        Map params = parseQuery(query);
        Object username = params.get("username");
        Object password = params.get("password");
        if (username == null || password == null) {
            return null;
        }
        // Resolved against the playlist path, so a panel under a sub-path keeps it.
        return String.valueOf(url.resolve("xmltv.php?username=" + username + "&password=" + password));
    }
}
