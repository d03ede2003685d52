package scenead.ext.risk.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 陀螺仪监听：把角速度对时间积分成转过的角度，整数角度有变化时回调
 */
public class GyroscopeHelper implements SensorEventListener {

    private static final String TAG = "SceneAdExt";
    /**
     * Sensor timestamps are in nanoseconds. Multiplying by this gives seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;

    private final SensorManager sensorManager;
    private final GyroscopeListener listener;
    /** 开始监听以来绕三轴转过的弧度 */
    private final float[] angles = new float[3];
    /**
     * These are the last whole-degree angles seen. The callback fires only when an axis crosses
     * into another degree.
     */
    private final int[] lastDegrees = new int[3];
    private long lastTimestamp;
    private boolean listening;

    private GyroscopeHelper(Context context, GyroscopeListener listener) {
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    public static GyroscopeHelper create(Context context, GyroscopeListener listener) {
        return new GyroscopeHelper(context, listener);
    }

    /**
     * 没有陀螺仪的设备不监听
     */
    public synchronized void startListening() {
        // A repeated start while already listening does not reset the angles.
        if (listening || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor == null) {
            LogUtils.logi(TAG, "设备没有陀螺仪");
            return;
        }
        // Each start begins from zero, so angles are relative to this listening session.
        for (int i = 0; i < 3; i++) {
            angles[i] = 0;
            lastDegrees[i] = 0;
        }
        lastTimestamp = 0;
        // If registration fails, listening stays false and stopListening does nothing.
        listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public synchronized void stopListening() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Filled in under the lock. The listener is called outside it, so listener code never runs
        // while holding this lock.
        int[] degrees = new int[3];
        synchronized (this) {
            // Events that arrive after stopListening are dropped.
            if (!listening || event.sensor == null || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
                return;
            }
            long previous = lastTimestamp;
            lastTimestamp = event.timestamp;
            // The first event only sets the time base and adds no angle.
            if (previous == 0) {
                return;
            }
            // Example: events at 1 s and 2 s at 0.5 rad/s about X give 0.5 rad, which is 28
            // degrees, so one callback of (28, 0, 0).
            float dt = (event.timestamp - previous) * NS2S;
            boolean changed = false;
            for (int i = 0; i < 3; i++) {
                angles[i] += event.values[i] * dt;
                // The cast truncates toward zero, so -0.9 degrees still reads as 0.
                degrees[i] = (int) Math.toDegrees(angles[i]);
                // All three axes are updated before checking, so lastDegrees stays in step on
                // every axis.
                changed |= degrees[i] != lastDegrees[i];
                lastDegrees[i] = degrees[i];
            }
            if (!changed) {
                return;
            }
        }
        listener.onAngleChanged(degrees[0], degrees[1], degrees[2]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
