package app.msl.context;

import java.util.Random;

public abstract class RandomUtils {
    // Returns a random non-negative value of at most 53 bits.
    public static long randomLong(MslContext context) {
        Random random = context.getRandom();

        long value;
        do {
            value = random.nextLong() & 9007199254740991L;
        } while(value < 0L || value > 9007199254740992L);

        return value;
    }
}
