/*
 * Keeps a map in access order that drops its least recently used entry once it grows past a size
 * limit read from a shared BoundedCache. Lookups, containment checks and removals accept only
 * String keys and treat any other key as absent. The remaining Map methods forward unchanged to
 * LinkedHashMap.
 */
package app.media.remote;

import cache.BoundedCache;

import java.util.Map;

import java.util.LinkedHashMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class BoundedLruMap extends LinkedHashMap implements Map {
    /**
     * Read on every insertion through removeEldestEntry, so a change to maxSize takes effect at
     * the next insertion rather than trimming the map at once.
     */
    public final BoundedCache config;

    public BoundedLruMap(BoundedCache owner) {
        // Initial capacity 64, load factor 0.75, and true for access order: each get moves its
        // entry to the newest end, which is what makes eviction least-recently-used.
        super(64, 0.75f, true);
        this.config = owner;
    }

    @Override // j$.util.Map
    public final Object compute(Object obj, BiFunction biFunction) {
        return super.compute(obj, biFunction);
    }

    @Override // j$.util.Map
    public final Object computeIfAbsent(Object obj, Function function) {
        return super.computeIfAbsent(obj, function);
    }

    @Override // j$.util.Map
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        return super.computeIfPresent(obj, biFunction);
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        // A non-String key gives false without consulting the map.
        return (obj instanceof String) && super.containsKey((String) obj);
    }

    @Override // j$.util.Map
    public final void forEach(BiConsumer biConsumer) {
        super.forEach(biConsumer);
    }

    @Override // java.util.Map, java.util.AbstractMap
    public final Object get(Object obj) {
        if (obj instanceof String) {
            return super.get((String) obj);
        }
        return null;
    }

    @Override // j$.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        // A non-String key returns the caller's default, in line with get returning null for such
        // keys.
        return obj instanceof String ? super.getOrDefault((String) obj, obj2) : obj2;
    }

    @Override // j$.util.Map
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return super.merge(obj, obj2, biFunction);
    }

    @Override // j$.util.Map
    public final Object putIfAbsent(Object obj, Object obj2) {
        return super.putIfAbsent(obj, obj2);
    }

    @Override // java.util.Map, java.util.AbstractMap
    public final Object remove(Object obj) {
        if (obj instanceof String) {
            return super.remove((String) obj);
        }
        return null;
    }

    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(java.util.Map.Entry entry) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "eldest");
        // LinkedHashMap calls this after each insertion and removes the eldest entry when it
        // returns true. Example with maxSize 2: put a, put b, get a, put c leaves size 3, above 2,
        // so b, the least recently accessed, is dropped. At most one entry goes per insertion, so
        // a lowered limit shrinks the map gradually. A null eldest entry throws before the size
        // check.
        return super.size() > this.config.maxSize;
    }

    @Override // j$.util.Map
    public final Object replace(Object obj, Object obj2) {
        return super.replace(obj, obj2);
    }

    @Override // j$.util.Map
    public final void replaceAll(BiFunction biFunction) {
        super.replaceAll(biFunction);
    }

    @Override // java.util.Map, j$.util.Map
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        return super.replace(obj, obj2, obj3);
    }

    @Override // java.util.Map, j$.util.Map
    public final boolean remove(Object obj, Object obj2) {
        if (obj instanceof String) {
            return super.remove((String) obj, obj2);
        }
        return false;
    }
}
