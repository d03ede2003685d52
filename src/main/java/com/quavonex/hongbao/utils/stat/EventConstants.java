package com.quavonex.hongbao.utils.stat;

/**
 * Event names and property keys of the app's statistics.
 */
public class EventConstants {

    public static final String APP_STATE = "app_state";
    public static final String LAUNCH_EVENT = "launch_event";
    public static final String LAUNCH_STEP = "launch_step";
    public static final String EVENT_INIT = "init_event";
    public static final String KEY_STEP = "step";
    public static final String KEY_VALUE = "value";
    public static final String EVENT_ALI_LOGIN = "ali_login";
    public static final String EVENT_WX_LOGIN = "wx_login";
    public static final String FIRST_LOAD_VIDEO = "first_load_video";
    public static final String FIRST_PLAY_VIDEO = "first_play_video";
    public static final String SPLASH_AD = "splash_ad";
    public static final String PROGRESS_EVENT = "progress_event";
    public static final String PROGRESS_KEY = "progress";
    public static final String CLIENT_READY_EVENT = "client_ready";
    public static final String SHUMENG_RESULT = "shumeng_result";
}
