/*
 * ARGB color constants built with Color.rgb, which sets full opacity, so primaryColor is
 * 0xFF0377BD; textGray and darkGray hold the same value.
 */
package com.norvania.dianjinweb.appcache;

import android.graphics.Color;

public final class ThemeColors {

    public static final int primaryColor = Color.rgb(3, 119, 189);
    public static final int lightBackground = Color.rgb(225, 242, 245);
    public static final int blueColor = Color.rgb(9, 150, 233);
    public static final int lightGray = Color.rgb(242, 242, 242);
    public static final int darkGray = Color.rgb(114, 114, 114);
    public static final int mediumGray = Color.rgb(153, 153, 153);
    public static final int textGray = Color.rgb(114, 114, 114);
    public static final int yellowColor = Color.rgb(253, 196, 16);
    public static final int tealColor = Color.rgb(0, 152, 186);
    public static final int borderColor = Color.rgb(213, 213, 213);
    public static final int dividerColor = Color.rgb(229, 229, 229);
    public static final int pageBackground = Color.parseColor("#F5F5F5");
    public static final int iconGray = Color.rgb(123, 123, 123);

    /**
     * These three start at the defaults and, unlike the constants above, are not final, so any
     * code can reassign them at run time.
     */
    public static int currentPrimary = primaryColor;
    public static int currentBackground = lightBackground;
    public static int currentAccent = blueColor;
}
