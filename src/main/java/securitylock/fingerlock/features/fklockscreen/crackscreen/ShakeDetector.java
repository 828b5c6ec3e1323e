/*
 * Listens to the accelerometer at the fastest rate and tells its Listener when recent readings
 * show sustained strong acceleration. Each reading is marked as accelerating or not by comparing
 * its magnitude with threshold. It is then added to a SampleHistory, a linked list that drops
 * samples older than half a second and reuses nodes through a NodePool. A detected shake clears
 * the history, so the next report needs a fresh window of samples.
 */
package securitylock.fingerlock.features.fklockscreen.crackscreen;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    public Sensor accelerometer;
    public SensorManager sensorManager;
    public final SampleHistory history = new SampleHistory();
    public final Listener listener;
    /**
     * Compared as 13 * 13 = 169; a reading (0, 9.8, 9) gives 96.04 + 81 = 177.04, which counts as
     * accelerating.
     */
    public int threshold = 13;

    public interface Listener {
        void hearShake();
    }


    public ShakeDetector(Listener listener) {
        this.listener = listener;
    }

    /**
     * Calling it again after a sensor was found returns true at once. The manager is kept only
     * when an accelerometer exists. The result reflects whether a sensor was found, even if
     * registerListener threw.
     */
    public boolean register(SensorManager manager) {
        boolean result = false;
        try {
            if (accelerometer != null) return true;
            accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                this.sensorManager = manager;
                try {
                    manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = (accelerometer != null) ? true : false;
        return result;
    }

    @Override public void onSensorChanged(SensorEvent event) {
        try {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Squared magnitude compared against the squared threshold.
            double accel = x * x + y * y + z * z;
            boolean accelerating = accel > threshold * threshold;
            final long timestamp = event.timestamp;
            history.add(timestamp, accelerating);
            // Shaking: the samples span at least a quarter second and three quarters of them are accelerating.
            boolean shaking = false;
            Sample newest = history.tail;
            if (newest != null) {
                Sample oldest = history.head;
                if (oldest != null && newest.timestamp - oldest.timestamp >= 250000000L
                        && history.trueCount >= (history.size >> 1) + (history.size >> 2)) {
                    shaking = true;
                }
            }
            if (shaking) {
                history.clear();
                // Clearing before the callback means a new shake needs a full new window of
                // samples.
                listener.hearShake();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Free list of spent Sample nodes, linked through next, that add takes from before allocating.
     */
    public static class NodePool {
        public Sample free;
    }

    public static class Sample {
        /**
         * The time in nanoseconds at which the measurement was taken.
         */
        public long timestamp;

        /**
         * Does this sample indicate that the user is accelerating?
         */
        public boolean shaking;

        /**
         * Next sample in a linked list.
         */
        public Sample next;
    }


    public static class SampleHistory {
        public final NodePool pool = new NodePool();
        public Sample head;
        public Sample tail;
        public int size;
        public int trueCount;

        public void add(long timestamp, boolean shaking) {
            // Purge expired measurements.
            final long threshold = timestamp - 500000000L;
            // With fewer than 4 samples nothing is purged; a sample at 0.6 s is dropped when one
            // arrives at 1.2 s, since 0.7 - 0.6 > 0.
            while (size >= 4 && head != null && threshold - head.timestamp > 0) {
                final Sample removed = head;
                if (removed.shaking) --trueCount;
                --size;
                head = removed.next;
                if (head == null) {
                    tail = null;
                }
                NodePool pool = this.pool;
                removed.next = pool.free;
                pool.free = removed;
            }
            NodePool pool = this.pool;
            // Enqueue the new sample.
            Sample sample = pool.free;
            // A new Sample is allocated only when the pool is empty.
            if (sample == null) {
                sample = new Sample();
            } else {
                pool.free = sample.next;
            }
            sample.timestamp = timestamp;
            sample.shaking = shaking;
            // Clears the link a pooled node still carries, so the list ends at tail.
            sample.next = null;
            if (tail != null) {
                tail.next = sample;
            }

            tail = sample;
            // The head is empty on the first sample, after clear, or after a purge emptied the
            // list.
            if (head == null) {
                head = sample;
            }
            ++size;
            if (shaking) ++trueCount;
        }

        /**
         * Every node goes back to the pool and both counts return to zero, leaving the history as
         * if newly created.
         */
        public void clear() {
            while (head != null) {
                final Sample sample = head;
                head = sample.next;

                NodePool pool = this.pool;
                sample.next = pool.free;
                pool.free = sample;
            }
            tail = null;
            size = 0;
            trueCount = 0;
        }
    }

}
