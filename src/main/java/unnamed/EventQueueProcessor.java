/*
 * Collects events posted through onEvent into a queue and drains them in one task on the
 * dispatcher's executor, handing each node to invokeSubscriber in queue order. The scheduled flag
 * is checked and set under this object's lock, so onEvent does not submit a second run while one
 * is pending or draining.
 */
package unnamed;

import java.util.logging.Level;

public final class EventQueueProcessor implements Runnable, EventListener2 {
   public final EventBus dispatcher;
   public final EventQueue queue;
   public volatile boolean scheduled;

   public EventQueueProcessor(EventBus dispatcher) {
      this.dispatcher = dispatcher;
      this.queue = new EventQueue();
   }

   @Override
   public void onEvent(EventKey key, Object event) {
      PooledNode node = PooledNode.obtain(key, event);
      synchronized(this) {
         this.queue.enqueue(node);
         // Only the first event after the worker went idle submits a run; later ones just join the
         // queue.
         if (!this.scheduled) {
            this.scheduled = true;
            this.dispatcher.executorService.execute(this);
         }

      }
   }

   @Override
   public void run() {
      boolean idle = false;
      try {
         while (true) {
            EventQueue pending = this.queue;
            PooledNode node;
            // Wait up to a second for the next event before giving up the worker.
            synchronized(pending) {
               if (pending.head == null) {
                  pending.wait(1000);
               }
               node = pending.poll();
            }
            // An empty poll is checked again under this object's lock, the same lock onEvent holds
            // while it enqueues and reads scheduled, so an event added meanwhile is never left
            // without a worker.
            if (node == null) {
               synchronized(this) {
                  node = this.queue.poll();
                  if (node == null) {
                     this.scheduled = false;
                     idle = true;
                     return;
                  }
               }
            }
            this.dispatcher.invokeSubscriber(node);
         }
      } catch (InterruptedException e) {
         this.dispatcher.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
      } finally {
         // After an interruption the flag is cleared here, so the next onEvent submits a fresh
         // run; on the idle exit it was already cleared under the lock.
         if (!idle) {
            this.scheduled = false;
         }
      }

   }
}
