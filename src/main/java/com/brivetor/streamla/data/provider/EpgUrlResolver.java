package com.brivetor.streamla.data.provider;

import maps.MapUtils;

import text.StringUtils;

import http.HttpClient;

import runtime.Checks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import core.KeyValuePair;

@Singleton
public final class EpgUrlResolver {
    @Inject
    public EpgUrlResolver(HttpClient httpClient) {
        Checks.checkNotNullParameter(httpClient, "httpClient");
    }

    // Splits a query string into key/value pairs; parameters without "=" are skipped.
    public static Map parseQuery(String query) {
        List params = StringUtils.split(query, new String[]{"&"}, 0, 6);
        List pairs = new ArrayList();
        Iterator iterator = params.iterator();
        while (iterator.hasNext()) {
            // Limit 2 keeps any further "=" inside the value, so "a=b=c" yields key "a" and value
            // "b=c"; a piece without "=" gives one part and is dropped.
            List parts = StringUtils.split((String) iterator.next(), new String[]{"="}, 2, 2);
            KeyValuePair pair = parts.size() == 2 ? new KeyValuePair(parts.get(0), parts.get(1)) : null;
            if(pair != null) {
                pairs.add(pair);
            }
        }
        // Duplicate keys depend on MapUtils.toMap; an empty query yields pieces with no "=" and so
        // no pairs.
        return MapUtils.toMap(pairs);
    }
}
