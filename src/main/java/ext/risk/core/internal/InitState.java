package ext.risk.core.internal;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

/**
 * 初始化状态：一个只放行一次的锁存器，和按编号记录的已完成步骤
 */
public class InitState {

    /**
     * 数盟ID返回（无论成败）时放行，等待者最多等到超时
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    private final SparseBooleanArray flags;

    /**
     * @param flagCapacity 预计记录的步骤数
     */
    public InitState(int flagCapacity) {
        flags = new SparseBooleanArray(flagCapacity);
    }

    public CountDownLatch getLatch() {
        return latch;
    }

    public SparseBooleanArray getFlags() {
        return flags;
    }
}
