package com.torvenor.utility;

/**
 * The flags are mutable statics. IS_LIVE starts true and the other booleans start false until
 * something sets them.
 */
public class MyBuildConfig {
    public static boolean isDebug;
    /**
     * The server: service.php, the api/ REST and token services and the app's web pages all sit
     * under it. Read once, from the system property torvenor.server when it is set (the start
     * command and the tests set it to the local stand-in, e.g. http://127.0.0.1:8080/).
     */
    public static final String BASE_URL = withSlash(System.getProperty("torvenor.server", "https://api.app-host.example/"));
    /**
     * Ends with "?" so that a query string such as "op=..." can be appended directly.
     */
    public static final String URL_PDF = BASE_URL + "service.php?";
    public static boolean IS_BETA;
    public static boolean IS_LOCAL;
    public static boolean IS_LIVE = true;
    public static boolean IS_DEVELOPENT;
    public static final String APP_URL = BASE_URL;
    public static final String LANG_URL = BASE_URL + "lang/";
    public static String MENU_ICON_URL = "https://app-images.s3.amazonaws.com/menu_icon/";
    public static String AWSBucketFolder = "";
    public static String SIGN_UP_URL = BASE_URL + "registration.php";

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
