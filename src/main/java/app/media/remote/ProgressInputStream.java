/*
 * Wraps an input stream, counts every byte read through it, and calls a listener with the running
 * total each time at least 256 KiB more have been read since the last call. Both read overloads
 * update the same two counters. FilterInputStream.read(byte[]) goes through the three-argument
 * overload, so those reads are counted too. Bytes passed over by skip are not counted.
 */
package app.media.remote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends FilterInputStream {
   public long lastReportedBytes;
   public final Function1<? super Long, Unit> listener;
   public long totalBytesRead;

   public ProgressInputStream(InputStream source, Function1<? super Long, Unit> listener) {
      super(source);
      Intrinsics.checkNotNullParameter(source, "source");
      this.listener = listener;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // End of stream (-1) and zero-byte reads leave both counters unchanged.
      int count = super.read(buffer, offset, length);
      if (count > 0) {
         long previous = this.totalBytesRead;
         this.totalBytesRead = (long)count + previous;
         // Reports progress every 256 KiB read.
         if (this.totalBytesRead - this.lastReportedBytes >= 262144L) {
            // The next threshold is measured from the reported total, not from a multiple of 256
            // KiB. For example, three 100000-byte reads report 300000, and the next report comes
            // once the total reaches 562144.
            this.lastReportedBytes = this.totalBytesRead;
            this.listener.invoke(this.totalBytesRead);
         }
      }

      return count;
   }

   @Override
   public final int read() throws IOException {
      int value = super.read();
      // Only a real byte (0 to 255) is counted; -1 at end of stream is passed back untouched.
      if (value >= 0) {
         long previous = this.totalBytesRead;
         this.totalBytesRead = 1L + previous;
         if (this.totalBytesRead - this.lastReportedBytes >= 262144L) {
            this.lastReportedBytes = this.totalBytesRead;
            this.listener.invoke(this.totalBytesRead);
         }
      }

      return value;
   }
}
