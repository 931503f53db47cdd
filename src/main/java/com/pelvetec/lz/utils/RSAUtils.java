/*
 * Loads RSA keys from Base64 strings and encrypts or decrypts one block with RSA/ECB/PKCS1Padding.
 * Callers first turn PUCLIC_KEY or PRIVATE_KEY into key objects with loadPublicKey or
 * loadPrivateKey, then pass those objects to encryptData or decryptData. Bytes encrypted with a
 * public key are read back with the matching private key.
 */
package com.pelvetec.lz.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密（本地保存敏感配置用）。密钥为应用内置的 1024 位密钥对，单次明文不超过 117 字节
 */
public class RSAUtils {

    /**
     * Both directions share this one cipher mode, so changing it on one side alone makes existing
     * ciphertext unreadable.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * X.509 编码公钥的 Base64
     */
    public static final String PUCLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOvTtEt87U/c6WKeXIZyDbFrHG8bLgdwnIUWqH"
            + "BdUMotbqQBCy8TxOjmj4Lgfvx0IHX2BsXY8VU24AlZx2E/oTeY0851W8KQqymVXeVXqVbHfZgz7m"
            + "I7La4nwazymDneAqaXNjm9WvS5L7gTxjV8SyFR3MgwEo1FvRUmisWRFKZwIDAQAB"
            ;

    /**
     * PKCS#8 编码私钥的 Base64
     */
    public static final String PRIVATE_KEY =
            "MIIKhVFEAFQFOeifqypZ7x0NBKPLEKHJTh7apqUuOmQKMfGCEO29D3Q9uuK5trZx3bpnFVyBwwvu"
            + "suB0PajFvykQ7Gbq6utYXOSqPJ4TjIgyF+/UAvslBXwewxOMqoKWgUVB+uW4tJceNccgOsOUDu5D"
            + "epVcp8kIVkBirgpdjRfMOYKw8Hxlk9To2l5HsxaHFYZGaJGCNmrGFMxQW5GDyDdJOCgvJoEFFRAH"
            + "gYAtmNXDzQPas7DdR+HTlbiLBd+zhCM28iL9r2DFO/ZK/U5Qrrt1m8A3RuWEIQ4CjtZvSk0Xi2Mr"
            + "hX8bBCMVU+VNy2iqt6hkgAqL56kPd7hbikPbFBeak5dJ0mn8WqJ01gPplSCSmCz9WF4NVQEG7DCr"
            + "aTpg2XljQmjr+rA1QByVfADUJYtOg/q687cWHsFDPi7qyJeo2Q9JORI3esY4x2uYJvLCnLIO4q1M"
            + "l9uH39MjZ206MNgz1xE4UbpsL1qz84UY3FZHGVPWE8nKD2RnBkqeZqS+gsEYsO/vXjoKibqddvZt"
            + "aRtw0ntNjP8Y0khX4OogcvRHVq8/QtMu/rRiPXhS4gBQ0MB0TzB/yiyuT1Lw9cMg2dmdE4eeUmOO"
            + "w/EQBUpT2apSv4J27fCks5des7VuZyyTlyoJgRzEjSZ29Vda8sSHkHpliVyTMyIqm8we+540kXh5"
            + "fk9PERTOcSxZE8TK5pnw082vpS3t/X0mL8AKA23IFb3utFhoL5S0Js/7Z/urg3omNK2u544wOaPF"
            + "/LyLsUmUYzz2Xm1zu7wcnx47jv76cMLy8HY/qF8Y4Xs4ndX9H2HjdeXnMY6RxsOoJV6PN7Bc5bZX"
            + "2mN/0MdU"
            ;

    /**
     * Base64Utils turns the string into DER bytes, which must be an X.509 SubjectPublicKeyInfo.
     * Malformed input surfaces as an exception from the key factory.
     */
    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        byte[] buffer = Base64Utils.decode(publicKey);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(buffer));
    }

    /**
     * Works like loadPublicKey but expects PKCS#8 bytes; a key in any other encoding throws
     * InvalidKeySpecException.
     */
    public static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        byte[] buffer = Base64Utils.decode(privateKey);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(buffer));
    }

    /**
     * Creates a new Cipher on each call, so nothing is kept between calls. doFinal handles exactly
     * one block: PKCS#1 padding takes 11 of a 128-byte key's bytes, and longer input throws
     * instead of being split. The padding is random, so the same input encrypts differently each
     * time.
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * Input must be one whole ciphertext block from encryptData. With a wrong key or damaged
     * bytes, the padding check usually fails and doFinal throws.
     */
    public static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(encryptedData);
    }
}
