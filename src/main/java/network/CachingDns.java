/*
 * Resolves hostnames for OkHttp through the system resolver and keeps each outcome, failures
 * included, in a concurrent map keyed by hostname. A cached address list is reused for five
 * minutes and a cached failure, stored as an empty list, for thirty seconds; during that window a
 * repeat lookup of a failed host throws without querying again. Each fresh result is stored with
 * the time the call started, and once the map holds 256 entries it is emptied before the next
 * insert.
 */
package network;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Dns;

import java.util.concurrent.ConcurrentHashMap;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class CachingDns implements Dns {

    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    @Override
    public final List lookup(String str) {
        Object result;
        Intrinsics.checkNotNullParameter(str, "hostname");
        long currentTimeMillis = System.currentTimeMillis();

        // Check cache
        CachedAddresses cachedAddresses = (CachedAddresses) this.cache.get(str);
        if (cachedAddresses != null) {
            List list = cachedAddresses.addresses;
            // An empty list marks a failure and expires sooner; e.g. a success stored at t=0 is
            // still served at t=299999 ms but resolved again at t=300000 ms.
            long maxAge = list.isEmpty() ? 30000L : 300000L;

            if (currentTimeMillis - cachedAddresses.timestamp < maxAge) {
                if (list.isEmpty()) {
                    throw sneakyThrow(new UnknownHostException("Cannot resolve ".concat(str)));
                }

                return list;
            }
        }

        // Perform DNS lookup
        try {
            try {
                InetAddress[] systemLookup = InetAddress.getAllByName(str);
                Intrinsics.checkNotNullExpressionValue(systemLookup, "getAllByName(hostname)");
                result = ArraysKt.toList(systemLookup);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            // Every throwable, including the rewrapped one, becomes a failure marker, so all
            // failures take the cache-and-throw path below.
            result = ResultKt.createFailure(th);
        }

        // Process result
        List list2 = (List) (result instanceof kotlin.Result.Failure ? null : result);
        // Failure markers and empty arrays are cached as an empty list, so further lookups of this
        // host throw at once for the next 30 s.
        if (list2 == null || list2.isEmpty()) {
            list2 = CollectionsKt.emptyList();
            // Cache empty results too
            if (cache.size() >= 256) {
                cache.clear();
            }
            cache.put(str, new CachedAddresses(list2, currentTimeMillis));
            // UnknownHostException is checked and this override declares no exceptions, so it is
            // raised through sneakyThrow.
            throw sneakyThrow(new UnknownHostException("Cannot resolve ".concat(str)));
        }

        // Cache successful result
        if (cache.size() >= 256) {
            cache.clear();
        }
        cache.put(str, new CachedAddresses(list2, currentTimeMillis));
        return list2;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter makes the compiler treat a checked exception as
        // unchecked; the RuntimeException return type only lets callers write throw, since this
        // method always throws.
        throw (T) thrown;
    }
}
