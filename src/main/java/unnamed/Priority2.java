/*
 * Three priority levels, with multipliers of 0.5, 1.0 and 1.5.
 */
package unnamed;

public enum Priority2 {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);
    
    public final float multiplier;

    private Priority2(float f) {
        this.multiplier = f;
    }
}
