/*
 * Loads three texture sheets through a libGDX AssetManager and cuts them into named regions and
 * frame arrays held in public static fields. Calls must follow an order. The constructor creates
 * the manager and registers the loader for TextureAsset. loadAssets queues the sheets, and update
 * must then be called until it returns true, with getProgress giving the fraction done. Only then
 * can initRegions cut the regions. getButtonRegion then picks between the Chinese and English
 * button images by the current game language.
 */
package com.elvavio.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvavio.likemath.LikeMathGame;

public final class GameTextures
{

    /**
     * Null until the constructor runs, so every static method below needs an instance built first.
     */
    private static AssetManager assets;
    public static TextureRegion[] animationFrames;
    public static TextureRegion[] progressFrames;
    public static TextureRegion background;
    public static TextureRegion background1;
    public static TextureRegion animationSheet;
    public static TextureRegion background2;
    public static TextureRegion panel1;
    public static TextureRegion panel2;
    public static TextureRegion panel3;
    public static TextureRegion panel4;
    public static TextureRegion numberSheet;
    public static TextureRegion progressBar;

    public static TextureRegion yesZh1;
    public static TextureRegion yesZh2;
    public static TextureRegion quitZh;
    public static TextureRegion noEn2;
    public static TextureRegion noEn1;
    public static TextureRegion yesEn2;
    public static TextureRegion yesEn1;
    public static TextureRegion quitEn;
    public static TextureRegion menuZh;
    public static TextureRegion continueZh;
    public static TextureRegion continueEn;
    public static TextureRegion noZh2;
    public static TextureRegion levelEn;
    public static TextureRegion menuEn;
    public static TextureRegion levelZh;
    public static TextureRegion noZh1;
    
    public static TextureRegion smallLabel1;
    public static TextureRegion smallLabel2;
    
    public static TextureRegion extraLabel1;
    public static TextureRegion extraLabel2;

    static
    {
        assets = null;
    }

    public GameTextures()
    {
        assets = new AssetManager();
        assets.setLoader(TextureAsset.class,
                new TextureLoader(new InternalFileHandleResolver()));
    }

    /**
     * Matches the end of str against fixed suffixes, tried in order, and picks the Chinese region
     * when the language is "ZHS" and the English one otherwise. For example, "btn_yes2" gives
     * yesZh2 under ZHS and yesEn2 otherwise. A name with none of the suffixes returns null, and
     * all regions are null until initRegions has run.
     */
    public static TextureRegion getButtonRegion(String str)
    {
        if (LikeMathGame.getLanguage().equals("ZHS"))
        {
            if (str.endsWith("menu"))
            {
                return menuZh;
            }
            if (str.endsWith("yes1"))
            {
                return yesZh1;
            }
            if (str.endsWith("yes2"))
            {
                return yesZh2;
            }
            if (str.endsWith("no1"))
            {
                return noZh1;
            }
            if (str.endsWith("no2"))
            {
                return noZh2;
            }
            if (str.endsWith("quit"))
            {
                return quitZh;
            }
            if (str.endsWith("level"))
            {
                return levelZh;
            }
            if (str.endsWith("jixu"))
            {
                return continueZh;
            }
        }
        else
        {
            if (str.endsWith("menu"))
                return menuEn;
            if (str.endsWith("yes1"))
                return yesEn1;
            if (str.endsWith("yes2"))
                return yesEn2;
            if (str.endsWith("no1"))
                return noEn1;
            if (str.endsWith("no2"))
                return noEn2;
            if (str.endsWith("quit"))
                return quitEn;
            if (str.endsWith("level"))
                return levelEn;
            if (str.endsWith("jixu"))
                return continueEn;
        }
        return null;
    }

    /**
     * Coordinates are pixels inside the named sheet. assets.get throws if that sheet has not
     * finished loading, so this works only after update has returned true.
     */
    public static TextureRegion createRegion(String sheet, int x, int y, int width,
            int height)
    {
        return new TextureRegion(assets.get(sheet,
                TextureAsset.class), x, y, width, height);
    }

    /**
     * Loads a step of the queued assets and returns true once all of them are loaded.
     */
    public static boolean update()
    {
        return assets.update();
    }
    
    public static float getProgress() {
    	return assets.getProgress();
    }

    public static void loadAssets()
    {
        // The names given here are the keys createRegion later looks the sheets up by.
        loadSheet("math");
        loadSheet("math2");
        loadSheet("math3");
    }

    private static void loadSheet(String sheet)
    {
        assets.load(sheet, TextureAsset.class, new TextureLoaderParams());
    }

    public static void initRegions()
    {
        // Each English button region has a Chinese twin of the same size at another offset, so
        // switching language keeps a button's size.
        background = createRegion("math", 1, 223, 480, 800);
        background1 = createRegion("math", 1, 29, 334, 192);
        progressBar = createRegion("math", 1, 5, 191, 22);
        background2 = createRegion("math", 483, 223, 480, 800);
        panel1 = createRegion("math", 337, 62, 167, 159);
        numberSheet = createRegion("math", 337, 24, 480, 36);
        panel2 = createRegion("math", 506, 62, 167, 159);
        panel3 = createRegion("math", 675, 62, 167, 159);
        panel4 = createRegion("math", 844, 62, 167, 159);
        levelEn = createRegion("math", 819, 30, 90, 30);
        smallLabel1 = createRegion("math", 819, 1, 100, 27);
        
        levelZh = createRegion("math", 911, 30, 90, 30);
        smallLabel2 = createRegion("math", 921, 1, 100, 27);
        
        continueEn = createRegion("math2", 1, 611, 300, 30);
        continueZh = createRegion("math2", 303, 611, 300, 30);
        noEn1 = createRegion("math2", 605, 611, 60, 30);
        noEn2 = createRegion("math2", 667, 611, 60, 30);
        noZh1 = createRegion("math2", 729, 611, 60, 30);
        noZh2 = createRegion("math2", 791, 611, 60, 30);
        yesEn1 = createRegion("math2", 853, 611, 60, 30);
        yesEn2 = createRegion("math2", 915, 611, 60, 30);
        quitEn = createRegion("math2", 1, 579, 300, 30);
        quitZh = createRegion("math2", 303, 579, 300, 30);
        yesZh1 = createRegion("math2", 605, 579, 60, 30);
        yesZh2 = createRegion("math2", 667, 579, 60, 30);
        animationSheet = createRegion("math2", 1, 487, 780, 90);
        menuEn = createRegion("math2", 1, 1, 480, 484);
        menuZh = createRegion("math2", 483, 1, 480, 484);
        extraLabel1 = createRegion("math3", 1, 1, 100, 27);
        extraLabel2 = createRegion("math3", 103, 1, 100, 27);
        



        // The 780-pixel-wide strip is split into 13 frames of 780 / 13 = 60 pixels. Frame i starts
        // at x = 60 * i and uses the strip's full 90-pixel height.
        animationFrames = new TextureRegion[13];
        for (int i = 0; i < 13; i++)
        {
            animationFrames[i] = new TextureRegion(animationSheet,
                    (animationSheet.getRegionWidth() / 13) * i, 0,
                    (animationSheet.getRegionWidth() / 13),
                    animationSheet.getRegionHeight());
        }

        // Integer division makes each frame 191 / 13 = 14 pixels wide, so the 13 frames cover x 0
        // to 181 of the 22-pixel-high bar.
        progressFrames = new TextureRegion[13];
        for (int i = 0; i < 13; i++)
        {
            progressFrames[i] = new TextureRegion(progressBar,
                    (progressBar.getRegionWidth() / 13) * i, 0,
                    (progressBar.getRegionWidth() / 13),
                    progressBar.getRegionHeight());
        }
    }
}
