/*
 * Status record for one slice, adding its index, the slice count and a byte offset.
 */
package oblanex;

public final class SliceStatus extends StatusBase {
   public final int sliceIndex;
   public final int sliceCount;
   public final long sliceOffset;

   public SliceStatus(int status, String message, int sliceIndex, int sliceCount, long sliceOffset) {
      super(status, message);
      this.sliceIndex = sliceIndex;
      this.sliceCount = sliceCount;
      this.sliceOffset = sliceOffset;
   }
}
