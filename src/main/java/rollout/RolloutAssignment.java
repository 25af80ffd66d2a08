/*
 * Holds one rollout assignment as five final values and gives it value semantics. equals compares
 * all five fields, hashCode mixes them in the same order, and toString lists them by name. equals
 * and hashCode call methods on each string field, so a null field throws NullPointerException
 * there.
 */
package rollout;

import logging.ErrorLogger;

public final class RolloutAssignment extends RolloutValue {
    public final String rolloutId;

    public final String variantId;

    public final String parameterKey;

    public final String parameterValue;

    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A null argument, or one that is not a RolloutValue, falls through to false.
        if (o instanceof RolloutValue) {
            RolloutValue rolloutValue = (RolloutValue) o;
            if (this.rolloutId.equals(((RolloutAssignment) rolloutValue).rolloutId)) {
                RolloutAssignment rolloutAssignment = (RolloutAssignment) rolloutValue;
                if (this.variantId.equals(rolloutAssignment.variantId) &&
                        this.parameterKey.equals(rolloutAssignment.parameterKey) &&
                        this.parameterValue.equals(rolloutAssignment.parameterValue) &&
                        this.templateVersion == rolloutAssignment.templateVersion) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field's hash and multiplies by 1000003, starting from
        // rolloutId XOR 1000003, so field order matters; the int arithmetic wraps on overflow.
        int hashCode = (((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003;
        long version = this.templateVersion;
        // The long is folded to an int by XORing its high 32 bits into the low 32, as
        // Long.hashCode does; templateVersion 1 gives 1.
        return hashCode ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutId=");
        builder.append(this.rolloutId);
        builder.append(", variantId=");
        builder.append(this.variantId);
        builder.append(", parameterKey=");
        builder.append(this.parameterKey);
        builder.append(", parameterValue=");
        builder.append(this.parameterValue);
        builder.append(", templateVersion=");
        return ErrorLogger.appendAndBuild(builder, this.templateVersion, "}");
    }
}
