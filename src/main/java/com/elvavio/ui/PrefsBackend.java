package com.elvavio.ui;

/**
 * Stores preferences in place of the libGDX store.
 */
public interface PrefsBackend
{

    public abstract int getInt(String s);

    public abstract void flush();

    public abstract void putString(String s, String s1);

    public abstract String getString(String s, String s1);

    public abstract void clear();
}
