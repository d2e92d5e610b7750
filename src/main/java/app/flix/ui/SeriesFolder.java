/*
 * Describes one series folder: name, episode list with season and episode counts, image URLs from
 * two sources, and the set of group titles it belongs to. Two lazy values are derived from the
 * folder through SearchKeyProvider. copy$default rebuilds a folder with selected image URLs
 * replaced. buildSearchTerms orders the image URLs for lookup. equals compares all eleven
 * constructor fields and ignores the two lazy fields.
 */
package app.flix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SeriesFolder {
   public final String name;
   public final String posterUrl;
   public final String groupTitle;
   public final List<SeriesEpisode> episodes;
   public final int seasonCount;
   public final int episodeCount;
   public final String tmdbPosterUrl;
   public final String tmdbLogoUrl;
   public final String tmdbBackdropUrl;
   public final String providerCoverUrl;
   public final Set groupTitles;
   public final kotlin.Lazy<String> lazyKey;
   public final kotlin.Lazy<List<SeriesEpisode>> sortedEpisodes;

   public SeriesFolder(String name, String posterUrl, String groupTitle, List episodes, int seasonCount, int episodeCount, String tmdbPosterUrl, String tmdbLogoUrl, String tmdbBackdropUrl, String providerCoverUrl, Set groupTitles) {
      app.graphics.M_2.t0(name, "name");
      app.graphics.M_2.t0(groupTitles, "groupTitles");
      this.name = name;
      this.posterUrl = posterUrl;
      this.groupTitle = groupTitle;
      this.episodes = episodes;
      this.seasonCount = seasonCount;
      this.episodeCount = episodeCount;
      this.tmdbPosterUrl = tmdbPosterUrl;
      this.tmdbLogoUrl = tmdbLogoUrl;
      this.tmdbBackdropUrl = tmdbBackdropUrl;
      this.providerCoverUrl = providerCoverUrl;
      this.groupTitles = groupTitles;
      // Variant 1 feeds lazyKey and variant 0 feeds sortedEpisodes; swapping them swaps the two values.
      this.lazyKey = H.b_2.n2(new SearchKeyProvider(this, 1));
      this.sortedEpisodes = H.b_2.n2(new SearchKeyProvider(this, 0));
   }

   // A set bit in mask keeps the folder's current value instead of the given one.
   public static SeriesFolder copy$default(SeriesFolder folder, String tmdbPosterUrl, String tmdbLogoUrl, String tmdbBackdropUrl, String providerCoverUrl, int mask) {
      // Mask bits 64, 128, 256 and 512 guard tmdbPosterUrl, tmdbLogoUrl, tmdbBackdropUrl and
      // providerCoverUrl; every other field is always copied. Example: mask 576 (64 + 512) keeps
      // the folder's poster and cover and takes the given logo and backdrop.
      String name = folder.name;
      String posterUrl = folder.posterUrl;
      String groupTitle = folder.groupTitle;
      List episodes = folder.episodes;
      int seasonCount = folder.seasonCount;
      int episodeCount = folder.episodeCount;
      String newTmdbPosterUrl;
      if ((mask & 64) != 0) {
         newTmdbPosterUrl = folder.tmdbPosterUrl;
      } else {
         newTmdbPosterUrl = tmdbPosterUrl;
      }

      if ((mask & 128) != 0) {
         tmdbLogoUrl = folder.tmdbLogoUrl;
      }

      if ((mask & 256) != 0) {
         tmdbBackdropUrl = folder.tmdbBackdropUrl;
      }

      if ((mask & 512) != 0) {
         providerCoverUrl = folder.providerCoverUrl;
      }

      Set groupTitles = folder.groupTitles;
      folder.getClass();
      app.graphics.M_2.t0(name, "name");
      app.graphics.M_2.t0(groupTitle, "groupTitle");
      app.graphics.M_2.t0(episodes, "episodes");
      app.graphics.M_2.t0(groupTitles, "groupTitles");
      return new SeriesFolder(name, posterUrl, groupTitle, episodes, seasonCount, episodeCount, newTmdbPosterUrl, tmdbLogoUrl, tmdbBackdropUrl, providerCoverUrl, groupTitles);
   }

   public final String getName() {
      return this.name;
   }

   public final int getSeasonCount() {
      return this.seasonCount;
   }

   public final String getTmdbLogoUrl() {
      return this.tmdbLogoUrl;
   }

   /**
    * Returns the same tmdbLogoUrl as getTmdbLogoUrl; there is no separate logo field.
    */
   public final String getLogoUrl() {
      return this.tmdbLogoUrl;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      if (this != other) {
         if (!(other instanceof SeriesFolder)) {
            return false;
         }

         SeriesFolder folder = (SeriesFolder)other;
         if (!app.graphics.M_2.n0(this.name, folder.name)) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.posterUrl, folder.posterUrl)) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.groupTitle, folder.groupTitle)) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.episodes, folder.episodes)) {
            return false;
         }

         if (this.seasonCount != folder.seasonCount) {
            return false;
         }

         if (this.episodeCount != folder.episodeCount) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.tmdbPosterUrl, folder.tmdbPosterUrl)) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.tmdbLogoUrl, folder.tmdbLogoUrl)) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.tmdbBackdropUrl, folder.tmdbBackdropUrl)) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.providerCoverUrl, folder.providerCoverUrl)) {
            return false;
         }

         if (!app.graphics.M_2.n0(this.groupTitles, folder.groupTitles)) {
            return false;
         }
      }

      return same;
   }

   // Non-null, non-blank image URLs in order of preference, without duplicates.
   public final List<String> buildSearchTerms(String candidateUrl) {
      // The provider cover ranks first and candidateUrl second; tmdbPosterUrl and tmdbLogoUrl
      // never take part.
      Iterable candidates = z2.n_2.M3(new String[]{this.providerCoverUrl, candidateUrl, this.posterUrl, this.tmdbBackdropUrl});
      Collection nonBlank = (Collection)(new ArrayList());
      Iterator iterator = candidates.iterator();

      while(iterator.hasNext()) {
         Object candidate = iterator.next();
         // The null test comes first, so a missing URL is skipped before the blank check. Example:
         // cover null, candidate "a", poster "a" and backdrop "b" leave [a, a, b] here.
         if (candidate != null && !S2.o_2.V0((String)candidate)) {
            nonBlank.add(candidate);
         }
      }

      return z2.q_2.i4((List)nonBlank);
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier chain in field order. Each nullable URL adds 0 when null. Any
      // change here must stay in step with equals.
      int hash = this.name.hashCode() * 31;
      String value = this.posterUrl;
      int empty = 0;
      int part;
      if (value == null) {
         part = 0;
      } else {
         part = value.hashCode();
      }

      part = (hash + part) * 31;
      part = A.e_2.q(this.groupTitle, part, 31);
      int episodeHash = androidx.media3.common.t_2.k(this.episodes, part, 31);
      part = (episodeHash + this.seasonCount) * 31;
      episodeHash = this.episodeCount;
      value = this.tmdbPosterUrl;
      int valueHash;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      part = ((part + episodeHash) * 31 + valueHash) * 31;
      value = this.tmdbLogoUrl;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      part = (part + valueHash) * 31;
      value = this.tmdbBackdropUrl;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      part = (part + valueHash) * 31;
      // valueHash is reset to 0 so a null providerCoverUrl adds 0 rather than the backdrop hash
      // still held in the variable.
      valueHash = empty;
      if (this.providerCoverUrl != null) {
         valueHash = this.providerCoverUrl.hashCode();
      }

      return (part + valueHash) * 31 + this.groupTitles.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("SeriesFolder(name=").append(this.name).append(", posterUrl=").append(this.posterUrl).append(", groupTitle=").append(this.groupTitle).append(", episodes=").append(this.episodes).append(", seasonCount=").append(this.seasonCount).append(", episodeCount=").append(this.episodeCount).append(", tmdbPosterUrl=").append(this.tmdbPosterUrl).append(", tmdbLogoUrl=").append(this.tmdbLogoUrl).append(", tmdbBackdropUrl=").append(this.tmdbBackdropUrl).append(", providerCoverUrl=").append(this.providerCoverUrl).append(", groupTitles=");
      return builder.append(this.groupTitles).append(")").toString();
   }
}
