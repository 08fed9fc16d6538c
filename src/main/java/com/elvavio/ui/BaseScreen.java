package com.elvavio.ui;

/**
 * Base of the screen controllers; render is called once the active screen has drawn.
 */
public class BaseScreen
{
    /**
     * Nothing is shared between the screens to draw after them.
     */
    public void render(float delta)
    {
    }
}
