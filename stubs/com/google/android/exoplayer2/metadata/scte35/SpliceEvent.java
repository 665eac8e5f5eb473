// Part of the stand-in for the media library's SCTE-35 commands (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

import java.util.ArrayList;
import java.util.List;

import unnamed.jo;
import unnamed.ju;

/** The event that splice_insert() carries, and each event of splice_schedule() (ANSI/SCTE 35). */
public final class SpliceEvent {

  /** One component_tag with its time. */
  public static final class Component {
    public int componentTag;
    /** splice_insert: the component's splice_time, null when immediate or not specified. */
    public SpliceTime spliceTime;
    /** splice_schedule: the component's utc_splice_time, in seconds. */
    public long utcSpliceTime;
  }

  public long spliceEventId;
  public boolean spliceEventCancelIndicator;
  public boolean outOfNetworkIndicator;
  public boolean programSpliceFlag;
  public boolean durationFlag;
  /** splice_insert only. */
  public boolean spliceImmediateFlag;
  /** splice_insert with program_splice_flag: the program's splice_time, null when immediate or not specified. */
  public SpliceTime spliceTime;
  /** splice_schedule with program_splice_flag: the program's utc_splice_time, in seconds. */
  public long utcSpliceTime;
  /** Without program_splice_flag: the components. */
  public final List<Component> components = new ArrayList<>();
  /** With duration_flag: break_duration's auto_return and duration. */
  public boolean autoReturn;
  public long breakDurationUs;
  public int uniqueProgramId;
  public int availNum;
  public int availsExpected;

  /** Reads one event; scheduled is true in splice_schedule(), whose times are UTC, false in splice_insert(). */
  static SpliceEvent read(jo reader, boolean scheduled, long ptsAdjustment, ju timestampAdjuster) {
    SpliceEvent event = new SpliceEvent();
    event.spliceEventId = reader.readUnsignedInt();
    event.spliceEventCancelIndicator = (reader.readUnsignedByte() & 0x80) != 0;
    if (event.spliceEventCancelIndicator) {
      return event;
    }
    int flags = reader.readUnsignedByte();
    event.outOfNetworkIndicator = (flags & 0x80) != 0;
    event.programSpliceFlag = (flags & 0x40) != 0;
    event.durationFlag = (flags & 0x20) != 0;
    event.spliceImmediateFlag = !scheduled && (flags & 0x10) != 0;
    boolean timed = !scheduled && !event.spliceImmediateFlag;
    if (event.programSpliceFlag) {
      if (scheduled) {
        event.utcSpliceTime = reader.readUnsignedInt();
      } else if (timed) {
        event.spliceTime = SpliceTime.read(reader, ptsAdjustment, timestampAdjuster);
      }
    } else {
      int componentCount = reader.readUnsignedByte();
      for (int i = 0; i < componentCount; i++) {
        Component component = new Component();
        component.componentTag = reader.readUnsignedByte();
        if (scheduled) {
          component.utcSpliceTime = reader.readUnsignedInt();
        } else if (timed) {
          component.spliceTime = SpliceTime.read(reader, ptsAdjustment, timestampAdjuster);
        }
        event.components.add(component);
      }
    }
    if (event.durationFlag) {
      int first = reader.readUnsignedByte();
      event.autoReturn = (first & 0x80) != 0;
      event.breakDurationUs = ((((long) first & 1) << 32) | reader.readUnsignedInt()) * 1_000_000 / 90_000;
    }
    event.uniqueProgramId = reader.readUnsignedShort();
    event.availNum = reader.readUnsignedByte();
    event.availsExpected = reader.readUnsignedByte();
    return event;
  }
}
