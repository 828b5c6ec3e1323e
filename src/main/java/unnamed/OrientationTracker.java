/*
 * Turns rotation-vector sensor events into a rotation matrix in the current screen's axes and
 * keeps it for readers. onSensorChanged builds the matrix in two scratch arrays, remaps it for the
 * display rotation and transposes it. It then copies the result into rotationMatrix under lock and
 * calls rotationListener. getRotationMatrix copies the matrix out under the same lock. stop
 * unregisters from the sensor manager and posts QuitLooperTask to handler, and does nothing while
 * handler is null.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 方向跟踪器
 * 使用旋转矢量传感器检测设备方向变化，并通知监听器
 */
public final class OrientationTracker implements SensorEventListener {

    /**
     * 传感器管理器
     */
    public final SensorManager sensorManager;

    /**
     * 显示对象
     */
    public final Display display;

    /**
     * 传感器矩阵，3x3矩阵
     */
    public final float[] sensorMatrix;

    /**
     * 重新映射后的矩阵，3x3矩阵
     */
    public final float[] remappedMatrix;

    /**
     * 对象锁，用于同步
     */
    public final Object lock;

    /**
     * 处理器
     */
    public Handler handler;

    /**
     * 当前旋转矩阵
     */
    public float[] rotationMatrix;

    /**
     * 旋转监听器
     */
    public RotationListener rotationListener;

    /**
     * 构造函数
     * 初始化传感器管理器和相关变量
     * 
     * @param context 上下文 对象
     */
    public OrientationTracker(Context context) {
        // 获取传感器系统服务
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取窗口管理器并获取默认显示器
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // 初始化传感器矩阵
        sensorMatrix = new float[9];
        // 初始化重新映射矩阵
        remappedMatrix = new float[9];
        // 初始化对象锁
        lock = new Object();
    }

    /**
     * Unregistering first stops new sensor events from arriving. Clearing handler afterwards makes
     * any later stop call return at once.
     */
    public final void stop() {
        if (handler == null) {
            return;
        }
        // 取消注册传感器监听器
        sensorManager.unregisterListener(this);
        // 向处理器投递任务
        handler.post(new QuitLooperTask());
        // 置空处理器
        this.handler = null;
    }

    /**
     * 将当前旋转矩阵复制到指定数组
     * 
     * @param param 接收旋转矩阵9个元素的数组
     * @return 已有旋转矩阵时为true
     */
    public final boolean getRotationMatrix(float[] param) {
        // 同步获取旋转矩阵
        synchronized (lock) {
            // rotationMatrix stays null until the first non-zero sensor event, so false means no
            // reading yet. param needs at least 9 floats, or arraycopy throws.
            if (rotationMatrix == null) {
                return false;
            }
            // 复制旋转矩阵到指定矩阵
            System.arraycopy(rotationMatrix, 0, param, 0, 9);
            return true;
        }
    }

    /**
     * 当传感器值发生变化时调用
     * 处理旋转向量传感器的变化
     * 
     * @param event 包含传感器信息的传感器事件
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // A zero x, y, z vector is dropped before rotationMatrix is allocated, so such events
        // alone never make getRotationMatrix return true.
        if (event.values[0] == 0.0f && event.values[1] == 0.0f && event.values[2] == 0.0f) {
            // 忽略零向量
            return;
        }
        // 同步处理旋转矩阵
        synchronized (lock) {
            // Allocated once, on the first accepted event, under the lock shared with
            // getRotationMatrix.
            if (rotationMatrix == null) {
                rotationMatrix = new float[9];
            }
        }
        // 从旋转向量获取旋转矩阵
        SensorManager.getRotationMatrixFromVector(sensorMatrix, event.values);
        // 重新设置方向
        switch (display.getRotation()) {
            // Each rotated case maps the screen axes onto device axes, so the matrix ends up in
            // screen coordinates. At ROTATION_90, for example, screen X is device Y and screen Y
            // is device -X. ROTATION_0 falls to the default plain copy.
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(sensorMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(sensorMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(sensorMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                break;
            default:
                System.arraycopy(sensorMatrix, 0, remappedMatrix, 0, 9);
                break;
        }
        // The three swaps exchange each off-diagonal pair (1 with 3, 2 with 6, 5 with 7) of the
        // row-major 3x3 matrix, which transposes it in place while indices 0, 4 and 8 stay put.
        float tmp = remappedMatrix[1];
        remappedMatrix[1] = remappedMatrix[3];
        remappedMatrix[3] = tmp;

        tmp = remappedMatrix[2];
        remappedMatrix[2] = remappedMatrix[6];
        remappedMatrix[6] = tmp;

        tmp = remappedMatrix[5];
        remappedMatrix[5] = remappedMatrix[7];
        remappedMatrix[7] = tmp;
        // 同步复制重新映射后的矩阵到旋转矩阵
        synchronized (lock) {
            // Only this copy and getRotationMatrix touch rotationMatrix's contents, and both hold
            // the lock, so a reader never sees a half-written matrix. The scratch arrays are
            // filled outside the lock.
            System.arraycopy(remappedMatrix, 0, rotationMatrix, 0, 9);
        }
        // 通知旋转监听器旋转已更新
        if (this.rotationListener != null) {
            // Called after the copy, so a getRotationMatrix call made from the listener returns
            // the new matrix.
            this.rotationListener.onRotationChanged();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
