package com.u.securekeys;

/**
 * Stand-in for the library that keeps keys in native code: it holds no key.
 */
public class SecureEnvironment {

    public static String getString(String key) {
        return "";
    }
}
