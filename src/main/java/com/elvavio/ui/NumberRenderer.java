/*
 * Draws a non-negative integer with one digit image per digit, each spaced by the width of the
 * zero image. It either runs left to right from start_x or grows leftward from start_x.
 */
package com.elvavio.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public final class NumberRenderer
{
    private TextureRegion[] digitRegions;
    // 0: draw from start_x to the right; otherwise end at start_x and draw to the left
    public int rightAligned;

    public NumberRenderer(TextureRegion[] numbers)
    {
        rightAligned = 1;
        digitRegions = numbers;
    }

    public final void drawNumber(Batch batch, int number, int start_x, int start_y)
    {
        // Digits are collected ones digit first, so 307 gives [7, 0, 3]. Zero gets a single 0, and
        // a negative number gives no digits and draws nothing.
        List<Integer> digits = new ArrayList<Integer>();
        if (number != 0)
        {
            for (int rest = number; rest > 0; rest /= 10)
            {
                digits.add(rest % 10);
            }

        }
        else
        {
            digits.add(0);
        }

        if (rightAligned == 0)
        {
            int j = 0;
            for (int i = digits.size() - 1; i >= 0; i--)
            {
                batch.draw(digitRegions[digits.get(i)], start_x + j * digitRegions[0].getRegionWidth(), start_y);
                j++;
            }

        }
        else
        {
            // The ones digit lands at start_x and each higher digit one width further left, so for
            // 307 the 3 sits at start_x - 2w.
            int k = 0;
            for (int l = 0; l < digits.size(); l++)
            {
                batch.draw(digitRegions[digits.get(l)], start_x - k
                        * digitRegions[0].getRegionWidth(), start_y);
                k++;
            }
        }

    }
}
