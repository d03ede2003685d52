package com.quavonex.hongbao.def;

/**
 * The app's static config, loaded from assets/AppConfig.json by QuavonexApplication.initConfig.
 * A key missing from the file leaves its field at the default here.
 */
public class AppConfigDef {

    public static String gameId;
    public static String wxAppId;
    public static String wxAppSecret;
    public static String forceConfigUrl;
    public static String hotUpdateUrl;
    public static String gameServerUrl;
    public static String peopleId;
    public static String ak;
    public static String sk;
    public static boolean isGroupPackages;
    public static String buglyid;
    public static String gameName;

    public static String passCheckGameUrlXM;
    public static String passCheckGameUrlHW;
    public static String passCheckGameUrlOPPO;
    public static String passCheckGameUrlVIVO;

    public static String gdtAppId;
    public static String csjAppId;
    public static String ksAppId;
    public static String shumeiid;
    public static String bingomobiId;
    public static String splashId;

    public static boolean debug = false;
    /** 1 forces a non-organic user, 2 an organic one; 0 keeps what device activation said. */
    public static int naturedebug = 0;
    /** When not empty, replaces the channel code (debug only). */
    public static String channeldebug = "";
}
