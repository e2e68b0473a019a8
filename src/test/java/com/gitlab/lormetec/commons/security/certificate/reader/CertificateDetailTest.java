/*
 * Tests that CertificateDetail parses a PEM certificate from raw bytes into its subject, issuer,
 * serial and validity fields, and that bytes which are not a certificate raise
 * CertificateReaderException with a formatted message.
 */
package com.gitlab.lormetec.commons.security.certificate.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.Date;

import org.junit.jupiter.api.Test;

class CertificateDetailTest {

    @Test
    void readsDetailsOfCertificate() throws Exception {

        // The resource is read through a URI and Path, so it must exist as a file; if
        // certificate.pem is missing, getResource returns null and toURI fails with
        // NullPointerException.
        byte[] bytes = Files.readAllBytes(Paths.get(CertificateDetailTest.class.getResource("/certificate.pem").toURI()));

        CertificateDetail detail = new CertificateDetail(bytes);

        assertEquals("Security Test", detail.getCommonName());
        assertEquals("Example Org", detail.getOrgName());
        assertEquals("Security Test", detail.getIssuer());
        // The serial number is compared as a lowercase hexadecimal string.
        assertEquals("5dcc35f3342789c1", detail.getSerialNumber());
        // Both bounds are parsed as UTC instants, so the checks do not depend on the default time
        // zone.
        assertEquals(Date.from(Instant.parse("2026-01-01T00:00:00Z")), detail.getValidFrom());
        assertEquals(Date.from(Instant.parse("2125-12-08T00:00:00Z")), detail.getValidUntil());

    }

    @Test
    void failsOnBytesThatAreNoCertificate() {

        CertificateReaderException e = assertThrows(CertificateReaderException.class,
                () -> new CertificateDetail("no certificate".getBytes(StandardCharsets.UTF_8)));

        // Only bytes were given, yet the message names X.509, so that is the type used by default.
        assertEquals("Failed to load Certificate with type [X.509]", e.getMessage());

    }

}
