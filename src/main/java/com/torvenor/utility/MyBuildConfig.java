package com.torvenor.utility;

/**
 * The flags are mutable statics. IS_LIVE starts true and the other booleans start false until
 * something sets them.
 */
public class MyBuildConfig {
    public static boolean isDebug;
    public static final String BASE_URL = "https://api.app-host.example/";
    /**
     * Ends with "?" so that a query string such as "op=..." can be appended directly.
     */
    public static final String URL_PDF = "https://api.app-host.example/service.php?";
    public static boolean IS_BETA;
    public static boolean IS_LOCAL;
    public static boolean IS_LIVE = true;
    public static boolean IS_DEVELOPENT;
    public static final String APP_URL = "https://app-host.example/";
    public static final String LANG_URL = "https://app-host.example/lang/";
    public static String MENU_ICON_URL = "https://app-images.s3.amazonaws.com/menu_icon/";
    public static String AWSBucketFolder = "";
    public static String SIGN_UP_URL ="https://app-host.example/registration.php";
}
