/*
 * Enum naming certificate types by their JCA type string, with a static map for reverse lookup.
 */
package com.gitlab.lormetec.commons.security.keystore;

import java.util.HashMap;
import java.util.Map;

public enum CertificateType {

    X509("X.509");

    private static Map<String, CertificateType> typeMap;

    private String type;

    static {
        typeMap = new HashMap<String, CertificateType>();

        for (CertificateType t : CertificateType.values()) {
            typeMap.put(t.getType(), t);
        }
    }

    private CertificateType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Exact-match lookup in the map; returns null for unknown or differently cased strings such as
     * "x.509".
     */
    public CertificateType fromValue(String type) {
        return typeMap.get(type);
    }

}
