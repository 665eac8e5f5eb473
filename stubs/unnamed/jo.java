// Stand-in for the media library's byte reader (that library is not served here).
package unnamed;

import java.util.Arrays;

/** Reads big-endian unsigned fields and byte runs from a byte array. */
public final class jo {

  private byte[] data = new byte[0];
  private int limit;
  private int position;

  /** Starts reading data from its first byte; bytes from limit on are not read. */
  public void a(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
    position = 0;
  }

  /** Skips n bytes. */
  public void d(int n) {
    position += n;
  }

  public int readUnsignedByte() {
    if (position >= limit) {
      throw new IllegalStateException("read past the limit");
    }
    return data[position++] & 0xFF;
  }

  public int readUnsignedShort() {
    return (readUnsignedByte() << 8) | readUnsignedByte();
  }

  public long readUnsignedInt() {
    return ((long) readUnsignedShort() << 16) | readUnsignedShort();
  }

  public byte[] readBytes(int n) {
    if (position + n > limit) {
      throw new IllegalStateException("read past the limit");
    }
    position += n;
    return Arrays.copyOfRange(data, position - n, position);
  }
}
