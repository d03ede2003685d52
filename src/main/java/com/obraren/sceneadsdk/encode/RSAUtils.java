package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密（RSA/ECB/PKCS1Padding）。密钥为 Base64 的 PKCS#8 私钥，数据为 Base64 密文，按密钥长度分块解密。
 */
public class RSAUtils {

    public static String decryptByPrivate(String data, String key) {
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            RSAPrivateKey privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] in = Base64.decode(data, Base64.DEFAULT);
            int block = (privateKey.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < in.length; offset += block) {
                byte[] plain = cipher.doFinal(in, offset, Math.min(block, in.length - offset));
                out.write(plain, 0, plain.length);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
