/*
 * Checks for an app update. It fetches an XML version descriptor asynchronously from
 * forceConfigUrl, converts it to JSON, and maps its "update" element into a VersionConfig.
 * updateApk then compares that config with the installed versionCode and opens UpdateActivity when
 * an update applies. With an empty URL, a network error or a missing "update" element, nothing is
 * shown.
 */
package com.quavonex.hongbao.security;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.data.VersionConfig;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.view.UpdateActivity;

import java.io.File;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import okhttp3.Call;

import org.json.JSONException;

public class UpdateManager {

    private static UpdateManager instance;
    /**
     * Intent extra key under which the whole VersionConfig is passed to UpdateActivity.
     */
    public static String versionConfigKey = "VERSION_CONFIG";

    private String cacheDir;
    private String versionXmlName;

    private VersionConfig versionConfig;
    /**
     * Stays 0 if the package lookup fails, so any positive remote versionCode then counts as
     * newer.
     */
    private int localVersionCode = 0;
    private String localPackageName = "";

    private UpdateManager() {
        cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xmcache";
        // For example, gameId "12" gives "XmVersion12.xml".
        versionXmlName = "XmVersion" + AppConfigDef.gameId + ".xml";
    }

    private void downloadVersionXml() {
        Logger.debug("UpdateManager::downLoadXML->存在版本文件：" + AppConfigDef.forceConfigUrl);
        // An empty URL means no request is made and the update check silently ends.
        if(!TextUtils.isEmpty(AppConfigDef.forceConfigUrl)) {
            OkHttpUtils.get().url(AppConfigDef.forceConfigUrl).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.error("版本文件拉取失败: " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.debug("UpdateManager::downLoadXML->下载完成：" + response);

                    try {
                        XmlToJson config = new XmlToJson.Builder(response).build();
                        Logger.debug("UpdateManager::downLoadXML->配置文件详情: " + config.toString());
                        // getJSONObject throws JSONException when the converted XML has no
                        // "update" element; that is caught and updateApk is not reached.
                        versionConfig = new Gson().fromJson(config.toJson().getJSONObject("update").toString(), VersionConfig.class);
                        updateApk();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    private void startUpdateActivity() {

        Intent intent = new Intent(AppActivity.instance, UpdateActivity.class);
        intent.putExtra(versionConfigKey, versionConfig);
        AppActivity.instance.startActivity(intent);
    }

    private void updateApk() {

        if (versionConfig == null) {
            Logger.debug("UpdateManager::updateApk->未获取到版本配置");
            return;
        }

        localPackageName = AppActivity.instance.getPackageName();

        //获取本地包信息
        try {
            PackageInfo packInfo = AppActivity.instance.getPackageManager().getPackageInfo(localPackageName, 0);
            localVersionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When the remote gameid matches this game, a higher versionCode alone is enough to open
        // the update screen.
        if (!TextUtils.isEmpty(versionConfig.getGameid()) && versionConfig.getGameid().equals(AppConfigDef.gameId)) {

            //远程配置与当前游戏的gameid相同
            if(versionConfig.getVersionCode() > localVersionCode) {
                startUpdateActivity();
            } else {
                Logger.info("UpdateManager::updateApk->远程包不高于本地版本");
            }

        } else if (!TextUtils.isEmpty(versionConfig.getGameid()) && !versionConfig.getGameid().equals(AppConfigDef.gameId)) {

            //远程配置为其他gameid
            if(localPackageName.equals(versionConfig.getPackageName()) &&  versionConfig.getVersionCode() > localVersionCode) {
                startUpdateActivity();
            } else if(versionConfig.getVersionCode() > localVersionCode &&
                    !TextUtils.isEmpty(versionConfig.getIsForceUpdate()) &&
                    versionConfig.getIsForceUpdate().equals("1")) {

                //强制更新
                startUpdateActivity();
            } else if (versionConfig.getVersionCode() > localVersionCode && !isRemoteAppInstalled()) {
                startUpdateActivity();
            }
        }
    }

    /**
     * True only when the remote config names a different game whose package is already installed
     * on the device.
     */
    public boolean isRemoteAppInstalled() {
        return versionConfig != null &&
                !TextUtils.isEmpty(versionConfig.getGameid()) &&
                !versionConfig.getGameid().equals(AppConfigDef.gameId) &&
                isPackageInstalled(versionConfig.getPackageName());
    }

    public boolean isPackageInstalled(String packageName)
    {
        // getPackageInfo throws NameNotFoundException for packages that are absent, which maps to
        // false.
        try {
            PackageInfo pi=AppActivity.instance.getPackageManager().getPackageInfo(packageName, 0);
            Logger.info("UpdateManager::checkIsInstall->已安装与远程包同包名应用!" + pi.packageName + ", " + pi.versionName);
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void checkUpdate() {
        downloadVersionXml();
    }
}
