/*
 * Asset-manager loader that decodes an image file into RGBA8888 texture data in loadAsync and
 * wraps that data in a TextureAsset in loadSync. The two calls hand the data over through one
 * field. For any file, loadAsync must therefore run before loadSync, and one load must finish
 * before the next begins.
 */
package com.elvavio.ui;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a sheet image into a TextureAsset: decoded off the GL thread, uploaded on it.
 */
class TextureLoader extends AsynchronousAssetLoader<TextureAsset, TextureLoaderParams>
{
    private TextureData data;

    TextureLoader(FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file,
            TextureLoaderParams parameter)
    {
        data = TextureData.Factory.loadFromFile(file, Pixmap.Format.RGBA8888, false);
        data.prepare();
    }

    @Override
    public TextureAsset loadSync(AssetManager manager, String fileName, FileHandle file,
            TextureLoaderParams parameter)
    {
        TextureAsset texture = new TextureAsset(data);
        // Clearing the field drops the reference, so the decoded data is not held after it has
        // been handed to the asset.
        data = null;
        return texture;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
            TextureLoaderParams parameter)
    {
        return null;
    }
}
