// Stand-in for the media library's metadata list (that library is not served here).
package com.google.android.exoplayer2.metadata;

/** The entries that a decoder read from one buffer. */
public final class Metadata {

  /** One decoded entry. */
  public interface Entry {}

  private final Entry[] entries;

  public Metadata(Entry... entries) {
    this.entries = entries;
  }

  public int length() {
    return entries.length;
  }

  public Entry get(int index) {
    return entries[index];
  }
}
