/*
 * Static helper that parses one certificate from a stream with the JDK CertificateFactory for the
 * given type; the private constructor prevents instantiation.
 */
package com.gitlab.lormetec.commons.security.util;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class CertificateUtils {

    private CertificateUtils() {
    }

    /**
     * Both an unknown type name and unparsable stream content surface as CertificateException.
     */
    public static Certificate loadCertificate(InputStream inputStream, String certificateType) throws CertificateException {

        return CertificateFactory.getInstance(certificateType)
                .generateCertificate(inputStream);

    }

}
