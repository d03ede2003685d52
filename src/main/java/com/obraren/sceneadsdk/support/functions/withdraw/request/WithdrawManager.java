package com.obraren.sceneadsdk.support.functions.withdraw.request;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.common.compat.LegacyBaseConfig;
import com.obraren.sceneadsdk.base.net.NetErrorHandler;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现管理类
 */
public class WithdrawManager {

	private static volatile WithdrawManager instance;

	private Context context;

	private WithdrawApi api;

	private WithdrawManager(Context context) {
		this.context = context.getApplicationContext();
		this.api = new WithdrawApi(context.getApplicationContext());
	}

	public static WithdrawManager getInstance(Context context) {
		if (instance == null) {
			synchronized (WithdrawApi.class) {
				if (instance == null) {
					instance = new WithdrawManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获得提现参数-网络请求
	 */
	public void loadWithdrawInfo() {
		String userId = AdCoreHelper.getUserId();

		// 开始加载---发送进入加载状态通知
		EventBus.getDefault().post(new LegacyBaseConfig(1));
		api.requestWithdrawConfig(userId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);

				//加载完成---发送发送提现数据通知
				EventBus.getDefault().post(new LegacyBaseConfig(2, withdrawBean));
				if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
					ToastUtils.makeToast(context, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				NetErrorHandler.handleError(context, error);
				//加载失败---发送通知
				EventBus.getDefault().post(new LegacyBaseConfig(3));
			}
		});
	}

}
