/*
 * A scene2d actor that draws a button image and swaps to its pressed image while touched;
 * SpriteButtonClickListener writes the current image into this button's fields. A button built
 * from names looks its image up through GameTextures.getButtonRegion on every draw, so it follows
 * the current language. A button built from regions draws those regions directly. The hit area can
 * be widened beyond the image.
 */
package com.elvavio.ui;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class SpriteButton extends Actor
{

    protected TextureRegion normalRegion;
    protected TextureRegion pressedRegion;
    protected String normalText;
    protected String pressedText;
    protected String currentText;
    protected TextureRegion currentRegion;
    protected ClickListener clickListener;
    protected float extraWidth;
    protected float extraHeight;
    protected Sound clickSound;

    public SpriteButton(float xPos, float yPos, TextureRegion normal,
            TextureRegion pressed)
    {
        this(xPos, yPos, normal, pressed, 0.0F, 0.0F);
    }

    /**
     * The stored hit extent is the region size plus xFactor or yFactor. normal must not be null,
     * since its size is read here.
     */
    public SpriteButton(float xPos, float yPos, TextureRegion normal,
            TextureRegion pressed, float xFactor, float yFactor)
    {
        normalRegion = null;
        pressedRegion = null;
        normalText = "";
        pressedText = "";
        currentText = "";
        currentRegion = null;
        clickListener = null;
        extraWidth = 0.0F;
        extraHeight = 0.0F;
        clickSound = null;
        setX(xPos);
        setY(yPos);
        normalRegion = normal;
        pressedRegion = pressed;
        extraWidth = normalRegion.getRegionWidth() + xFactor;
        extraHeight = normalRegion.getRegionHeight() + yFactor;
        currentRegion = normalRegion;
        setWidth(normalRegion.getRegionWidth());
        setHeight(normalRegion.getRegionHeight());
        clickListener = new SpriteButtonClickListener(this, pressed, normal);
        addListener(clickListener);
    }

    /**
     * Both names must end with a suffix that getButtonRegion knows, since the delegated
     * constructor reads the normal region's size. The button sits at y = 350, with its hit area
     * widened by 80 and 60.
     */
    public SpriteButton(float xPos, String normal, String pressed)
    {
        this(xPos, 350.0F, GameTextures.getButtonRegion(normal),
                GameTextures.getButtonRegion(pressed), 80.0F, 60.0F);
        normalText = normal;
        pressedText = pressed;
        currentText = normalText;
        
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        // A non-empty text key wins over the stored region.
        if (!currentText.equals(""))
        {
            batch.draw(GameTextures.getButtonRegion(currentText), getX(), getY());
        }
        else if (currentRegion != null)
        {
            batch.draw(currentRegion, getX(), getY());
        }
    }

  
    @Override
    public final Actor hit(float x, float y, boolean touchable)
    {
        // Hidden or untouchable buttons take no touches; libGDX 1.11's Group.hit leaves those checks
        // to the actor.
        if (!isVisible() || touchable && getTouchable() != Touchable.enabled)
        {
            return null;
        }
        boolean flag = false;
        if (extraWidth > 0.0F || extraHeight > 0.0F)
        {
            // The box reaches (extent - size) beyond each edge. A 60 x 30 button with factors 80
            // and 60 takes touches for x between -80 and 140 and y between -60 and 90. With
            // factors of 0 it is just the image's own bounds.
            if (x > -(extraWidth - getWidth()) && x < extraWidth
                    && y > -(extraHeight - getHeight()) && y < extraHeight)
            {
                flag = true;
            }
        }
        else if (x > 0.0F && x < getWidth() && y > 0.0F && y < getHeight())
        {
            flag = true;
        }
        if (flag)
        {
            return this;
        }
        else
        {
            return null;
        }
    }

}
