package org.torriLin.Client.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
