/*
 * Enum naming the JKS and PKCS12 keystore types by their java.security.KeyStore type string, with
 * a static map for reverse lookup.
 */
package com.gitlab.lormetec.commons.security.keystore;

import java.util.HashMap;
import java.util.Map;

public enum KeyStoreType {

    JKS("JKS"),
    PKCS12("PKCS12");

    private static Map<String, KeyStoreType> typeMap;

    private String type;

    static {
        typeMap = new HashMap<String, KeyStoreType>();

        for (KeyStoreType t : KeyStoreType.values()) {
            typeMap.put(t.getType(), t);
        }
    }

    private KeyStoreType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Exact-match lookup; returns null for an unknown or differently cased type such as "pkcs12".
     */
    public KeyStoreType fromValue(String type) {
        return typeMap.get(type);
    }

}
