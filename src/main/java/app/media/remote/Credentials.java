/*
 * Immutable triple of host, username and password with value equality, hashing and a text form
 * that prints all three fields. Only host is required; username and password may be null.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;

public final class Credentials {
   public final String host;
   public final String password;
   public final String username;

   public Credentials(String host, String username, String password) {
      super();
      // Rejects a null host at construction, which lets hashCode call host.hashCode without a null
      // test.
      Intrinsics.checkNotNullParameter(host, "host");
      this.host = host;
      this.username = username;
      this.password = password;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Credentials)) {
         return false;
      } else {
         Credentials that = (Credentials)other;
         // The comparisons are null-safe, so two credentials with no username and no password are
         // equal when their hosts match.
         if (!Intrinsics.areEqual(this.host, that.host)) {
            return false;
         } else if (!Intrinsics.areEqual(this.username, that.username)) {
            return false;
         } else if (!Intrinsics.areEqual(this.password, that.password)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The host is folded first, then username, then password, each step multiplying by 31.
      int hash = this.host.hashCode() * 31;
      hash = (hash + (this.username == null ? 0 : this.username.hashCode())) * 31;
      // A null username or password contributes 0 to the hash.
      return (this.password == null ? 0 : this.password.hashCode()) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("Credentials(host=");
      sb.append(this.host);
      sb.append(", username=");
      sb.append(this.username);
      sb.append(", password=");
      return sb.append(this.password).append(")").toString();
   }
}
