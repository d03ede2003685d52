package ext.risk.core.internal;

/**
 * 风控上报所带的产品配置：产品ID，以及是否分包（分包时同一产品有多个包名，上报带上包名）
 */
public class StatConfig {

    private static String prdId;
    private static boolean supportGroupPackages;

    private StatConfig() {
    }

    /**
     * This must run before any report or upload. Until then prdId is null and packageName is never
     * sent.
     */
    public static void init(String prdId, boolean supportGroupPackages) {
        StatConfig.prdId = prdId;
        StatConfig.supportGroupPackages = supportGroupPackages;
    }

    public static String getPrdId() {
        return prdId;
    }

    public static boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }
}
