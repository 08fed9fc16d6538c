/*
 * The Texture type, built from TextureData, that GameTextures registers its own asset loader for.
 */
package com.elvavio.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class TextureAsset extends Texture
{

    public TextureAsset(TextureData textureData)
    {
        super(textureData);
    }
}
