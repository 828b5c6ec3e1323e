/*
 * Dispatchable event carrying its event info with a width, height, rotation and ratio. When
 * dispatched, it calls onSizeChanged on the target.
 */
package unnamed;

public final class ArgsConsumer implements EventDispatcher.Event {
    
    public final EventTarget.EventInfo eventInfo;
    
    public final int width;
    
    public final int height;
    
    public final int rotation;
    
    public final float ratio;
    
    @Override
    public final void invoke(Object obj) {
        ((EventTarget) obj).onSizeChanged();
    }
    
    public ArgsConsumer(EventTarget.EventInfo eventInfo, int width, int height, int rotation, float ratio) {
        this.eventInfo = eventInfo;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.ratio = ratio;
    }
}
