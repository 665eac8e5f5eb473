// Stand-in for the media library's splice command base (that library is not served here).
package com.google.android.exoplayer2.metadata.scte35;

import com.google.android.exoplayer2.metadata.Metadata;

/** The command of one SCTE-35 splice_info_section. */
public abstract class SpliceCommand implements Metadata.Entry {}
