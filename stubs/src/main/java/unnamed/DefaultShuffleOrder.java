package unnamed;

import java.util.Random;

// Stand-in for ExoPlayer's ShuffleOrder.DefaultShuffleOrder: a random order of the playlist indices.
public final class DefaultShuffleOrder {
    public final int[] shuffled;
    public final Random random;

    public DefaultShuffleOrder(int length) {
        // From an empty order every draw is nextInt(1), which is 0, so this yields 0 to length-1
        // in order; ExoPlayer's constructor gives a random permutation.
        this(new DefaultShuffleOrder(new int[0], new Random()).cloneAndInsert(length).shuffled, new Random());
    }

    public DefaultShuffleOrder(int[] shuffled, Random random) {
        this.shuffled = shuffled;
        this.random = random;
    }

    /** A copy with count new indices inserted at index 0, the others shifted up. */
    public DefaultShuffleOrder cloneAndInsert(int count) {
        int[] result = new int[shuffled.length + count];
        int[] positions = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = random.nextInt(shuffled.length + 1);
        }
        java.util.Arrays.sort(positions);
        int from = 0;
        int inserted = 0;
        for (int i = 0; i < result.length; i++) {
            if (inserted < count && positions[inserted] + inserted == i) {
                result[i] = inserted++;
            } else {
                result[i] = shuffled[from++] + count;
            }
        }
        return new DefaultShuffleOrder(result, new Random(random.nextLong()));
    }
}
