package com.obraren.sceneadsdk.encode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 请求签名与请求/响应体的编码：sign 为 JSON 文本的 HmacSHA256 摘要（十六进制，固定密钥），
 * encode/decode 为 AES 加解密（见 {@link AESUtils}），decode(encode(x)) == x。
 */
public class EncodeUtils {

    private static final SecretKeySpec SIGN_KEY =
            new SecretKeySpec("sceneadsdk.sign.key".getBytes(StandardCharsets.UTF_8), "HmacSHA256");

    public static String sign(JSONObject json) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(SIGN_KEY);
            byte[] digest = mac.doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String data) {
        return AESUtils.encrypt(data);
    }

    public static String decode(String data) {
        return AESUtils.decrypt(data);
    }
}
