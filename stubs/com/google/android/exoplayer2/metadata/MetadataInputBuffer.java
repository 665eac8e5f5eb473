// Stand-in for the media library's metadata input buffer (that library is not served here).
package com.google.android.exoplayer2.metadata;

import java.nio.ByteBuffer;

/** One sample to decode: its bytes, read up to the buffer's limit, and its times. */
public class MetadataInputBuffer {

  public ByteBuffer data;
  public long timeUs;
  public long subsampleOffsetUs;
}
