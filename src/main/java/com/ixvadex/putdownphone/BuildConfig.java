package com.ixvadex.putdownphone;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ixvadex.putdownphone";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String FLAVOR = "flavorTencent";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "1.9";
    public static final boolean LOG_DEBUG = BuildConfig.DEBUG;
}
