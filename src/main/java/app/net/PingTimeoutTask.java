/*
 * Timeout hook for one stream. j turns an expiry into a SocketTimeoutException that keeps its
 * cause. k marks the stream cancelled and queues a ping on its connection when none is
 * outstanding. checkTimeout throws the exception from j when i reports true.
 */
package app.net;

import e3.h_2;
import f3.b_2;
import q3.e_2;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class PingTimeoutTask extends e_2 {
   public final FolderListArgs args;

   public PingTimeoutTask(FolderListArgs folderListArgs) {
      this.args = folderListArgs;
   }

   @Override
   public final IOException j(IOException cause) {
      SocketTimeoutException timeout = new SocketTimeoutException("timeout");
      // The cause is attached only when present.
      if (cause != null) {
         timeout.initCause(cause);
      }

      return timeout;
   }

   // Cancels the stream and queues one more ping when no earlier one is outstanding.
   @Override
   public final void k() {
      this.args.setState(StreamErrorCode.CANCEL);
      StreamConnection connection = this.args.connection;
      // The lock on the connection makes the ping-counter check and its update one step.
      synchronized(connection) {
         long sentPings = connection.sentPings;
         long pingCount = connection.pingCount;
         // A ping is queued only when every earlier ping has been sent. Example: sent 3, count 3
         // makes the count 4 and sets the next ping 1,000,000,000 ns (one second) ahead; sent 3,
         // count 4 returns with nothing queued.
         if (sentPings >= pingCount) {
            connection.pingCount = pingCount + 1L;
            connection.nextPingTime = System.nanoTime() + 1000000000L;
         } else {
            return;
         }
      }

      b_2 taskRunner = connection.taskRunner;
      StringBuilder builder = new StringBuilder();
      String taskName = androidx.media3.common.t_2.q(builder, connection.name, " ping");
      // The ping task is submitted outside the lock with zero delay.
      taskRunner.c(new h_2(3, connection, taskName), 0L);
   }

   public final void checkTimeout() {
      try {
         if (this.i()) {
            throw this.j((IOException)null);
         }
      } catch (Throwable thrown) {
         // The IOException from j leaves through rethrowUnchecked, unchanged, although
         // checkTimeout declares no checked exceptions.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
