// Part of the stand-in for the media library's SCTE-35 commands (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

import unnamed.jo;
import unnamed.ju;

/** A splice_time() whose time_specified_flag is set (ANSI/SCTE 35). */
public final class SpliceTime {

  /** pts_time plus the section's pts_adjustment, modulo 2^33, in 90 kHz ticks. */
  public final long ptsTime;
  /** ptsTime in microseconds, as the timestamp adjuster places it in the stream. */
  public final long playbackPositionUs;

  private SpliceTime(long ptsTime, long playbackPositionUs) {
    this.ptsTime = ptsTime;
    this.playbackPositionUs = playbackPositionUs;
  }

  /** Reads a splice_time(): null when its time_specified_flag is 0. */
  static SpliceTime read(jo reader, long ptsAdjustment, ju timestampAdjuster) {
    int first = reader.readUnsignedByte();
    if ((first & 0x80) == 0) {
      return null;
    }
    long ptsTime = ((((long) first & 1) << 32) | reader.readUnsignedInt()) + ptsAdjustment;
    ptsTime &= (1L << 33) - 1;
    return new SpliceTime(ptsTime, timestampAdjuster.c(ptsTime * 1_000_000 / 90_000));
  }
}
