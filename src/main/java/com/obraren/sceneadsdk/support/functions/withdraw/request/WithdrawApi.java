package com.obraren.sceneadsdk.support.functions.withdraw.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import org.json.JSONObject;

public class WithdrawApi extends BaseNetRequest {

	private static final String logTag = StringDecoder.decode("");

	public WithdrawApi(Context context) {
		super(context);
	}

	@Override
	protected String getServiceName() {
		return StringDecoder.decode("");
	}


	public void requestWithdrawByAccount(String userId, String mobile, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		String uriStr = NetSeverUtils.combineUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));

		try {
			JSONObject jo = new JSONObject();
			jo.put(StringDecoder.decode(""), userId);
			jo.put(StringDecoder.decode(""), mobile);

			requestBuilder().url(uriStr)
					.json(jo)
					.success(listener)
					.fail(errorListener)
					.method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 提现接口
	 */
	public void requestWithdraw(int withDrawType, String mobile, String accountName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		String uriStr = NetSeverUtils.combineUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
		try {

			JSONObject jo = new JSONObject();
			jo.put(StringDecoder.decode(""), mobile);
			jo.put(StringDecoder.decode(""), accountName);
			jo.put(StringDecoder.decode(""), withDrawType);

			requestBuilder().url(uriStr)
					.json(jo)
					.success(listener)
					.fail(errorListener)
					.method(Request.Method.POST)
					.build()
					.request();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void requestWithdrawRecords(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		String uriStr = NetSeverUtils.combineUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));

		try {
			JSONObject jo = new JSONObject();
			jo.put(StringDecoder.decode(""), userId);

			requestBuilder().url(uriStr)
					.json(jo)
					.success(listener)
					.fail(errorListener)
					.method(Request.Method.POST)
					.build()
					.request();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void requestAccountInfo(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		String uriStr = NetSeverUtils.combineUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));

		try {
			JSONObject jo = new JSONObject();
			jo.put(StringDecoder.decode(""), userId);

			requestBuilder().url(uriStr)
					.json(jo)
					.success(listener)
					.fail(errorListener)
					.method(Request.Method.POST)
					.build()
					.request();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求领取配置信息
	 */
	public void requestWithdrawConfig(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject jo = new JSONObject();
			jo.put(StringDecoder.decode(""), userId);

			requestBuilder().url(url)
					.json(jo)
					.success(listener)
					.fail(errorListener)
					.method(Request.Method.POST)
					.retryCount(1)
					.build()
					.request();

		} catch (Exception e) {
			LogUtils.loge(logTag, e);
			e.printStackTrace();
		}
	}

}
