/*
 * Reads and writes named preferences through static methods, sending each call to a PrefsBackend
 * when one was given and to the libGDX Preferences store otherwise. Both targets sit in static
 * fields that only the constructor sets, so a GamePrefs must be built before any static call, and
 * a later instance replaces both.
 */
package com.elvavio.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GamePrefs
{
    private static Preferences preferences;
    private static PrefsBackend prefsBackend;

    public GamePrefs(String name, PrefsBackend backend)
    {
        preferences = Gdx.app.getPreferences(name);
        prefsBackend = backend;
    }

    public static int getInt(String name)
    {
        if (prefsBackend != null)
        {
            return prefsBackend.getInt(name);
        }
        else
        {
            // A key that is missing reads as 0 from the libGDX store.
            return preferences.getInteger(name, 0);
        }
    }

    public static void putString(String name, String value)
    {
        if (prefsBackend != null)
        {
            prefsBackend.putString(name, value);
        }
        else
        {
            preferences.putString(name, value);
        }
    }

    public static String getString(String name, String defValue)
    {
        if (prefsBackend != null)
        {
            return prefsBackend.getString(name, defValue);
        }
        else
        {
            return preferences.getString(name, defValue);
        }
    }
}
