/*
 * String-keyed LinkedHashMap that drops its eldest entry whenever it grows past 512 entries. With
 * accessOrder true the eldest entry is the least recently accessed one; otherwise it is the
 * earliest inserted. Lookups and removals with a non-String key give the miss value (null, false
 * or the supplied default) without consulting the map. The remaining overrides delegate unchanged
 * to LinkedHashMap.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

import java.util.LinkedHashMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class StringLruCache extends LinkedHashMap implements Map {
   @Override
   public final Object compute(Object k, BiFunction biFunction) {
      return super.compute(k, biFunction);
   }

   @Override
   public final Object computeIfAbsent(Object k, Function function) {
      return super.computeIfAbsent(k, function);
   }

   @Override
   public final Object computeIfPresent(Object k, BiFunction biFunction) {
      return super.computeIfPresent(k, biFunction);
   }

   @Override
   public final boolean containsKey(Object k) {
      // A non-String key is reported absent without a lookup.
      return !(k instanceof String) ? false : super.containsKey((String)k);
   }

   @Override
   public final void forEach(BiConsumer biConsumer) {
      super.forEach(biConsumer);
   }

   @Override
   public final Object get(Object k) {
      // In access-order mode a successful get moves the entry to the most recently used end, which
      // protects it from the next eviction.
      return !(k instanceof String) ? null : super.get((String)k);
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      // A non-String key returns defaultValue as is, even if it is null.
      return !(key instanceof String) ? defaultValue : super.getOrDefault((String)key, defaultValue);
   }

   @Override
   public final Object merge(Object key, Object value, BiFunction function) {
      return super.merge(key, value, function);
   }

   @Override
   public final Object putIfAbsent(Object key, Object value) {
      return super.putIfAbsent(key, value);
   }

   @Override
   public final Object remove(Object k) {
      return !(k instanceof String) ? null : super.remove((String)k);
   }

   @Override
   public final boolean removeEldestEntry(java.util.Map.Entry eldest) {
      // LinkedHashMap calls this after each insertion. For example, when 512 entries are held and
      // a 513th is put, size becomes 513 > 512, so the eldest entry is removed and size returns to
      // 512.
      Intrinsics.checkNotNullParameter(eldest, "eldest");
      // Evicts the eldest entry once more than 512 entries are held.
      return super.size() > 512;
   }

   @Override
   public final Object replace(Object key, Object value) {
      return super.replace(key, value);
   }

   @Override
   public final void replaceAll(BiFunction biFunction) {
      super.replaceAll(biFunction);
   }

   @Override
   public final boolean replace(Object key, Object oldValue, Object newValue) {
      return super.replace(key, oldValue, newValue);
   }

   @Override
   public final boolean remove(Object k, Object value) {
      return !(k instanceof String) ? false : super.remove((String)k, value);
   }

   /**
    * initialCapacity and loadFactor only size the hash table; the 512-entry cap applies whatever
    * they are.
    */
   public StringLruCache(int initialCapacity, float loadFactor, boolean accessOrder) {
      super(initialCapacity, loadFactor, accessOrder);
   }
}
