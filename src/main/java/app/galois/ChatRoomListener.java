package app.galois;

/**
 * A polynomial over a {@link GaloisField}: its coefficients from the highest power down, with
 * leading zero coefficients dropped (the zero polynomial keeps a single 0).
 */
public final class ChatRoomListener {

    public final GaloisField field;
    public final int[] coefficients;

    public ChatRoomListener(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /** The polynomial's degree: its number of coefficients less one. */
    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * The sum of this polynomial and [other] over the same field (in GF(2^m) adding and subtracting
     * are both XOR of the coefficients of equal powers).
     */
    public ChatRoomListener addOrSubtract(ChatRoomListener other) {
        if (field != other.field) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (coefficients.length == 1 && coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients.length == 1 && other.coefficients[0] == 0) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sumDiff = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // The high-order terms only the longer polynomial has are copied unchanged.
        System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new ChatRoomListener(field, sumDiff);
    }
}
