/*
 * Immutable snapshot of one remote content source: its id, name, status text, last error, counts
 * of live, movie and series entries, and a numeric progress with a message. isInProgress reads
 * only the status string. equals, hashCode and toString cover all nine fields.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteSource {
   public final int liveCount;
   public final String id;
   public final String lastError;
   public final String name;
   public final int movieCount;
   public final double progress;
   public final String progressMessage;
   public final int seriesCount;
   public final String status;

   /**
    * Nothing is checked here. hashCode dereferences id, name and status, so those three must be
    * non-null before instances are hashed or placed in hash-based collections.
    */
   public RemoteSource(String id, String name, String status, String lastError, int liveCount, int movieCount, int seriesCount, double progress, String progressMessage) {
      super();
      this.id = id;
      this.name = name;
      this.status = status;
      this.lastError = lastError;
      this.liveCount = liveCount;
      this.movieCount = movieCount;
      this.seriesCount = seriesCount;
      this.progress = progress;
      this.progressMessage = progressMessage;
   }

   /**
    * The status must match one of the two literals exactly and case-sensitively. A null status, or
    * the same word in another case, yields false.
    */
   public final boolean isInProgress() {
      String status = this.status;
      return Intrinsics.areEqual(status, "SYNCING") || Intrinsics.areEqual(status, "PENDING");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RemoteSource)) {
         return false;
      } else {
         RemoteSource that = (RemoteSource)other;
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastError, that.lastError)) {
            return false;
         } else if (this.liveCount != that.liveCount) {
            return false;
         } else if (this.movieCount != that.movieCount) {
            return false;
         } else if (this.seriesCount != that.seriesCount) {
            return false;
         } else if (Double.compare(this.progress, that.progress) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.progressMessage, that.progressMessage)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.id.hashCode() * 31;
      int acc = (hash + this.name.hashCode()) * 31;
      acc = (acc + this.status.hashCode()) * 31;
      String value = this.lastError;
      hash = 0;
      int part;
      if (value == null) {
         part = 0;
      } else {
         part = value.hashCode();
      }

      // Folds lastError (0 when null) and then the three counts in order, each step multiplying by
      // 31.
      part = ((((acc + part) * 31 + this.liveCount) * 31 + this.movieCount) * 31 + this.seriesCount) * 31;
      // Same value Double.hashCode gives: the high and low halves of the 64-bit pattern XOR-ed
      // into an int.
      acc = (int)(Double.doubleToLongBits(this.progress) ^ Double.doubleToLongBits(this.progress) >>> 32);
      value = this.progressMessage;

      if (value != null) {
         hash = value.hashCode();
      }

      // hash is still 0 when progressMessage is null, so only the earlier fields and progress
      // contribute.
      return (part + acc) * 31 + hash;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("RemoteSource(id=");
      sb.append(this.id);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(", status=");
      sb.append(this.status);
      sb.append(", lastError=");
      sb.append(this.lastError);
      sb.append(", liveCount=");
      sb.append(this.liveCount);
      sb.append(", movieCount=");
      sb.append(this.movieCount);
      sb.append(", seriesCount=");
      sb.append(this.seriesCount);
      sb.append(", progress=");
      sb.append(this.progress);
      sb.append(", progressMessage=");
      return sb.append(this.progressMessage).append(")").toString();
   }
}
