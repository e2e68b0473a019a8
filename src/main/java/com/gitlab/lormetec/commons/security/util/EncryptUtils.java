/*
 * Static helpers that run a one-shot javax.crypto.Cipher encryption or decryption over a whole
 * byte array. Each call asks getCipher for a fresh Cipher, initialises it with the key and
 * optional parameters, then calls doFinal, so no cipher state is shared between calls. Every JCA
 * checked exception is rewrapped as EncryptionException with a formatted message naming the
 * algorithm.
 */
package com.gitlab.lormetec.commons.security.util;

import com.gitlab.lormetec.commons.security.EncryptionException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptUtils {

    private EncryptUtils() {
    }

    public static byte[] encrypt(Key key, byte[] rawBytes) throws EncryptionException {

        // Uses the key's own algorithm name as the transformation with no parameters; an AES key,
        // for example, gives "AES", which leaves mode and padding to the provider's defaults.
        return EncryptUtils.encrypt(
                key,
                key.getAlgorithm(),
                null,
                rawBytes
        );

    }

    public static byte[] encrypt(Key key, String encryptionAlgorithm, AlgorithmParameterSpec iv, byte[] rawBytes) throws EncryptionException {

        Cipher cipher = EncryptUtils.getCipher(encryptionAlgorithm);

        try {
            // init failures are split in two: a key that does not suit the transformation, or
            // rejected parameters; the second message prints iv through its toString, which can be
            // null.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

        } catch (InvalidKeyException e) {
            throw new EncryptionException("Encryption algorithm [{0}] not supported with the key algorithm [{1}]", new Object[] {encryptionAlgorithm, key.getAlgorithm()}, e);

        } catch (InvalidAlgorithmParameterException e) {
            throw new EncryptionException("Encryption algorithm [{0}] not supported with the algorithm parameters [{1}]", new Object[] {encryptionAlgorithm, iv}, e);

        }

        try {
            // With padding, output grows to the next full block: for AES with PKCS5 padding, 0
            // input bytes give 16 and 16 bytes give 32.
            return cipher.doFinal(rawBytes);

        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException("Failed to encrypt the content with algorithm [{0}]", new Object[] {encryptionAlgorithm}, e);

        }

    }

    public static byte[] decrypt(Key key, byte[] encryptedBytes) throws EncryptionException {

        // Mirrors the two-argument encrypt, so data produced that way can be decrypted here when
        // given the matching key.
        return EncryptUtils.decrypt(
                key,
                key.getAlgorithm(),
                null,
                encryptedBytes
        );

    }

    public static byte[] decrypt(Key key, String encryptionAlgorithm, AlgorithmParameterSpec iv, byte[] encryptedBytes) throws EncryptionException {

        Cipher cipher = EncryptUtils.getCipher(encryptionAlgorithm);

        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

        } catch (InvalidKeyException e) {
            throw new EncryptionException("Encryption algorithm [{0}] not supported with the key algorithm [{1}]", new Object[] {encryptionAlgorithm, key.getAlgorithm()}, e);

        } catch (InvalidAlgorithmParameterException e) {
            throw new EncryptionException("Encryption algorithm [{0}] not supported with the algorithm parameters [{1}]", new Object[] {encryptionAlgorithm, iv}, e);

        }

        try {
            // BadPaddingException here commonly means a wrong key or altered ciphertext; it is
            // reported like any other doFinal failure.
            return cipher.doFinal(encryptedBytes);

        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException("Failed to decrypt the content with algorithm [{0}]", new Object[] {encryptionAlgorithm}, e);

        }

    }

    protected static Cipher getCipher(String encryptionAlgorithm) throws EncryptionException {

        // Rejects null or empty names before the lookup; a whitespace-only name still reaches
        // Cipher.getInstance and fails there as unsupported.
        if (encryptionAlgorithm == null || encryptionAlgorithm.length() == 0) {
            throw new EncryptionException("Encryption algorithm cannot be blank");
        }

        try {
            return Cipher.getInstance(encryptionAlgorithm);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new EncryptionException("Encryption algorithm [{0}] is not supported", new Object[] {encryptionAlgorithm}, e);

        }

    }

}
