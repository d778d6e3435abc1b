package com.lanrilia.teleprompter.global;

/**
 * App-wide settings and the state the works tab's child fragments share.
 */
public class AppConstant {
    public static final String APP_CODE = "teleprompter";
    /** Preference key of the ad switch that the startup screen stores. */
    public static final String adSwitch = "adSwitch";
    /** Address of the app's backend. */
    public static String BASE_URL = "http://localhost:8090/";
    /** Address of the text-recognition service. */
    public static String OCR_URL = "http://localhost:8091/ocr";

    public static String currectText = "";
    public static boolean isVertical = true;
    public static boolean saveState = false;
    public static boolean updateCancel = false;
    public static int whitch2switch = 1;
}
