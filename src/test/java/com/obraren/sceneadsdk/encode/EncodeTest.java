package com.obraren.sceneadsdk.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncodeTest {

    @Test
    public void decodeInvertsEncode() {
        // Non-ASCII characters check that encode and decode agree on the character set.
        String body = "{\"a\":\"中文\",\"n\":1}";
        String encoded = EncodeUtils.encode(body);
        assertNotEquals(body, encoded);
        assertEquals(body, EncodeUtils.decode(encoded));
    }

    @Test
    public void rsaDecryptByPrivateReadsTwoBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String plain = new String(new char[150]).replace('\0', 'x');
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
        // With a 1024-bit key and PKCS#1 padding, one block holds at most 117 plaintext bytes and
        // yields 128 bytes. The 150 bytes go in as 100 + 50, giving 256 bytes that must be read
        // back block by block.
        byte[] first = cipher.doFinal(bytes, 0, 100);
        byte[] second = cipher.doFinal(bytes, 100, bytes.length - 100);
        byte[] data = new byte[first.length + second.length];
        System.arraycopy(first, 0, data, 0, first.length);
        System.arraycopy(second, 0, data, first.length, second.length);

        // NO_WRAP keeps each Base64 string on one line.
        String key = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        assertEquals(plain, RSAUtils.decryptByPrivate(Base64.encodeToString(data, Base64.NO_WRAP), key));
    }
}
