package com.norrivio.cabsdriver;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
