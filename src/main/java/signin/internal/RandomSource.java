/*
 * Holds one process-wide SecureRandom, typed as Random, for generating nonces.
 */
package signin.internal;

import java.security.SecureRandom;
import java.util.Random;

public abstract class RandomSource {
    public static final Random RANDOM = new SecureRandom();
}
