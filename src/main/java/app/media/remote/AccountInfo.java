/*
 * Immutable value holding an account's status, expiry time in milliseconds, connection limit,
 * current connection count and trial flag, with field-by-field equality, hashing and text form.
 * Every field except isTrial may be null, and equals, hashCode and toString all accept those
 * nulls. Two instances built from the same values therefore compare equal and hash alike, so they
 * can serve as keys in hash-based collections.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfo {
   public final Integer activeConnections;
   public final Long expiresAtMs;
   public final boolean isTrial;
   public final Integer maxConnections;
   public final String status;

   /**
    * No argument is checked: a null status, expiry or connection count is stored as given.
    */
   public AccountInfo(String status, Long expiresAtMs, Integer maxConnections, Integer activeConnections, boolean isTrial) {
      super();
      this.status = status;
      this.expiresAtMs = expiresAtMs;
      this.maxConnections = maxConnections;
      this.activeConnections = activeConnections;
      this.isTrial = isTrial;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AccountInfo)) {
         return false;
      } else {
         AccountInfo that = (AccountInfo)other;
         // Intrinsics.areEqual treats two nulls as equal, so an account with an unknown status
         // matches another with an unknown status when all other fields agree.
         if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
         } else if (!Intrinsics.areEqual(this.expiresAtMs, that.expiresAtMs)) {
            return false;
         } else if (!Intrinsics.areEqual(this.maxConnections, that.maxConnections)) {
            return false;
         } else if (!Intrinsics.areEqual(this.activeConnections, that.activeConnections)) {
            return false;
         } else {
            return this.isTrial == that.isTrial;
         }
      }
   }

   @Override
   public final int hashCode() {
      String status = this.status;
      int fallback = 0;
      // Each null field contributes 0. For example, with all four nullable fields null and isTrial
      // false, every step yields 0 until the last line adds 1237.
      int hash = (status == null ? 0 : status.hashCode()) * 31;
      Long expiresAt = this.expiresAtMs;
      hash = (hash + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
      Integer connections = this.maxConnections;
      hash = (hash + (connections == null ? 0 : connections.hashCode())) * 31;
      connections = this.activeConnections;
      int activeHash = fallback;
      if (connections != null) {
         activeHash = connections.hashCode();
      }

      // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the hash agrees
      // with equals comparing isTrial directly.
      return (hash + activeHash) * 31 + (this.isTrial ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("AccountInfo(status=");
      sb.append(this.status);
      sb.append(", expiresAtMs=");
      sb.append(this.expiresAtMs);
      sb.append(", maxConnections=");
      sb.append(this.maxConnections);
      sb.append(", activeConnections=");
      sb.append(this.activeConnections);
      sb.append(", isTrial=");
      sb.append(this.isTrial);
      sb.append(")");
      return sb.toString();
   }
}
