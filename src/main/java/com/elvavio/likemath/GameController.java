/*
 * Owns the loading, menu and game screens and routes input, back presses and rendering to the one
 * chosen by screenId: 0 loading, 1 menu, 2 game. screenId stays -1 until initScreens runs, so
 * render draws no screen and handleBack does nothing before then.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.Gdx;
import com.elvavio.ui.BaseScreen;

public final class GameController extends BaseScreen {
    public LoadingScreen startScreen = null;
    public GameScreen gameScreen = null;
    public MenuScreen menuScreen = null;
    private int screenId = -1;

    public GameController() {
        startScreen = new LoadingScreen();
    }

    /**
     * Replaces every screen, including the one made in the constructor, which is disposed; screens
     * must exist before setScreen selects them.
     */
    public void initScreens() {
        gameScreen = new GameScreen();
        startScreen.loadingTexture.dispose();
        startScreen.dispose();
        startScreen = new LoadingScreen();
        menuScreen = new MenuScreen();
        screenId = 0;
    }

    public void setScreen(int id) {
        screenId = id;
        switch (screenId) {
        case 0:
            Gdx.input.setInputProcessor(startScreen);
            break;
        case 1:
            Gdx.input.setInputProcessor(menuScreen);
            // Each switch to the menu reloads the best score, and each switch to the game restarts
            // it from level 1.
            menuScreen.refreshScore();
            break;
        case 2:
            Gdx.input.setInputProcessor(gameScreen);
            gameScreen.restart();
            break;
        }
    }

    /**
     * Only the menu and game screens react to the back key.
     */
    public void handleBack() {
        switch (screenId) {
        case 1:
            menuScreen.onBack();
            break;
        case 2:
            gameScreen.onBack();
            break;
        }
    }

    /**
     * Ids outside 0 to 2 draw no screen, but the base render still runs.
     */
    public void render(float delta) {
        switch (screenId) {
        case 0:
            startScreen.drawLoading();
            break;
        case 1:
            menuScreen.draw();
            break;
        case 2:
            gameScreen.draw();
            break;
        }
        super.render(delta);
    }

}
