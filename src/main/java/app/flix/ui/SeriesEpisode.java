/*
 * Value holder for one series episode: its catalog item, its season and episode numbers, and its
 * title. Equality and hashing cover all four fields.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItem;

public final class SeriesEpisode {
   public final CatalogItem channel;
   public final int seasonNumber;
   public final int episodeNumber;
   public final String episodeTitle;

   public SeriesEpisode(int seasonNumber, int episodeNumber, CatalogItem channel, String episodeTitle) {
      app.graphics.M_2.t0(episodeTitle, "episodeTitle");
      this.channel = channel;
      this.seasonNumber = seasonNumber;
      this.episodeNumber = episodeNumber;
      this.episodeTitle = episodeTitle;
   }

   public final CatalogItem getChannel() {
      return this.channel;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      if (this != other) {
         if (!(other instanceof SeriesEpisode)) {
            return false;
         } else {
            SeriesEpisode episode = (SeriesEpisode)other;
            CatalogItem otherChannel = episode.channel;
            if (app.graphics.M_2.n0((Object)this.channel, (Object)otherChannel)) {
               if (this.seasonNumber != episode.seasonNumber) {
                  return false;
               }

               if (this.episodeNumber != episode.episodeNumber) {
                  return false;
               }

               if (app.graphics.M_2.n0((Object)this.episodeTitle, (Object)episode.episodeTitle)) {
                  return same;
               }
            }

            return false;
         }
      } else {
         return same;
      }
   }

   @Override
   public final int hashCode() {
      // channel must be non-null here. Example: a channel hash of 1, season 2, episode 3 and title
      // hash 4 give ((1*31 + 2)*31 + 3)*31 + 4 = 31810.
      int hash = this.channel.hashCode() * 31;
      return ((hash + this.seasonNumber) * 31 + this.episodeNumber) * 31 + this.episodeTitle.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("SeriesEpisode(channel=").append(this.channel).append(", seasonNumber=").append(this.seasonNumber).append(", episodeNumber=").append(this.episodeNumber).append(", episodeTitle=");
      return androidx.media3.common.t_2.q(builder, this.episodeTitle, ")");
   }
}
