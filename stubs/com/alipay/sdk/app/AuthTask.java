/*
 * Stand-in for the Alipay SDK's authorisation task (the SDK is not served, and the Alipay app that
 * signs the user in can't be here). authV2 answers as the app would after the user agrees:
 * resultStatus 9000 with the user id of the auth info's target_id; an empty auth info gets 4000
 * with a memo.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Returns at once; Alipay's authV2 blocks until the user answers.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(authInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "auth info is empty");
            return result;
        }
        String userId = Uri.parse("?" + authInfo).getQueryParameter("target_id");
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&user_id=" + Uri.encode(userId));
        result.put("memo", "");
        return result;
    }
}
