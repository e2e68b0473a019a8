/*
 * Checked exception whose message constructors run the text through java.text.MessageFormat,
 * filling {0}-style placeholders from optional params and optionally chaining a cause.
 */
package com.gitlab.lormetec.commons.security;

import java.text.MessageFormat;

/**
 * Exception of encryption
 */
public class EncryptionException extends Exception {

    private static final long serialVersionUID = 3748484886042920885L;

    public EncryptionException() {
        super();
    }

    public EncryptionException(String message) {
        this(message, null, null);
    }

    public EncryptionException(Throwable cause) {
        super(cause);
    }

    /**
     * Formatting happens even when params is null, so single quotes in any message are read as
     * pattern quoting.
     */
    public EncryptionException(String message, Object[] params, Throwable cause) {
        super(MessageFormat.format(message, params), cause);
    }

    public EncryptionException(String message, Object... params) {
        this(message, params, null);
    }

    public EncryptionException(String message, Throwable cause) {
        this(message, null, cause);
    }

}
