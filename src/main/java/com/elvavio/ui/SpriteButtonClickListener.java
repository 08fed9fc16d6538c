/*
 * Switches a SpriteButton between its pressed and normal looks by writing the button's current
 * region and text on touch down and touch up. It then lets ClickListener do its own press tracking
 * and click handling.
 */
package com.elvavio.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SpriteButtonClickListener extends ClickListener
{

    final SpriteButton spriteButton;
    private final TextureRegion pressedRegion;
    private final TextureRegion normalRegion;

    SpriteButtonClickListener(SpriteButton spritebutton,
            TextureRegion pressed, TextureRegion normal)
    {
        super();
        spriteButton = spritebutton;
        pressedRegion = pressed;
        normalRegion = normal;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y,
            int pointer, int button)
    {
        // With no pressed region, the button keeps its normal look while held.
        if (pressedRegion != null)
        {
            spriteButton.currentRegion = pressedRegion;
            spriteButton.currentText = spriteButton.pressedText;
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
            int button)
    {
        // Restores the normal look on every release, even when touch down changed nothing.
        spriteButton.currentRegion = normalRegion;
        spriteButton.currentText = spriteButton.normalText;
        super.touchUp(event, x, y, pointer, button);
    }
}
