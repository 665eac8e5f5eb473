// Stand-in for the media library's metadata decoder interface (that library is not served here).
package com.google.android.exoplayer2.metadata;

/** Decodes the metadata that one input buffer holds. */
public interface MetadataDecoder {

  Metadata decode(MetadataInputBuffer inputBuffer);
}
