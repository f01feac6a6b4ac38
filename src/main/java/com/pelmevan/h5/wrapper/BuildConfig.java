package com.pelmevan.h5.wrapper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.hthd.yxrjx";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yxrjx";
    public static final int VERSION_CODE = 10005;
    public static final String VERSION_NAME = "1.0.5";
}
