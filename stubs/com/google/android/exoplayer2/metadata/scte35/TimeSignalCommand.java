// Stand-in for the media library's time_signal command (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

import unnamed.jo;
import unnamed.ju;

/** time_signal(): one splice_time. */
public final class TimeSignalCommand extends SpliceCommand {

  /** Null when its time_specified_flag is 0. */
  public final SpliceTime spliceTime;

  private TimeSignalCommand(SpliceTime spliceTime) {
    this.spliceTime = spliceTime;
  }

  static TimeSignalCommand a(jo reader, long ptsAdjustment, ju timestampAdjuster) {
    return new TimeSignalCommand(SpliceTime.read(reader, ptsAdjustment, timestampAdjuster));
  }
}
