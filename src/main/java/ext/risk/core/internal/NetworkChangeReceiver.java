package ext.risk.core.internal;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;

/**
 * 网络变化监听：连上网络后IP地址与上次记录的不同，就记下新地址并上报IP变化
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "SceneAdExt";

    private final Application context;

    public NetworkChangeReceiver(Application application) {
        this.context = application;
    }

    public Context getContext() {
        return context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context receiverContext, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // This uses the stored application context, not the context the receiver is called with.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        // Disconnect broadcasts are dropped. Only a live connection triggers an IP lookup.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return;
        }
        // true requests an IPv4 address. An empty result is treated as no address.
        NetworkUtils.getIPAddressAsync(true, ipAddress -> {
            if (TextUtils.isEmpty(ipAddress)) {
                return;
            }
            SharedPreferenceHelper sp = new SharedPreferenceHelper(context, "SceneAdExt_SP");
            // The first address seen also counts as a change, since nothing is stored yet. The
            // same IP after a reconnect sends nothing.
            if (!ipAddress.equals(sp.getString("ext_ip_address"))) {
                sp.putString("ext_ip_address", ipAddress);
                LogUtils.logi(TAG, "网络变化，IP地址变为：" + ipAddress);
                // This report sets only ipChanged. The address itself goes along as ipAddress,
                // read back from prefs.
                new ReportHelper(context).report(false, null, true, null, false, false, null, null);
            }
        });
    }
}
