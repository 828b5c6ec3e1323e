/*
 * Draws each int from the Random that the subclass supplies.
 */
package unnamed;

import java.util.Random;

public abstract class RandomIntSource extends IntSource {
    @Override
    public int nextInt() {
        return random().nextInt();
    }

    public abstract Random random();
}
