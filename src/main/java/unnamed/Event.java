package unnamed;

/**
 * 事件接口
 */
public interface Event {
    
    /**
     * 事件监听接口
     */
    interface Listener<T extends Event> {
        
        /**
         * 事件监听方法
         *
         * @param event 事件T
         */
        void onEvent(T event);
        
    }
    
}
