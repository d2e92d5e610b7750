/*
 * Immutable description of one source for a title: a numeric id, name, type, region, web URL and
 * format. Equality and hashing cover all six fields. The id is compared as a plain int and the
 * text fields null-safely, so instances work as keys in hash-based collections.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;

public final class WatchmodeSource {
   public final String format;
   public final String name;
   public final String region;
   public final int sourceId;
   public final String type;
   public final String webUrl;

   /**
    * None of the string arguments is checked. Any of them may be null, and equals and hashCode
    * accept that.
    */
   public WatchmodeSource(int sourceId, String name, String type, String region, String webUrl, String format) {
      super();
      this.sourceId = sourceId;
      this.name = name;
      this.type = type;
      this.region = region;
      this.webUrl = webUrl;
      this.format = format;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WatchmodeSource)) {
         return false;
      } else {
         WatchmodeSource that = (WatchmodeSource)other;
         // The int id is compared first, so records with different ids are rejected before any
         // string comparison.
         if (this.sourceId != that.sourceId) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.region, that.region)) {
            return false;
         } else if (!Intrinsics.areEqual(this.webUrl, that.webUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.format, that.format)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from the id itself. For example, with id 5 and every string null: 155, 4805,
      // 148955, 4617605, then 143145755, which is 5 * 31^5.
      int hash = this.sourceId * 31;
      String value = this.name;
      int fallback = 0;
      int acc = (hash + (value == null ? 0 : value.hashCode())) * 31;
      acc = (acc + (this.type == null ? 0 : this.type.hashCode())) * 31;
      acc = (acc + (this.region == null ? 0 : this.region.hashCode())) * 31;
      value = this.webUrl;
      hash = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.format;
      acc = fallback;
      if (value != null) {
         acc = value.hashCode();
      }

      // format is added without a final multiply; a null format leaves acc at 0.
      return hash + acc;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("WatchmodeSource(sourceId=");
      sb.append(this.sourceId);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(", type=");
      sb.append(this.type);
      sb.append(", region=");
      sb.append(this.region);
      sb.append(", webUrl=");
      sb.append(this.webUrl);
      sb.append(", format=");
      return sb.append(this.format).append(")").toString();
   }
}
