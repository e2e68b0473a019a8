/*
 * Checks that fromValue on the CertificateType and KeyStoreType enums finds a constant by its
 * exact name string and returns null for unknown names.
 */
package com.gitlab.lormetec.commons.security.keystore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TypeNameTest {

    @Test
    void findsTypeByName() {

        assertEquals(CertificateType.X509, CertificateType.X509.fromValue("X.509"));
        // Matching is exact: the name without the dot is not found.
        assertNull(CertificateType.X509.fromValue("X509"));

        // fromValue is called on one constant but searches all constants, so
        // PKCS12.fromValue("JKS") returns JKS.
        assertEquals(KeyStoreType.JKS, KeyStoreType.PKCS12.fromValue("JKS"));
        assertEquals(KeyStoreType.PKCS12, KeyStoreType.JKS.fromValue("PKCS12"));
        assertNull(KeyStoreType.JKS.fromValue("JCEKS"));

    }

}
