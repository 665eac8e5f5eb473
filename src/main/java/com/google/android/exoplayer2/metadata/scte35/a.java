package com.google.android.exoplayer2.metadata.scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.nio.ByteBuffer;

/**
 * Decodes splice info sections and produces splice commands.
 */
public final class a implements MetadataDecoder {

  private final ParsableByteArray sectionReader;
  private final ParsableBitArray bitReader;

  private TimestampAdjuster timestampAdjuster;

  public a() {
    sectionReader = new ParsableByteArray();
    bitReader = new ParsableBitArray();
  }

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer) {
    // Internal timestamps adjustment.
    if (timestampAdjuster == null
            || inputBuffer.subsampleOffsetUs != timestampAdjuster.getTimestampOffsetUs()) {
      timestampAdjuster = new TimestampAdjuster(
              inputBuffer.timeUs);
      timestampAdjuster.adjustSampleTimestamp(
              inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
    }
    ByteBuffer buffer = inputBuffer.data;
    byte[] data = buffer.array();
    int size = buffer.limit();
    sectionReader.reset(data, size);

    bitReader.reset(data, size);
    bitReader.skipBits(39);
    long ptsAdjustment = ((long) bitReader.readBits(1) << 32) | bitReader.readBits(32) & 0xFFFFFFFFL;
    bitReader.skipBits(20);
    int spliceCommandLength = bitReader.readBits(12);
    int spliceCommandType = bitReader.readBits(8);

    sectionReader.skipBytes(14);
    SpliceCommand command = null;
    switch (spliceCommandType) {
      case 0:
        command =  new SpliceNullCommand();
        break;
      case 4:
        command = SpliceScheduleCommand.parseFromSection(sectionReader);
        break;
      case 5:
        command =
                SpliceInsertCommand.parseFromSection(sectionReader, ptsAdjustment, timestampAdjuster);
        break;
      case 6:
        command = TimeSignalCommand.parseFromSection(sectionReader, ptsAdjustment, timestampAdjuster);
        break;
      case 255:
        command =
                PrivateCommand.parseFromSection(sectionReader, spliceCommandLength, ptsAdjustment);
        break;
      default:
        // Do nothing.
        break;
    }

    return command == null ? new Metadata() :  new Metadata(command);
  }
}
