/*
 * Mutable pair of x and y scale factors, both 1 by default. toString prints them like 2.0x3.0.
 */
package unnamed;

public class ScaleFactor {
    public float scaleX = 1f;
    public float scaleY = 1f;

    public ScaleFactor() {
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        return scaleX + "x" + scaleY;
    }
}
