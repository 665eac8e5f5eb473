// Stand-in for the media library's bit reader (that library is not served here).
package unnamed;

/** Reads fields of 1 to 32 bits, most significant bit first, from a byte array. */
public final class jn {

  private byte[] data = new byte[0];
  private int limitBits;
  private int positionBits;

  /** Starts reading data from its first bit; bytes from limit on are not read. */
  public void a(byte[] data, int limit) {
    this.data = data;
    limitBits = limit * 8;
    positionBits = 0;
  }

  /** Skips n bits. */
  public void b(int n) {
    positionBits += n;
  }

  /** Reads n bits (at most 32) as an int. */
  public int c(int n) {
    if (positionBits + n > limitBits) {
      throw new IllegalStateException("read past the limit");
    }
    int value = 0;
    for (int i = 0; i < n; i++, positionBits++) {
      value = (value << 1) | ((data[positionBits >> 3] >> (7 - (positionBits & 7))) & 1);
    }
    return value;
  }
}
