package com.elvavio.ui;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Parameters of a sheet loaded by TextureLoader; the defaults are used.
 */
class TextureLoaderParams extends AssetLoaderParameters<TextureAsset>
{
}
