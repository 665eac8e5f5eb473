// Stand-in for the media library's splice_insert command (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

import unnamed.jo;
import unnamed.ju;

/** splice_insert(): one splice event, at a splice_time or at once. */
public final class SpliceInsertCommand extends SpliceCommand {

  public final SpliceEvent event;

  private SpliceInsertCommand(SpliceEvent event) {
    this.event = event;
  }

  static SpliceInsertCommand a(jo reader, long ptsAdjustment, ju timestampAdjuster) {
    return new SpliceInsertCommand(SpliceEvent.read(reader, false, ptsAdjustment, timestampAdjuster));
  }
}
