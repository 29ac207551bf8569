package com.lorrero.munip;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
