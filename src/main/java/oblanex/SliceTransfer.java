/*
 * Status record for one transferred chunk of a file in a session, holding the chunk's metadata and
 * the stream of its bytes.
 */
package oblanex;

import java.io.InputStream;

public final class SliceTransfer extends StatusBase {
   public final int sessionId;
   public final String fileName;
   public final long totalBytes;
   public final String checksum;
   public final int priority;
   public final int chunkIndex;
   public final int chunkCount;
   public final long bytesOffset;
   public final int flags;
   public final InputStream content;

   /**
    * The argument order differs from the field order: totalBytes comes before fileName.
    */
   public SliceTransfer(int status, String message, int sessionId, long totalBytes, String fileName, String checksum, int priority, int chunkIndex, int chunkCount, long bytesOffset, int flags, InputStream content) {
      super(status, message);
      this.sessionId = sessionId;
      this.totalBytes = totalBytes;
      this.fileName = fileName;
      this.checksum = checksum;
      this.priority = priority;
      this.chunkIndex = chunkIndex;
      this.chunkCount = chunkCount;
      this.bytesOffset = bytesOffset;
      this.flags = flags;
      this.content = content;
   }

   /**
    * chunkIndex counts from zero: index 2 of 3 chunks gives 2 + 1 == 3, which is true.
    */
   public final boolean isLastSlice() {
      return chunkIndex + 1 == chunkCount;
   }
}
