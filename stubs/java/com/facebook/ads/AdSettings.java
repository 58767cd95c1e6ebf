/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. Facebook data processing options, kept. */
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }
}
