/*
 * Checked exception for certificate reading failures, whose message is built from a MessageFormat
 * pattern and optional parameters and which keeps the underlying cause.
 */
package com.gitlab.lormetec.commons.security.certificate.reader;

import java.text.MessageFormat;

/**
 * Exception of certificate reading
 */
public class CertificateReaderException extends Exception {

    private static final long serialVersionUID = -4702617735094851722L;

    /**
     * The message is always parsed as a MessageFormat pattern, so single quotes in it are consumed
     * and placeholders are filled from params.
     */
    public CertificateReaderException(String message, Object[] params, Throwable cause) {
        super(MessageFormat.format(message, params), cause);
    }

    public CertificateReaderException(String message, Throwable cause) {
        this(message, null, cause);
    }

}
