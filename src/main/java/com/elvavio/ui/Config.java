package com.elvavio.ui;

/**
 * Game switches and the stored text form of the best level.
 */
public final class Config
{
    /**
     * The best level is stored as the letters A-J for the digits of the level plus this offset,
     * so that the stored value is not a plain number.
     */
    private static final int OFFSET = 555019602;

    /**
     * The stored form of level 0, read when no best has been stored yet.
     */
    public static String defaultBest = encode(0);

    /**
     * Whether ads are shown; may be switched at run time.
     */
    public static boolean ads = true;

    public static boolean adsEnabled()
    {
        return ads;
    }

    /**
     * Maps each decimal digit of OFFSET + level to a letter, 0 to A through 9 to J; level 7 gives
     * 555019609, stored as FFFABJGAJ.
     */
    public static String encode(int level)
    {
        String digits = String.valueOf(OFFSET + level);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length(); i++)
        {
            text.append((char) ('A' + digits.charAt(i) - '0'));
        }
        return text.toString();
    }

    /**
     * Reverses encode; each character counts as its distance from A, so only A-J give digits 0-9.
     */
    public static int decode(String text)
    {
        int value = 0;
        for (int i = 0; i < text.length(); i++)
        {
            value = value * 10 + (text.charAt(i) - 'A');
        }
        return value - OFFSET;
    }
}
