/*
 * Queries a remote indicator service about this device and user, keeps the answers as flags and as
 * a list, and forwards each answer to StatReporter as an analytics event. Callers use the one
 * instance from getInstance. queryShuMeng sets the device flags and the danger flag, and can open
 * UpdateActivity for a flagged user. reportWithLogin and reportTongdun pass fixed code lists to
 * queryIndicators and queryTongdunIndicators. All four requests post the same kind of signed
 * SafeQueryBean body asynchronously, so the getters return their defaults until a response has
 * been handled.
 */
package com.quavonex.hongbao.security;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavonex.hongbao.data.SafeQueryBean;
import com.quavonex.hongbao.data.SafeQureyResultBean;
import com.quavonex.hongbao.data.ShuMengBean;
import com.quavonex.hongbao.data.VersionConfig;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.utils.stat.EventConstants;
import com.quavonex.hongbao.utils.stat.StatReporter;
import com.quavonex.hongbao.view.UpdateActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskControl {
    /**
     * Created on the first getInstance call and never replaced afterwards, so the flags, totals
     * and indicator list last as long as the class stays loaded.
     */
    private static RiskControl instance;

    /**
     * Written only by queryShuMeng from code 11001. It becomes true for any value other than "0"
     * and false for "0", and stays false if no response arrives.
     */
    private boolean danger = false;
    /**
     * Starts true and becomes false only when code 21001 returns exactly "1". Both queryShuMeng
     * and reportIndicator write it, so whichever response is handled last decides its value.
     */
    private boolean notNative = true;
    /**
     * Written only by queryShuMeng from code 11006. reportIndicator reports 11006 but leaves this
     * flag unchanged.
     */
    private boolean sim = false;
    /**
     * developMode, noLimit and root follow one rule: each is true only for the exact value "1", so
     * "2" or "true" gives false. Both queryShuMeng and reportIndicator write them, for codes
     * 11005, 11004 and 11003.
     */
    private boolean developMode = false;
    private boolean noLimit = false;
    private boolean root = false;

    private RiskControl() {
    }

    public static RiskControl getInstance() {
        if (instance == null) {
            instance = new RiskControl();
        }
        return instance;
    }

    /**
     * Returns the field itself, not a copy. Callers see in-place merges, but after a response
     * replaces the list, a reference taken earlier still points to the old list.
     */
    public List<SafeQureyResultBean> getIndicators() {
        return indicators;
    }

    /**
     * The latest raw strings for codes 22006 and 22007. They are kept between calls, so
     * reportIndicator can average them even when the two values arrive in different responses.
     * Both are empty until received.
     */
    private String totalCashMoneyToday = "";
    private String totalCashCountToday = "";
    public boolean isNotNative() {
        return notNative;
    }

    public boolean isDevelopMode() {
        return developMode;
    }

    public boolean isSim() {
        return sim;
    }

    public boolean isNoLimit() {
        return noLimit;
    }

    public boolean isRoot() {
        return root;
    }

    public boolean isDanger() {
        return danger;
    }

    /**
     * Shared by queryIndicators and queryTongdunIndicators, so results from both code sets end up
     * mixed here. While it is empty, a response replaces it outright; once it has entries, later
     * responses go through mergeIndicators.
     */
    private List<SafeQureyResultBean> indicators = new ArrayList<>();

    private String allianceUrl = AppConfigDef.gameServerUrl + "security/alliance";

    /**
     * When the new list is longer, it replaces the stored list entirely. Otherwise each new entry
     * overwrites every stored entry with the same code, and new codes with no match are dropped.
     * For example, stored [11003, 11004] with new [11004] updates 11004 in place, while new
     * [11007] changes nothing.
     */
    private void mergeIndicators(List<SafeQureyResultBean> newData) {
        if (newData.size() > indicators.size()) {
            indicators = newData;
        } else {
            for (SafeQureyResultBean data : newData) {
                for (int i = 0; i < indicators.size(); i++) {
                    if (data.getIndicatorCode().equals(indicators.get(i).getIndicatorCode())) {
                        indicators.set(i, data);
                    }
                }
            }
        }
    }

    /**
     * Turns one returned indicator into at most a few StatReporter events, updating a flag for
     * some codes on the way. An item that is null or has an empty value is ignored. A code with no
     * case builds an empty event and reports nothing. formalReport only changes how code 11002 is
     * reported. JSON errors are logged and end the handling of that item.
     */
    private void reportIndicator(SafeQureyResultBean data,boolean formalReport) {
        try {
            if (data != null && !TextUtils.isEmpty(data.getIndicatorValue())) {
                JSONObject event = new JSONObject();
                switch (data.getIndicatorCode()) {
                    // With formalReport, the gyroscope key is always sent as the string "true" or
                    // "false". For example, "7" gives "false" and "12" gives "true". Without
                    // formalReport, the key is only added when the value is 10 or more.
                    case "11002":
                        if (!TextUtils.isEmpty(data.getIndicatorValue()) && formalReport) {
                            event.put("danger_user_gyroscope", (Integer.valueOf(data.getIndicatorValue()) < 10? false:true ) + "");
                        } else {
                            if ((Integer.valueOf(data.getIndicatorValue()) >= 10))
                                event.put("danger_user_gyroscope", "true");
                        }
                        // This uses a lower threshold than the gyroscope key. For example, "7"
                        // adds danger_video_count "7" and no danger flag, and "12" adds both keys
                        // to the same gyroscope event.
                        if (!TextUtils.isEmpty(data.getIndicatorValue()) && (Integer.valueOf(data.getIndicatorValue()) >= 5))
                            event.put("danger_video_count", data.getIndicatorValue());
                        StatReporter.report("gyroscope", event);
                        break;
                    case "11003":
                        // These three cases set their flag and report the raw value under a
                        // separate event name for each.
                        root = data.getIndicatorValue().equals("1");
                        event.put("root", data.getIndicatorValue());
                        StatReporter.report("phone_root", event);
                        break;
                    case "11004":
                        noLimit = data.getIndicatorValue().equals("1");
                        event.put("no_limit", data.getIndicatorValue());
                        StatReporter.report("phone_no_limit", event);
                        break;
                    case "11005":
                        developMode = data.getIndicatorValue().equals("1");
                        event.put("develop_mode", data.getIndicatorValue());
                        StatReporter.report("phone_develop_mode", event);
                        break;
                    case "11006":
                        // Reported only; the sim flag is left as queryShuMeng set it.
                        event.put("sim", data.getIndicatorValue());
                        StatReporter.report("phone_sim", event);
                        break;
                    case "11007":
                        event.put("xposed_check", data.getIndicatorValue());
                        StatReporter.report("xposed", event);
                        break;
                    case "11014":
                        // Flagged from 10 onward, while 12013 below is flagged from 2. For
                        // example, "3" marks danger_user for 12013, but would not mark
                        // danger_user_LT here. The raw count is sent in both cases.
                        if (!TextUtils.isEmpty(data.getIndicatorValue()) && Integer.valueOf(data.getIndicatorValue()) >= 10)
                            event.put("danger_user_LT", "true");
                        event.put("ip_jump_count_LT", data.getIndicatorValue());
                        StatReporter.report("ip_check_life", event);
                        break;
                    case "12013":
                        if (!TextUtils.isEmpty(data.getIndicatorValue()) && Integer.valueOf(data.getIndicatorValue()) >= 2)
                            event.put("danger_user", "true");
                        event.put("ip_jump_count", data.getIndicatorValue());
                        StatReporter.report("ip_check", event);
                        break;
                    case "21001":
                        // The null check is redundant here, since the outer condition already
                        // excludes empty values. The effect is the same rule queryShuMeng uses for
                        // 21001.
                        if (data.getIndicatorValue() != null && data.getIndicatorValue().equals("1"))
                            notNative = false;
                        else notNative = true;
                        event.put("native", data.getIndicatorValue());
                        StatReporter.report("native_user", event);
                        break;
                    // Every price case sends its own price_releva_new event holding a single key.
                    // The value is parsed with Double.valueOf, so it is sent as a JSON number, not
                    // as the string it arrives as. Code 21004 is handled even though
                    // reportWithLogin does not request it.
                    case "21002":
                        event.put("total_cash_money_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "21003":
                        event.put("total_cash_count_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "21004":
                        event.put("ave_cash_money_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "22006":
                        // Stores the raw string before reporting, so the averaging step after the
                        // switch can use it.
                        totalCashMoneyToday = data.getIndicatorValue();
                        event.put("total_cash_money_today_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "22007":
                        // Same as 22006, for the count half of the average.
                        totalCashCountToday = data.getIndicatorValue();
                        event.put("total_cash_count_today_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "22008":
                        event.put("profit_today_new_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "31001":
                        event.put("add_up_login_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "31003":
                        event.put("ave_ecpm_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "32005":
                        event.put("total_video_price_today_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "31004":
                        event.put("total_video_price_history_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "32002":
                        event.put("add_up_video_count_today_new_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "31006":
                        event.put("add_up_video_count_history_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "42001":
                        event.put("day_loss_3_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "42002":
                        event.put("day_loss_5_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "42003":
                        event.put("day_loss_7_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "42007":
                        event.put("user_all_profit_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "42008":
                        event.put("user_pure_profit_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "42009":
                        event.put("dau_new", Double.valueOf(data.getIndicatorValue()));
                        StatReporter.report("price_releva_new", event);
                        break;
                    case "2028":
                        // The video_releva cases pass the value through unchanged as a string,
                        // unlike the price cases above. Each sends one event with one key.
                        event.put("user_video_system_sure_count", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2030":
                        event.put("user_click_count", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2038":
                        event.put("user_click_ad_rate", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2040":
                        event.put("user_click_csj_ad_rate", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2042":
                        event.put("user_click_gdt_ad_rate", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2044":
                        event.put("user_click_ks_ad_rate", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2049":
                        event.put("user_click_ad_rate_today", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2051":
                        event.put("user_click_csj_ad_rate_today", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2053":
                        event.put("user_click_gdt_ad_rate_today", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                    case "2055":
                        event.put("user_click_ks_ad_rate_today", data.getIndicatorValue());
                        StatReporter.report("video_releva", event);
                        break;
                }
                // This runs after either today total once both are known. It adds the average to
                // the same event and reports price_releva_new a second time. For example, money
                // "30" and count "4" give 7.5, and a count of "0" gives 0 instead of dividing.
                if ((data.getIndicatorCode().equals("22006") || data.getIndicatorCode().equals("22007"))
                        && !TextUtils.isEmpty(totalCashMoneyToday) && !TextUtils.isEmpty(totalCashCountToday)){
                    float totalMoney = Float.valueOf(totalCashMoneyToday);
                    int totalCount = Integer.valueOf(totalCashCountToday);
                    if (totalCount != 0){
                        event.put("ave_cash_money_today_new", totalMoney / totalCount);
                        StatReporter.report("price_releva_new", event);
                    }else {
                        event.put("ave_cash_money_today_new", 0);
                        StatReporter.report("price_releva_new", event);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Sends one TongdunUser event per item: the raw value goes under isDanger and the indicator
     * code under reason. No flag or field is changed. Items that are null or have an empty value
     * send nothing.
     */
    private void reportTongdunResult(SafeQureyResultBean data) {
        try {
            if (data != null && !TextUtils.isEmpty(data.getIndicatorValue())) {
                JSONObject event = new JSONObject();
                event.put("isDanger", data.getIndicatorValue());
                event.put("reason", data.getIndicatorCode());
                StatReporter.report("TongdunUser", event);
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Requests six device codes and, on success, maps them onto the danger, root, noLimit,
     * developMode, sim and notNative flags. Unlike the other two queries, it sends the request
     * even when the device id is empty. The local array shadows the indicators field, which this
     * method never touches.
     */
    public void queryShuMeng(Context context) {
        final String[] indicators = new String[]{
                "11001",//风险用户
                "21001",//是否原生用户
                "11006",//是否插手机卡
                "11005",//是否开发者模式
                "11004", //是否裸机
                "11003", //是否越狱或root
        };

        // Taken once, so the signed timestamp and the timestamp sent in the body are the same
        // value.
        Long reqTime = System.currentTimeMillis();
        String deviceCode = AppManager.getInstance().getDeviceId();
        SafeQueryBean safeQueryBean = new SafeQueryBean();
        // The signature covers only the product id, device id and timestamp, joined as
        // "prdId=…&deviceId=…&timestamp=…". The indicator list is not signed. reqTime must be the
        // same value that is signed and sent.
        SafeQueryBean.DataDTO dataDTO = new SafeQueryBean.DataDTO(
                AppConfigDef.ak,
                deviceCode,
                indicators,
                AppConfigDef.gameId,
                NetworkUtils2.sign(
                        AppConfigDef.sk,
                        "prdId=" + AppConfigDef.gameId
                                + "&deviceId=" + deviceCode
                                + "&timestamp=" + reqTime),
                reqTime
        );

        safeQueryBean.setData(dataDTO);

        String paramJson = new Gson().toJson(safeQueryBean);
        Logger.debug("风控查询参数:" + paramJson);
        // Runs asynchronously. The flags change only when onResponse runs, after this method has
        // already returned.
        OkHttpUtils.postString()
                .url("https://developer.yingzhongshare.com/commerce_developer_service/api/indicator/queryIndicator")
                .content(paramJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs, so every flag keeps its previous value.
                        Logger.debug("数盟 onError:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parses the response straight into ShuMengBean with Gson. The other two
                        // queries read it with JSONObject first instead.
                        ShuMengBean bean = new Gson().fromJson(response, ShuMengBean.class);
                        Logger.debug("数盟 onResponse:" + response);
                        // A missing body, a false success or a non-zero code ends handling
                        // quietly, and the flags stay as they were.
                        if (bean == null || !bean.isSuccess() || bean.getCode() != 0) {
                            return;
                        } else {
                            for (ShuMengBean.DataDTO item : bean.getData()) {
                                // A null or empty item is skipped; the items after it are still handled.
                                if (item == null || TextUtils.isEmpty(item.getIndicatorValue())) continue;
                                // Items are handled in response order. If a code appears twice,
                                // the later item's value wins.
                                switch (item.getIndicatorCode()) {
                                    case "11001":
                                        // Any value other than "0" marks the user as dangerous,
                                        // for example "1" or "2". A value of "0" clears the flag.
                                        if (!item.getIndicatorValue().equals("0")) {
                                            Logger.error("风险用户给我出去 O(∩_∩)O~");
                                            danger = true;
                                            try {
                                                // The user is sent to UpdateActivity only when the
                                                // game config exists, its shumeng_switch is exactly
                                                // "1" and it has out_game_config. Otherwise the else
                                                // branch only logs, and the app carries on as
                                                // normal.
                                                if (AppManager.getInstance().getGameConfig(null) != null && AppManager.getInstance().getGameConfig(null).has("shumeng_switch") && AppManager.getInstance().getGameConfig(null).getString("shumeng_switch").equals("1") && AppManager.getInstance().getGameConfig(null).has("out_game_config")) {
                                                    String outGameConfig = null;
                                                    try {
                                                        // out_game_config holds a JSON string that Gson
                                                        // parses into VersionConfig. UpdateActivity receives
                                                        // it under UpdateManager.versionConfigKey. A JSON
                                                        // error here is logged and no activity is started.
                                                        outGameConfig = AppManager.getInstance().getGameConfig(null).getString("out_game_config");
                                                        VersionConfig versionConfig = new Gson().fromJson(outGameConfig, VersionConfig.class);
                                                        Logger.error(versionConfig.toString());
                                                        context.startActivity(new Intent(context, UpdateActivity.class)
                                                                        .putExtra(UpdateManager.versionConfigKey, versionConfig)
                                                        );
                                                    } catch (JSONException e) {
                                                        Logger.error("json配置错误：" + e.getMessage());
                                                    }

                                                } else {
                                                    Logger.error("由于没有配置导出游戏，放你进游戏！");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            danger = false;
                                        }
                                        // Built for both outcomes. shumeng_result is the string
                                        // "true" for any non-"0" value and "false" for "0".
                                        JSONObject event = new JSONObject();
                                        try {
                                            event.put("shumeng_result", (item.getIndicatorValue().equals("0") ? false : true) + "");
                                            if (!bean.getData().get(0).getIndicatorValue().equals("0")) {
                                                event.put("shumeng_reason", item.getIndicatorValue() + " ");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Sent after any activity start, and sent whether or not
                                        // the user was flagged.
                                        StatReporter.report(EventConstants.SHUMENG_RESULT, event);
                                        break;
                                    // The remaining flags all use the same rule as in
                                    // reportIndicator: true only for the exact value "1".
                                    case "11003":
                                        root = item.getIndicatorValue().equals("1");
                                        break;
                                    case "11004":
                                        noLimit = item.getIndicatorValue().equals("1");
                                        break;
                                    case "11005":
                                        developMode = item.getIndicatorValue().equals("1");
                                        break;
                                    case "11006":
                                        sim = item.getIndicatorValue().equals("1");
                                        break;
                                    case "21001":
                                        if (item.getIndicatorValue() != null && item.getIndicatorValue().equals("1"))
                                            notNative = false;
                                        else notNative = true;
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 上报同盾
     */
    public void reportTongdun() {
        // These 27 codes are only passed to queryTongdunIndicators. Each returned item becomes one
        // TongdunUser event, and none of them sets a flag.
        String[] indicators = new String[]{
                "11301", "11302", "11303", "11304", "11305", "11306", "11307", "11308", "11309", "11310",
                "11311", "11312", "11313", "11314", "11315", "11316", "11317", "11318", "11319", "11320",
                "11322", "11323", "11325", "11326", "11327", "11328", "11329",
        };
        Logger.debug("reportTongdun");
        queryTongdunIndicators(indicators);
    }

    /**
     * 带用户信息的上报
     */
    public void reportWithLogin() {

        // These 36 codes each have a case in reportIndicator, so every returned item produces at
        // least one event. formalReport is true here, which makes the gyroscope result always send
        // an explicit true or false.
        final String[] indicators = new String[]{
                "11002", "11003", "11004", "11005", "11006", "11007",
                "12013", "11014",
                "21001", "21002", "21003",
                "22006", "22007", "22008",
                "31001", "31003", "31004", "32005", "32002", "31006",
                "42001", "42002", "42003",
                "42007", "42008", "42009",
                "2028", "2030", "2038", "2040", "2042", "2044", "2049", "2051", "2053", "2055"
        };
        Logger.debug("reportWithLogin");
        queryIndicators(indicators, true);
    }

    /**
     * 单独查指标
     */
    public void queryIndicators(final String[] indicators, boolean formalReport) {
        // Builds the same signed body as queryShuMeng; only the code list differs.
        Long reqTime = System.currentTimeMillis();
        String deviceCode = AppManager.getInstance().getDeviceId();
        SafeQueryBean safeQueryBean = new SafeQueryBean();
        SafeQueryBean.DataDTO dataDTO = new SafeQueryBean.DataDTO(
                AppConfigDef.ak,
                deviceCode,
                indicators,
                AppConfigDef.gameId,
                NetworkUtils2.sign(
                        AppConfigDef.sk,
                        "prdId=" + AppConfigDef.gameId
                                + "&deviceId=" + deviceCode
                                + "&timestamp=" + reqTime),
                reqTime
        );

        safeQueryBean.setData(dataDTO);

        String paramJson = new Gson().toJson(safeQueryBean);
        // Without a device id, no request is sent. The check comes after the body is built, so
        // signing still runs before this early return.
        if (TextUtils.isEmpty(deviceCode)) return;
        OkHttpUtils.postString()
                .url("https://developer.yingzhongshare.com/commerce_developer_service/api/indicator/queryIndicator")
                .content(paramJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    // Failures are ignored, and the indicators list and flags keep their previous
                    // values.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A response is used only when code is 0 and success is true. If
                            // either key is missing, the whole response is ignored.
                            if (json.has("code") && json.getInt("code") == 0 && json.has("success") && json.getBoolean("success")) {
                                // data holds the result array. It is read back as a string and
                                // then parsed by Gson into SafeQureyResultBean items.
                                String data = json.getString("data");
                                Type type = new TypeToken<ArrayList<SafeQureyResultBean>>() {
                                }.getType();
                                List<SafeQureyResultBean> dataList = new Gson().fromJson(data, type);
                                // RiskControl.this is required because the indicators parameter
                                // shadows the field of the same name.
                                if (RiskControl.this.indicators == null || RiskControl.this.indicators.size() == 0)
                                    RiskControl.this.indicators = dataList;
                                else mergeIndicators(dataList);
                                // Items are reported in response order. So when 22006 and 22007
                                // both arrive, the average is sent after the second of them, and
                                // the first sends no average unless an earlier response already
                                // stored the other total.
                                if (dataList != null && dataList.size() > 0) {
                                    for (SafeQureyResultBean dataBean : dataList) {
                                        reportIndicator(dataBean,formalReport);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the same signed request as queryIndicators, with the same device-id check and the same
     * storage into the shared list. The differences are that it also logs the request and
     * response, and that each item goes to reportTongdunResult, so no flag changes.
     */
    public void queryTongdunIndicators(final String[] indicators) {
        Long reqTime = System.currentTimeMillis();
        String deviceCode = AppManager.getInstance().getDeviceId();
        SafeQueryBean safeQueryBean = new SafeQueryBean();
        SafeQueryBean.DataDTO dataDTO = new SafeQueryBean.DataDTO(
                AppConfigDef.ak,
                deviceCode,
                indicators,
                AppConfigDef.gameId,
                NetworkUtils2.sign(
                        AppConfigDef.sk,
                        "prdId=" + AppConfigDef.gameId
                                + "&deviceId=" + deviceCode
                                + "&timestamp=" + reqTime),
                reqTime
        );

        safeQueryBean.setData(dataDTO);

        String paramJson = new Gson().toJson(safeQueryBean);
        Logger.debug("风控查询参数:" + paramJson);
        if (TextUtils.isEmpty(deviceCode)) return;
        OkHttpUtils.postString()
                .url("https://developer.yingzhongshare.com/commerce_developer_service/api/indicator/queryIndicator")
                .content(paramJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    // As in queryIndicators, a failed request changes nothing.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.debug("数美：" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Uses the same acceptance rule as queryIndicators: code 0 and success
                            // true, with both keys present.
                            if (json.has("code") && json.getInt("code") == 0 && json.has("success") && json.getBoolean("success")) {
                                String data = json.getString("data");
                                Type type = new TypeToken<ArrayList<SafeQureyResultBean>>() {
                                }.getType();
                                List<SafeQureyResultBean> dataList = new Gson().fromJson(data, type);
                                // Tongdun results go into the same shared list as the login
                                // indicators, so getIndicators can return a mix of both code sets.
                                if (RiskControl.this.indicators == null || RiskControl.this.indicators.size() == 0)
                                    RiskControl.this.indicators = dataList;
                                else mergeIndicators(dataList);
                                if (dataList != null && dataList.size() > 0) {
                                    for (SafeQureyResultBean dataBean : dataList) {
                                        reportTongdunResult(dataBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
