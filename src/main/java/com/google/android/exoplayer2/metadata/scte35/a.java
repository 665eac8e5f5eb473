package com.google.android.exoplayer2.metadata.scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;

import unnamed.jn;
import unnamed.jo;
import unnamed.ju;

/**
 * Decodes splice info sections and produces splice commands.
 */
public final class a implements MetadataDecoder {

  private final jo sectionReader;
  private final jn bitReader;

  private ju timestampAdjuster;

  public a() {
    sectionReader =  new jo();
    bitReader =  new jn();
  }

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer) {
    // Internal timestamps adjustment.
    if (timestampAdjuster == null
            || inputBuffer.subsampleOffsetUs != timestampAdjuster.c()) {
      timestampAdjuster =  new ju(
              inputBuffer.timeUs);
      timestampAdjuster.c(
              inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
    }
    ByteBuffer buffer = inputBuffer.data;
    byte[] data = buffer.array();
    int size = buffer.limit();
    sectionReader.a(data, size);

    bitReader.a(data, size);
    bitReader.b(39);
    long ptsAdjustment = ((long) bitReader.c(1) << 32) | bitReader.c(32) & 0xFFFFFFFFL;
    bitReader.b(20);
    int spliceCommandLength = bitReader.c(12);
    int spliceCommandType = bitReader.c(8);

    sectionReader.d(14);
    SpliceCommand command = null;
    switch (spliceCommandType) {
      case 0:
        command =  new SpliceNullCommand();
        break;
      case 4:
        command = SpliceScheduleCommand.a(sectionReader);
        break;
      case 5:
        command =
                SpliceInsertCommand.a(sectionReader, ptsAdjustment, timestampAdjuster);
        break;
      case 6:
        command = TimeSignalCommand.a(sectionReader, ptsAdjustment, timestampAdjuster);
        break;
      case 255:
        command =
                PrivateCommand.a(sectionReader, spliceCommandLength, ptsAdjustment);
        break;
      default:
        // Do nothing.
        break;
    }

    return command == null ? new Metadata() :  new Metadata(command);
  }
}
