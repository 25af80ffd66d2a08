/*
 * Builds, once in the constructor, a table of the generator's powers and the matching log table,
 * then multiplies two nonzero elements by adding their logs. Elements are ints from 0 to size-1,
 * and each bit is one polynomial coefficient.
 */
package app.galois;

/**
 * Galois Field (GF(2^m)) arithmetic implementation.
 *
 * Multiplication uses log/antilog tables.
 */
public final class GaloisField {
    /** Predefined fields */
    public static final GaloisField Field4096 = new GaloisField(4201, 4096, 1);   // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField  Field1024 = new GaloisField(1033, 1024, 1);   // x^10 + x^3 + 1
    public static final GaloisField Field64 = new GaloisField(67, 64, 1);      // x^6 + x + 1
    public static final GaloisField Field16 = new GaloisField(19, 16, 1);      // x^4 + x + 1
    public static final GaloisField Field256Plain = new GaloisField(285, 256, 0);  // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField Field256Alt = new GaloisField(301, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1
    public final int size;
    public final int primitivePoly;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;

    /** Zero polynomial */
    public final ChatRoomListener zeroPoly;

    public GaloisField(int primitive, int size, int genBase) {
        this.primitivePoly = primitive;
        this.size = size;
        this.generatorBase = genBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            // Doubling multiplies by x. Once x reaches size, XOR with the polynomial removes the
            // top bit. For Field16 (19 = 0b10011) the run is 1, 2, 4, 8, and then 16 becomes 3.
            if (x >= size) x = (x ^ primitivePoly) & (size - 1);
        }
        // Stops one short: with a primitive polynomial, expTable[size-1] wraps back to 1 and would
        // overwrite logTable[1]. logTable[0] stays 0 because zero has no log.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zeroPoly = new ChatRoomListener(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) return 0;
        // Logs add modulo size-1 because the powers repeat with that period. In Field16,
        // multiply(2, 8) adds logs 1 + 3 = 4, and expTable[4] = 3.
        int logSum = (logTable[a] + logTable[b]) % (size - 1);
        return expTable[logSum];
    }

    /** The zero polynomial of this field. */
    public ChatRoomListener getZero() {
        return zeroPoly;
    }

    @Override
    public String toString() {
        // Field16 prints as GF(0x13,16).
        return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
    }
}
