/*
 * A growable sequence of bits packed into 32-bit words, with bit i at position i mod 32 of word i
 * / 32; appendBit and appendBits grow the array through ensureCapacity and advance size, and
 * getBit reads by the same layout.
 */
package app.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {

  public int[] bits;
  public int size;

  public BitArray() {
    this.size = 0;
    this.bits = new int[1];
  }

  /**
   * @param i bit to get
   * @return true iff bit i is set
   */
  public final boolean getBit(int i) {
    // For i = 37 this reads word 1 with mask 1 << 5.
    return (bits[i / 32] & 1 << (i & 0x1F)) != 0;
  }

  /**
   * @return number of bytes needed to hold all bits
   */
  public final int getSizeInBytes() {
    // Rounds up: 9 bits need 2 bytes, 0 bits need 0.
    return (size + 7) / 8;
  }

  public final void ensureCapacity(int minSize) {
    // Each word holds 32 bits; minSize 33 grows the array to 2 words, with the old words copied
    // across.
    if (minSize > (bits.length << 5)) {
      int[] newBits = new int[((minSize + 31) / 32)];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      this.bits = newBits;
    }
  }

  public final void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(this.size + numBits);
    for (int bitsLeft = numBits; bitsLeft > 0; bitsLeft--) {
      // Bits go from most to least significant: value 6 with numBits 3 appends 1, 1, 0.
      appendBit(((value >> (bitsLeft + -1)) & 1) == 1);
    }
  }

  public final void appendBit(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      int[] words = bits;
      int position = size;
      final int index = position / 32;
      words[index] |= 1 << (position & 0x1F);
    }
    ++size;
  }

  @Override
  public final Object clone() {
    int[] words = bits;
    int[] copy = words.clone();
    // The marker constructor leaves bits and size unset, so both are set here from the cloned
    // array and this size.
    BitArray clone = new BitArray(0);
    clone.bits = copy;
    clone.size = this.size;
    return clone;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof BitArray)) {
      return false;
    }
    BitArray bitArray = (BitArray) other;
    if (this.size == bitArray.size && Arrays.equals(this.bits, bitArray.bits)) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(this.bits) + (this.size * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder((this.size / 8) + this.size + 1);
    for (int i = 0; i < this.size; i++) {
      if ((i & 0x7) == 0) {
        sb.append(' ');
      }
      sb.append(getBit(i) ? 'X' : '.');
    }
    return sb.toString();
  }

  // Leaves the fields unset; the caller fills them in.
  public BitArray(int marker) {}
}
