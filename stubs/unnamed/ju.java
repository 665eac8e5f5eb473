// Stand-in for the media library's timestamp adjuster (that library is not served here).
package unnamed;

/** Shifts the times of a stream so that the first time given maps to a chosen first sample time. */
public final class ju {

  private final long firstSampleTimestampUs;
  private long offsetUs;
  private boolean offsetFixed;

  public ju(long firstSampleTimestampUs) {
    this.firstSampleTimestampUs = firstSampleTimestampUs;
  }

  /** The offset that c(long) adds, fixed by its first call. */
  public long c() {
    return offsetUs;
  }

  /** Returns timeUs shifted by the offset; the first call fixes the offset. */
  public long c(long timeUs) {
    if (!offsetFixed) {
      offsetUs = firstSampleTimestampUs - timeUs;
      offsetFixed = true;
    }
    return timeUs + offsetUs;
  }
}
