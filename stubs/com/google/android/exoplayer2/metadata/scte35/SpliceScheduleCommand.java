// Stand-in for the media library's splice_schedule command (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

import java.util.ArrayList;
import java.util.List;

import unnamed.jo;

/** splice_schedule(): splice events at UTC times. */
public final class SpliceScheduleCommand extends SpliceCommand {

  public final List<SpliceEvent> events = new ArrayList<>();

  static SpliceScheduleCommand a(jo reader) {
    SpliceScheduleCommand command = new SpliceScheduleCommand();
    int spliceCount = reader.readUnsignedByte();
    for (int i = 0; i < spliceCount; i++) {
      command.events.add(SpliceEvent.read(reader, true, 0, null));
    }
    return command;
  }
}
