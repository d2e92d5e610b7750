/*
 * Generic page of results: the items on one page, the page number, the overall total and whether
 * more pages follow. Equality and hashing cover all four fields, so two pages are equal only when
 * they hold equal lists in the same order.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class Paged<T> {
   public final boolean hasMore;
   public final List<T> items;
   public final int page;
   public final int total;

   public Paged(int page, int total, List<T> items, boolean hasMore) {
      super();
      // The list is stored as given without a check or a copy. hashCode dereferences it, so it
      // must be non-null before an instance is hashed.
      this.items = items;
      this.page = page;
      this.total = total;
      this.hasMore = hasMore;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Paged)) {
         return false;
      } else {
         Paged that = (Paged)other;
         if (!Intrinsics.areEqual(this.items, that.items)) {
            return false;
         } else if (this.page != that.page) {
            return false;
         } else if (this.total != that.total) {
            return false;
         } else {
            return this.hasMore == that.hasMore;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds items, page, total and hasMore in that order with multiplier 31. hasMore adds 1231
      // for true or 1237 for false.
      return ((this.items.hashCode() * 31 + this.page) * 31 + this.total) * 31 + (this.hasMore ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("Paged(items=");
      sb.append(this.items);
      sb.append(", page=");
      sb.append(this.page);
      sb.append(", total=");
      sb.append(this.total);
      sb.append(", hasMore=");
      sb.append(this.hasMore);
      sb.append(")");
      return sb.toString();
   }
}
