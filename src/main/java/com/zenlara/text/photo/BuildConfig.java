package com.zenlara.text.photo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
