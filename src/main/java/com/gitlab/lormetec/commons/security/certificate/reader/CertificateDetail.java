/*
 * Turns raw certificate bytes into an X.509 certificate and copies out a few readable facts:
 * subject common name and organization, issuer common name, hex serial number and the validity
 * window. All parsing happens once in the constructor, which throws CertificateReaderException if
 * the bytes do not load or a distinguished name cannot be parsed. Lombok @Data then exposes the
 * fields, with the certificate itself read-only.
 */
package com.gitlab.lormetec.commons.security.certificate.reader;

import com.gitlab.lormetec.commons.security.keystore.CertificateType;
import com.gitlab.lormetec.commons.security.util.CertificateUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.stream.Stream;

import javax.naming.ldap.LdapName;
import javax.security.auth.x500.X500Principal;

import lombok.Data;

@Data
public class CertificateDetail {

    private String commonName;

    private String orgName;

    private String issuer;

    private String serialNumber;

    private Date validFrom;

    private Date validUntil;

    private final X509Certificate certificate;

    public CertificateDetail(byte[] certificate) throws CertificateReaderException {

        ByteArrayInputStream bais = new ByteArrayInputStream(certificate);
        String type = CertificateType.X509.getType();

        try {
            this.certificate = (X509Certificate) CertificateUtils.loadCertificate(bais, type);

        } catch (CertificateException e) {
            throw new CertificateReaderException("Failed to load Certificate with type [{0}]", new Object[] {type}, e);
        }

        // Subject
        X500Principal subject = this.certificate.getSubjectX500Principal();

        LdapName subjectName;
        try {
            // getName() yields the RFC 2253 string form, which LdapName parses into RDNs so single
            // attributes can be looked up by type.
            subjectName = new LdapName(subject.getName());
        } catch (Exception e) {
            throw new CertificateReaderException("Failed to read X500Principal from Certificate", e);
        }

        this.commonName = this.getFirstAttribute(subjectName, "CN");
        this.orgName = this.getFirstAttribute(subjectName, "O");

        // Issuer
        X500Principal issuerPrincipal = this.certificate.getIssuerX500Principal();

        LdapName issuerName;
        try {
            issuerName = new LdapName(issuerPrincipal.getName());
        } catch (Exception e) {
            throw new CertificateReaderException("Failed to read X500Principal from Certificate", e);
        }

        // Only the issuer's CN is kept; an issuer without a CN leaves this field null.
        this.issuer = this.getFirstAttribute(issuerName, "CN");

        // Serial Number
        this.serialNumber = this.certificate.getSerialNumber().toString(16);

        // Valid Date
        this.validFrom = this.certificate.getNotBefore();
        // Both dates are copied as they are; nothing here checks whether the current time falls
        // between them.
        this.validUntil = this.certificate.getNotAfter();

    }

    // The attribute should be the acronym of such info by OID
    private String getFirstAttribute(LdapName ldapName, String attribute) {

        // Returns null when no RDN has the given type, so a certificate without an O or CN gives
        // null fields instead of failing.
        return this.getAttributeStream(ldapName, attribute)
                .findFirst()
                .orElse(null);

    }

    private Stream<String> getAttributeStream(LdapName ldapName, String attribute) {

        // Matching ignores case, so "cn" and "CN" are treated alike; LdapName lists RDNs starting
        // from the rightmost one in the string form, so when a type repeats, the first match is
        // the rightmost.
        return ldapName.getRdns()
                .stream()
                .filter(
                        rdn -> rdn.getType()
                                .equalsIgnoreCase(attribute)
                )
                .map(
                        rdn -> rdn.getValue()
                                .toString()
                );

    }

}
