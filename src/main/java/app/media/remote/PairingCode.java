/*
 * Immutable pairing code with its expiry time and pairing URL, compared and hashed on all three
 * fields.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;

public final class PairingCode {
   public final String code;
   public final long expiresAt;
   public final String pairingUrl;

   /**
    * The expiry comes first among the parameters, while equals and toString list code first, so
    * positional callers must follow the order here.
    */
   public PairingCode(long expiresAt, String code, String pairingUrl) {
      super();
      this.code = code;
      this.expiresAt = expiresAt;
      this.pairingUrl = pairingUrl;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PairingCode)) {
         return false;
      } else {
         PairingCode that = (PairingCode)other;
         if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (this.expiresAt != that.expiresAt) {
            return false;
         } else if (!Intrinsics.areEqual(this.pairingUrl, that.pairingUrl)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The long expiry is folded to an int by XOR-ing its high and low 32 bits, as Long.hashCode
      // does. Code and pairingUrl are dereferenced, so both must be non-null before hashing.
      return this.pairingUrl.hashCode() + ((this.code.hashCode() * 31 + (int)(this.expiresAt ^ this.expiresAt >>> 32)) * 31);
   }

   @Override
   public final String toString() {
      return "PairingCode(code=" + this.code + ", expiresAt=" + this.expiresAt + ", pairingUrl=" + this.pairingUrl + ")";
   }
}
