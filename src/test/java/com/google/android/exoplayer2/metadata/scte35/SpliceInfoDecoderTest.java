/*
 * Builds SCTE 35 splice_info_section byte arrays bit by bit, feeds each to a new decoder of class
 * a, and checks the metadata entries that come back. bits packs field widths and values into
 * bytes, decode wraps a command body in a section header and trailer and sets the buffer's timing,
 * and only asserts a single entry. Each test passes its command body as flat width/value pairs in
 * the standard's field order, so changing one width shifts every later field.
 */
package com.google.android.exoplayer2.metadata.scte35;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10: splice_info_sections built here by the ANSI/SCTE 35 field layout, decoded through {@link a}.
 * The library's readers ask Android for its version, so Android here is Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class SpliceInfoDecoderTest {

  /**
   * Set as the buffer's timeUs; none of the expected playback positions include it.
   */
  private static final long TIME_US = 1_000_000;
  /**
   * Added to every expected splice playback position, so a 90 kHz pts of 90,000 is expected as
   * 1,000,000 + 500 µs.
   */
  private static final long SUBSAMPLE_OFFSET_US = 500;

  /** Packs (bit count, value) pairs, most significant bit first. */
  private static byte[] bits(long... widthsAndValues) {
    // Widths must sum to a multiple of 8: out holds total / 8 bytes, so a bit past the last whole
    // byte indexes beyond the array and throws.
    int total = 0;
    for (int i = 0; i < widthsAndValues.length; i += 2) {
      total += widthsAndValues[i];
    }
    byte[] out = new byte[total / 8];
    int position = 0;
    for (int i = 0; i < widthsAndValues.length; i += 2) {
      // Only the low width bits of each value are written, highest first; bits(4, 0x3, 4, 0xA)
      // gives the single byte 0x3A, and bits(4, 0x13, 4, 0) writes just 0x30.
      for (int bit = (int) widthsAndValues[i] - 1; bit >= 0; bit--, position++) {
        if ((widthsAndValues[i + 1] >> bit & 1) != 0) {
          // position >> 3 picks the byte and 0x80 >> (position & 7) the bit inside it, counting
          // from the high end.
          out[position >> 3] |= 0x80 >> (position & 7);
        }
      }
    }
    return out;
  }

  /** Decodes a section with the given pts_adjustment, splice_command_type and command fields. */
  private static Metadata decode(long ptsAdjustment, int type, long... command) {
    byte[] body = bits(command);
    // Fields in SCTE 35 order: table_id, four flag and reserved bits, section_length,
    // protocol_version, encryption bits, pts_adjustment, cw_index, tier, splice_command_length and
    // splice_command_type, 112 bits or 14 bytes. section_length counts the 11 header bytes after
    // it, the body and 6 more, so an empty body gives 17 and a 20-byte section.
    byte[] header = bits(8, 0xFC, 4, 0x3, 12, 11 + body.length + 6, 8, 0, 7, 0,
        33, ptsAdjustment, 8, 0xFF, 12, 0xFFF, 12, body.length, 8, type);
    // copyOf pads with zeros, so the six bytes after the body are a zero descriptor_loop_length
    // and a zero CRC_32 field.
    byte[] section = Arrays.copyOf(header, header.length + body.length + 6);
    System.arraycopy(body, 0, section, header.length, body.length);
    MetadataInputBuffer buffer = new MetadataInputBuffer();
    buffer.data = ByteBuffer.wrap(section);
    buffer.timeUs = TIME_US;
    buffer.subsampleOffsetUs = SUBSAMPLE_OFFSET_US;
    return new a().decode(buffer);
  }

  private static Metadata.Entry only(Metadata metadata) {
    // Fails unless exactly one entry came back.
    assertEquals(1, metadata.length());
    return metadata.get(0);
  }

  @Test
  public void spliceNullAndUnknownTypes() {
    // Type 0 with an empty body yields one SpliceNullCommand; type 7 with no body yields no
    // entries.
    assertTrue(only(decode(0, 0)) instanceof SpliceNullCommand);
    assertEquals(0, decode(0, 7).length());
  }

  @Test
  public void timeSignalAddsAPtsAdjustmentWithBit31SetAndWrapsAt2To33() {
    TimeSignalCommand command =
        (TimeSignalCommand) only(decode(0x0_8000_0000L, 6, 1, 1, 6, 0x3F, 33, 0x1_C000_0000L));
    assertEquals(0x0_4000_0000L, command.ptsTime);
    // Ticks are 90 kHz, so 0x4000_0000 ticks become 11,930,464,711 µs by long integer division
    // before the offset is added.
    assertEquals(0x0_4000_0000L * 1_000_000 / 90_000 + SUBSAMPLE_OFFSET_US, command.playbackPositionUs);

    // With time_specified_flag 0 only seven reserved bits follow, and ptsTime is C.TIME_UNSET.
    assertEquals(C.TIME_UNSET, ((TimeSignalCommand) only(decode(0, 6, 1, 0, 7, 0x7F))).ptsTime);
  }

  @Test
  public void spliceInsertOfTheProgramWithABreak() {
    // Body: an event id with its top bit set, cancel flag 0, flags out_of_network 1,
    // program_splice 1, duration 1, splice_immediate 0, a splice_time of 90,000, a break_duration
    // with auto_return 1 of 2,700,000, then unique_program_id, avail_num and avails_expected.
    SpliceInsertCommand event = (SpliceInsertCommand) only(decode(0, 5,
        32, 0x8000_0001L, 1, 0, 7, 0x7F,
        1, 1, 1, 1, 1, 1, 1, 0, 4, 0xF,
        1, 1, 6, 0x3F, 33, 90_000,
        1, 1, 6, 0x3F, 33, 2_700_000,
        16, 0xBEEF, 8, 1, 8, 2));
    // The id comes back as the positive long 0x8000_0001, so the 32 bits are read unsigned.
    assertEquals(0x8000_0001L, event.spliceEventId);
    assertFalse(event.spliceEventCancelIndicator);
    assertTrue(event.outOfNetworkIndicator && event.programSpliceFlag);
    assertFalse(event.spliceImmediateFlag);
    assertEquals(90_000, event.programSplicePts);
    assertEquals(1_000_000 + SUBSAMPLE_OFFSET_US, event.programSplicePlaybackPositionUs);
    assertTrue(event.autoReturn);
    // 2,700,000 ticks / 90,000 is 30 s; the break duration gets no subsample offset.
    assertEquals(30_000_000, event.breakDurationUs);
    assertEquals(0xBEEF, event.uniqueProgramId);
    assertEquals(1, event.availNum);
    assertEquals(2, event.availsExpected);
  }

  @Test
  public void spliceInsertOfComponentsOrCancelled() {
    // All four flags are 0, so no program splice_time or break_duration is sent; component_count 2
    // lists tag 0x21 timed at 180,000 and tag 0x22 with time_specified_flag 0.
    SpliceInsertCommand event = (SpliceInsertCommand) only(decode(0, 5,
        32, 7, 1, 0, 7, 0x7F,
        1, 0, 1, 0, 1, 0, 1, 0, 4, 0xF,
        8, 2, 8, 0x21, 1, 1, 6, 0x3F, 33, 180_000, 8, 0x22, 1, 0, 7, 0x7F,
        16, 1, 8, 0, 8, 0));
    assertFalse(event.outOfNetworkIndicator || event.programSpliceFlag);
    assertEquals(C.TIME_UNSET, event.programSplicePts);
    assertEquals(2, event.componentSpliceList.size());
    assertEquals(0x21, event.componentSpliceList.get(0).componentTag);
    assertEquals(180_000, event.componentSpliceList.get(0).componentSplicePts);
    assertEquals(0x22, event.componentSpliceList.get(1).componentTag);
    assertEquals(C.TIME_UNSET, event.componentSpliceList.get(1).componentSplicePts);
    assertEquals(1, event.uniqueProgramId);

    // With the cancel indicator set, the body ends after the event id and seven reserved bits.
    SpliceInsertCommand cancelled = (SpliceInsertCommand) only(decode(0, 5, 32, 9, 1, 1, 7, 0x7F));
    assertEquals(9, cancelled.spliceEventId);
    assertTrue(cancelled.spliceEventCancelIndicator);
  }

  @Test
  public void spliceScheduleReadsUtcTimes() {
    // splice_count 2: the first event sets program_splice_flag and gives a 32-bit utc_splice_time
    // with its top bit set; the second sets out_of_network and lists one component with its own
    // utc_splice_time. Both have duration_flag 0, so no break_duration is sent.
    SpliceScheduleCommand command = (SpliceScheduleCommand) only(decode(0, 4,
        8, 2,
        32, 1, 1, 0, 7, 0x7F, 1, 0, 1, 1, 1, 0, 5, 0x1F, 32, 0xC000_0000L, 16, 3, 8, 1, 8, 1,
        32, 2, 1, 0, 7, 0x7F, 1, 1, 1, 0, 1, 0, 5, 0x1F, 8, 1, 8, 0x30, 32, 1_000, 16, 4, 8, 0, 8, 0));
    assertEquals(2, command.events.size());
    SpliceScheduleCommand.Event program = command.events.get(0);
    assertTrue(program.programSpliceFlag);
    assertEquals(0xC000_0000L, program.utcSpliceTime);
    assertEquals(3, program.uniqueProgramId);
    SpliceScheduleCommand.Event components = command.events.get(1);
    assertEquals(2, components.spliceEventId);
    assertEquals(0x30, components.componentSpliceList.get(0).componentTag);
    assertEquals(1_000, components.componentSpliceList.get(0).utcSpliceTime);
    assertEquals(4, components.uniqueProgramId);
  }

  @Test
  public void privateCommandKeepsItsIdentifierAndBytes() {
    // Type 255: a 32-bit identifier, then the remaining command bytes 1, 2 and 3.
    PrivateCommand command = (PrivateCommand) only(decode(0x0_8000_0000L, 255,
        32, 0x4355_4549L, 8, 1, 8, 2, 8, 3));
    // The header's pts_adjustment is kept raw, with no tick conversion.
    assertEquals(0x0_8000_0000L, command.ptsAdjustment);
    assertEquals(0x4355_4549L, command.identifier);
    assertArrayEquals(new byte[] {1, 2, 3}, command.commandBytes);
  }
}
