/*
 * Immutable record of one title's details: text fields, numeric ratings and scores, a genre list,
 * image and trailer URLs, a list of similar-title ids, a string-to-string map of content ratings,
 * a type and a large poster URL. Only genres and similarTitles must be non-null; every other field
 * may be null, and equals, hashCode and toString handle those nulls. Equality compares all
 * seventeen fields, so records that differ in any one URL or rating are unequal.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;

public final class WatchmodeDetails {
   public final String backdropUrl;
   public final Map<String, String> contentRatings;
   public final Integer criticScore;
   public final List<String> genres;
   public final String plotOverview;
   public final String posterLarge;
   public final String posterUrl;
   public final String releaseDate;
   public final List<Integer> similarTitles;
   public final String title;
   public final String trailerUrl;
   public final String type;
   public final String usRating;
   public final Float userRating;
   public final String willYouLikeThis;
   public final String year;
   public final Integer runtimeMinutes;

   /**
    * The parameter order differs from the field declaration order; equals, hashCode and toString
    * follow the parameter order. The lists and the map are stored by reference, so later changes
    * to them change this record's equality and hash.
    */
   public WatchmodeDetails(String title, String plotOverview, String year, Integer runtimeMinutes, Float userRating, String usRating, List<String> genres, String posterUrl, String backdropUrl, String trailerUrl, List<Integer> similarTitles, String willYouLikeThis, Integer criticScore, String releaseDate, Map<String, String> contentRatings, String type, String posterLarge) {
      super();
      // hashCode calls genres.hashCode and similarTitles.hashCode without a null test, so these
      // checks keep hashing from failing. Every other reference field is null-tested there.
      Intrinsics.checkNotNullParameter(genres, "genres");
      Intrinsics.checkNotNullParameter(similarTitles, "similarTitles");
      this.title = title;
      this.plotOverview = plotOverview;
      this.year = year;
      this.runtimeMinutes = runtimeMinutes;
      this.userRating = userRating;
      this.usRating = usRating;
      this.genres = genres;
      this.posterUrl = posterUrl;
      this.backdropUrl = backdropUrl;
      this.trailerUrl = trailerUrl;
      this.similarTitles = similarTitles;
      this.willYouLikeThis = willYouLikeThis;
      this.criticScore = criticScore;
      this.releaseDate = releaseDate;
      this.contentRatings = contentRatings;
      this.type = type;
      this.posterLarge = posterLarge;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WatchmodeDetails)) {
         return false;
      } else {
         WatchmodeDetails that = (WatchmodeDetails)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.plotOverview, that.plotOverview)) {
            return false;
         } else if (!Intrinsics.areEqual(this.year, that.year)) {
            return false;
         } else if (!Intrinsics.areEqual(this.runtimeMinutes, that.runtimeMinutes)) {
            // userRating is a Float, so the comparison uses Float.equals, under which NaN equals
            // NaN and 0.0f differs from -0.0f.
            return false;
         } else if (!Intrinsics.areEqual(this.userRating, that.userRating)) {
            return false;
         } else if (!Intrinsics.areEqual(this.usRating, that.usRating)) {
            return false;
         } else if (!Intrinsics.areEqual(this.genres, that.genres)) {
            // List equality goes element by element in order, so the same genres in a different
            // order make two records unequal.
            return false;
         } else if (!Intrinsics.areEqual(this.posterUrl, that.posterUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.backdropUrl, that.backdropUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.trailerUrl, that.trailerUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.similarTitles, that.similarTitles)) {
            return false;
         } else if (!Intrinsics.areEqual(this.willYouLikeThis, that.willYouLikeThis)) {
            return false;
         } else if (!Intrinsics.areEqual(this.criticScore, that.criticScore)) {
            return false;
         } else if (!Intrinsics.areEqual(this.releaseDate, that.releaseDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.contentRatings, that.contentRatings)) {
            // Map equality ignores entry order but needs the same keys mapped to equal values; two
            // null maps count as equal.
            return false;
         } else if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.posterLarge, that.posterLarge)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null title, which the constructor accepts, contributes 0 to the hash.
      int hash = (this.title == null ? 0 : this.title.hashCode()) * 31;
      // Fields are folded in parameter order, each step multiplying the running value by 31 and
      // adding the next field's hash, or 0 for a null. hash and acc take turns as the running
      // value, which does not affect the result.
      Object value = this.plotOverview;
      int lastHash = 0;
      int acc = (hash + (value == null ? 0 : value.hashCode())) * 31;
      value = this.year;
      acc = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.runtimeMinutes;
      acc = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.userRating;
      acc = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.usRating;
      // genres is folded after usRating with no null test, which the constructor check permits. An
      // empty list contributes 1, as List.hashCode gives for an empty list.
      acc = ((acc + (value == null ? 0 : value.hashCode())) * 31 + this.genres.hashCode()) * 31;
      value = this.posterUrl;
      acc = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.backdropUrl;
      acc = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.trailerUrl;
      // similarTitles is folded after trailerUrl the same way, also relying on the constructor
      // check.
      acc = ((acc + (value == null ? 0 : value.hashCode())) * 31 + this.similarTitles.hashCode()) * 31;
      value = this.willYouLikeThis;
      hash = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.criticScore;
      acc = (hash + (value == null ? 0 : value.hashCode())) * 31;
      value = this.releaseDate;
      hash = (acc + (value == null ? 0 : value.hashCode())) * 31;
      // A null contentRatings contributes 0 to the hash.
      acc = ((this.contentRatings == null ? 0 : this.contentRatings.hashCode()) + hash) * 31;
      value = this.type;
      hash = (acc + (value == null ? 0 : value.hashCode())) * 31;
      value = this.posterLarge;
      if (value != null) {
         lastHash = value.hashCode();
      }

      // posterLarge is added last without a further multiply, and a null posterLarge adds 0.
      return hash + lastHash;
   }

   @Override
   public final String toString() {
      // Prints every field in parameter order, with null fields shown as "null".
      StringBuilder sb = new StringBuilder("WatchmodeDetails(title=");
      sb.append(this.title);
      sb.append(", plotOverview=");
      sb.append(this.plotOverview);
      sb.append(", year=");
      sb.append(this.year);
      sb.append(", runtimeMinutes=");
      sb.append(this.runtimeMinutes);
      sb.append(", userRating=");
      sb.append(this.userRating);
      sb.append(", usRating=");
      sb.append(this.usRating);
      sb.append(", genres=");
      sb.append(this.genres);
      sb.append(", posterUrl=");
      sb.append(this.posterUrl);
      sb.append(", backdropUrl=");
      sb.append(this.backdropUrl);
      sb.append(", trailerUrl=");
      sb.append(this.trailerUrl);
      sb.append(", similarTitles=");
      sb.append(this.similarTitles);
      sb.append(", willYouLikeThis=");
      sb.append(this.willYouLikeThis);
      sb.append(", criticScore=");
      sb.append(this.criticScore);
      sb.append(", releaseDate=");
      sb.append(this.releaseDate);
      sb.append(", contentRatings=");
      sb.append(this.contentRatings);
      sb.append(", type=");
      sb.append(this.type);
      sb.append(", posterLarge=");
      return sb.append(this.posterLarge).append(")").toString();
   }
}
