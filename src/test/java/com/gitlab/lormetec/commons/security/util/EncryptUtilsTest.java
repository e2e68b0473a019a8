/*
 * Exercises EncryptUtils round trips and error reporting. Data encrypted with a key, with or
 * without an explicit transformation and parameters, must decrypt back to the same bytes. Each
 * failure path must surface as EncryptionException with a specific message. Keys are generated
 * fresh in every test, so only the constant plaintext is shared.
 */
package com.gitlab.lormetec.commons.security.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gitlab.lormetec.commons.security.EncryptionException;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

import org.junit.jupiter.api.Test;

class EncryptUtilsTest {

    private static final byte[] RAW = "secret content".getBytes(StandardCharsets.UTF_8);

    @Test
    void encryptsAndDecryptsWithKeyAlgorithm() throws Exception {

        Key aesKey = KeyGenerator.getInstance("AES").generateKey();
        // With only a key, the cipher algorithm comes from the key, so the same AES key serves
        // both directions.
        assertArrayEquals(RAW, EncryptUtils.decrypt(aesKey, EncryptUtils.encrypt(aesKey, RAW)));

        KeyPair rsaKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The public key encrypts and the private key decrypts; the 14-byte plaintext fits in one
        // RSA block.
        assertArrayEquals(RAW, EncryptUtils.decrypt(rsaKeys.getPrivate(), EncryptUtils.encrypt(rsaKeys.getPublic(), RAW)));

    }

    @Test
    void encryptsAndDecryptsWithTransformationAndParameters() throws Exception {

        Key key = KeyGenerator.getInstance("AES").generateKey();
        // CBC needs a 16-byte IV matching the AES block size, and the same IV must be passed to
        // decrypt.
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);

        byte[] encrypted = EncryptUtils.encrypt(key, "AES/CBC/PKCS5Padding", iv, RAW);

        assertArrayEquals(RAW, EncryptUtils.decrypt(key, "AES/CBC/PKCS5Padding", iv, encrypted));

    }

    @Test
    void reportsErrorsAsEncryptionException() throws Exception {

        Key key = KeyGenerator.getInstance("AES").generateKey();
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);

        // A blank transformation is rejected with its own message before any cipher lookup.
        assertEquals("Encryption algorithm cannot be blank",
                assertThrows(EncryptionException.class, () -> EncryptUtils.encrypt(key, "", null, RAW)).getMessage());
        assertEquals("Encryption algorithm [Unknown] is not supported",
                assertThrows(EncryptionException.class, () -> EncryptUtils.encrypt(key, "Unknown", null, RAW)).getMessage());
        // A known transformation used with a key of another algorithm reports both algorithm
        // names.
        assertEquals("Encryption algorithm [RSA] not supported with the key algorithm [AES]",
                assertThrows(EncryptionException.class, () -> EncryptUtils.encrypt(key, "RSA", null, RAW)).getMessage());
        // ECB takes no IV, so supplying one is reported as unsupported parameters, and the message
        // embeds the spec's toString.
        assertEquals("Encryption algorithm [AES/ECB/PKCS5Padding] not supported with the algorithm parameters [" + iv + "]",
                assertThrows(EncryptionException.class, () -> EncryptUtils.decrypt(key, "AES/ECB/PKCS5Padding", iv, RAW)).getMessage());
        // The 14 raw bytes are not a valid AES ciphertext length, and the key-only overload
        // reports the key's algorithm.
        assertEquals("Failed to decrypt the content with algorithm [AES]",
                assertThrows(EncryptionException.class, () -> EncryptUtils.decrypt(key, RAW)).getMessage());

    }

}
