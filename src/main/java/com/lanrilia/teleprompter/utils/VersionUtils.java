package com.lanrilia.teleprompter.utils;

/**
 * Compares dotted version names number by number.
 */
public class VersionUtils {
    /**
     * 1 when version1 is higher, -1 when lower, 0 when equal; a missing part counts as 0, so
     * "1.10.0" is above "1.9.0" and "1.2" equals "1.2.0".
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int n1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int n2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }
}
