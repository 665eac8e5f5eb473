// Stand-in for the media library's private_command (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

import unnamed.jo;

/** private_command(): a 32-bit identifier and the bytes that follow it. */
public final class PrivateCommand extends SpliceCommand {

  public final long ptsAdjustment;
  public final long identifier;
  public final byte[] commandBytes;

  private PrivateCommand(long ptsAdjustment, long identifier, byte[] commandBytes) {
    this.ptsAdjustment = ptsAdjustment;
    this.identifier = identifier;
    this.commandBytes = commandBytes;
  }

  static PrivateCommand a(jo reader, int commandLength, long ptsAdjustment) {
    long identifier = reader.readUnsignedInt();
    return new PrivateCommand(ptsAdjustment, identifier, reader.readBytes(commandLength - 4));
  }
}
