// Stand-in for the media library's splice_null command (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

/** splice_null(): a command that carries nothing. */
public final class SpliceNullCommand extends SpliceCommand {}
