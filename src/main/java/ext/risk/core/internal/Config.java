package ext.risk.core.internal;

import org.json.JSONObject;

/**
 * 风控核心的运行时数据：设备令牌和采集到的设备信息（由RiskCollector写入）
 */
public class Config {

    /**
     * Each field is published whole across threads, but token and deviceInfo are written
     * separately, not as a pair.
     */
    private volatile String token;
    private volatile JSONObject deviceInfo;

    private Config() {
    }

    public static Config getInstance() {
        return Holder.INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(JSONObject deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * The instance is created on the first getInstance call, and class initialisation makes that
     * creation happen once.
     */
    private static class Holder {
        private static final Config INSTANCE = new Config();
    }
}
