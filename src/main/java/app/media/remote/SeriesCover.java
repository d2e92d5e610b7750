/*
 * Immutable pair of a series name and its cover URL, compared and hashed on both fields.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesCover {
   public final String coverUrl;
   public final String name;

   /**
    * Neither argument is checked. hashCode dereferences both, so name and coverUrl must be
    * non-null before hashing.
    */
   public SeriesCover(String name, String coverUrl) {
      super();
      this.name = name;
      this.coverUrl = coverUrl;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SeriesCover)) {
         return false;
      } else {
         SeriesCover that = (SeriesCover)other;
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.coverUrl, that.coverUrl)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.coverUrl.hashCode() + this.name.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "SeriesCover(name=" + this.name + ", coverUrl=" + this.coverUrl + ")";
   }
}
