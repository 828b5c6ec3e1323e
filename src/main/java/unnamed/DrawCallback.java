/*
 * Callback contract for a drawing loop: a resize, a draw per frame with position and progress, and
 * a finish.
 */
package unnamed;

public interface DrawCallback {
    public void onResize(final int width, final int height);
    
    public void onFinish();
    
    public void onDraw(final int x, final int y, final int frame, final float progress);
}
