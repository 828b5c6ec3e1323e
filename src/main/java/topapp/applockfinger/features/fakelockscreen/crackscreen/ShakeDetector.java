/*
 * Turns accelerometer samples into shake events for a Listener. Each sample is classed as
 * accelerating when its magnitude exceeds threshold, queued in a ShakeWindow that drops samples
 * older than 500 ms, and hasShakeEvent then checks the window's time span and share of
 * accelerating samples. On a shake the window is cleared before hearShake is called, so the next
 * shake needs fresh samples. register must be called before events arrive; the owner unregisters
 * through sensorManager.
 */
package topapp.applockfinger.features.fakelockscreen.crackscreen;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    public interface Listener {
        void hearShake();
    }

    /**
     * Compared with the full vector magnitude in m/s², which includes gravity, so a device at rest
     * reads about 9.8 and stays below it.
     */
    private static final int DEFAULT_ACCELERATION_THRESHOLD = 13;
    /**
     * Pruning stops once fewer than this many samples remain, so old samples survive when events
     * arrive slowly.
     */
    private static final int DEFAULT_SHAKE_COUNT = 4;
    private static final int DEFAULT_SHAKE_DURATION = 500;

    public final Listener listener;

    public int threshold = DEFAULT_ACCELERATION_THRESHOLD;

    public Sensor accelerometer;
    public final ShakeWindow window = new ShakeWindow();
    public SensorManager sensorManager;

    public static class Node {
        public long timestamp;
        public boolean shaking;
        public Node next;
    }

    /**
     * Free list of removed nodes; add takes from it before allocating, so a steady sample stream
     * stops creating Node objects.
     */
    public static class NodePool {
        public Node head;
    }

    public static class ShakeWindow {
        public final NodePool pool = new NodePool();
        public Node tail;
        public Node first;
        public int size;
        public int shakeCount;

        public void add(long timestamp, boolean shaking) {
            long minTimestamp = timestamp - DEFAULT_SHAKE_DURATION * 1000000L;
            // Example: with 4 samples held and the oldest 600 ms before the new one, that node
            // moves to the pool, size drops to 3, the loop stops, and the new sample brings size
            // back to 4.
            while (size >= DEFAULT_SHAKE_COUNT && first != null && minTimestamp - first.timestamp > 0) {
                Node oldFirst = first;
                if (oldFirst.shaking) {
                    shakeCount--;
                }
                size--;
                first = oldFirst.next;
                if (first == null) {
                    tail = null;
                }
                oldFirst.next = pool.head;
                pool.head = oldFirst;
            }
            Node newNode = pool.head;
            if (newNode == null) {
                newNode = new Node();
            } else {
                pool.head = newNode.next;
            }
            newNode.timestamp = timestamp;
            newNode.shaking = shaking;
            newNode.next = null;
            if (tail != null) {
                tail.next = newNode;
            }
            tail = newNode;
            if (first == null) {
                first = newNode;
            }
            size++;
            if (shaking) {
                shakeCount++;
            }
        }

        /**
         * Returns each node to the pool rather than dropping it, so the next window reuses them.
         */
        public void reset() {
            while (first != null) {
                Node oldFirst = first;
                first = first.next;
                oldFirst.next = pool.head;
                pool.head = oldFirst;
            }
            tail = null;
            size = 0;
            shakeCount = 0;
        }
    }

    public ShakeDetector(Listener listener) {
        this.listener = listener;
    }

    public boolean register(SensorManager sensorManager) {
        try {
            if (accelerometer != null) {
                return true;
            }
            Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            accelerometer = accel;
            if (accel != null) {
                this.sensorManager = sensorManager;
                try {
                    // A registration failure is only logged, and register still returns true
                    // because an accelerometer was found.
                    sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_FASTEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (accelerometer != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            boolean accelerating = isAccelerating(event);
            long timestamp = event.timestamp;
            window.add(timestamp, accelerating);
            // Clearing before the callback keeps the same accelerating samples from triggering
            // again on the next event.
            if (hasShakeEvent(timestamp)) {
                window.reset();
                listener.hearShake();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private boolean isAccelerating(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        double magnitudeSquared = (ax * ax) + (ay * ay) + (az * az);
        double maxMagnitudeSquared = threshold * threshold;
        // Squares are compared to skip a square root: (10, 8, 5) gives 189 > 169 and counts, while
        // rest near 9.8 gives about 96 and does not.
        return magnitudeSquared > maxMagnitudeSquared;
    }

    // A shake needs at least 250 ms of samples, three quarters of them accelerating
    private boolean hasShakeEvent(long timestamp) {
        // The shifts compute size/2 + size/4 rounded down: 10 samples need 5 + 2 = 7 accelerating,
        // 7 samples need 3 + 1 = 4; 250000000 ns is the 250 ms span.
        if (window.tail != null && window.first != null && window.tail.timestamp - window.first.timestamp >= 250000000
                && window.shakeCount >= (window.size >> 1) + (window.size >> 2)) {
            return true;
        }
        return false;
    }
}
