package scenead.ext.risk.internal;

/**
 * 陀螺仪角度变化回调，参数为开始监听以来绕X、Y、Z轴转过的整数角度
 */
public interface GyroscopeListener {
    /**
     * Values are truncated degrees, cumulative since start, not deltas from the previous callback.
     */
    void onAngleChanged(int angleXOffset, int angleYOffset, int angleZOffset);
}
