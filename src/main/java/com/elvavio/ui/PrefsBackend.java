package com.elvavio.ui;

/**
 * Stores preferences in place of the libGDX store; also opens the host's rank screen and pop-up
 * ad.
 */
public interface PrefsBackend
{

    public abstract int getInt(String name);

    public abstract void openRank();

    public abstract void putString(String name, String value);

    public abstract String getString(String name, String defValue);

    public abstract void showPopupAd();
}
