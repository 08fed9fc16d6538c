/*
 * Main menu showing the saved best score, a start button that switches to the game, a right button
 * that opens a pop-up ad or the exit panel, and a rank button. refreshScore, called when the menu
 * is selected, reloads the best from the preferences and notifies the ad platform. draw renders
 * the background, the menu art, the exit panel art while it is shown, the score and then the
 * actors.
 */
package com.elvavio.likemath;

import com.elvavio.ui.Config;
import com.elvavio.ui.GamePrefs;
import com.elvavio.ui.GameStage;
import com.elvavio.ui.GameTextures;
import com.elvavio.ui.NumberRenderer;
import com.elvavio.ui.SpriteButton;

public final class MenuScreen extends GameStage {

    /**
     * Decoded best level, cached until the next refreshScore.
     */
    public int score = 0;

    public NumberRenderer scoreDigits = new NumberRenderer(
            GameTextures.progressFrames);
    public SpriteButton rankButton;
    public SpriteButton leftButton;
    public SpriteButton rightButton;
    public ExitPanel dialog;

    public MenuScreen() {
        scoreDigits.rightAligned = 0;

        rankButton = new SpriteButton(390, 760,
                GameTextures.extraLabel1,
                GameTextures.extraLabel2, 120, 50);
        rankButton.addListener(new MenuRankListener(this));
        leftButton = new SpriteButton(40, 100,
                GameTextures.panel1,
                GameTextures.panel2);
        leftButton.addListener(new MenuStartListener(this));
        rightButton = new SpriteButton(273, 100,
                GameTextures.panel3,
                GameTextures.panel4);
        rightButton.addListener(new MenuPopupListener(this));
        addActor(leftButton);
        addActor(rightButton);
        addActor(rankButton);

        // The ExitPanel gets this screen, and draw reaches the panel's batch through dialog.stage.
        dialog = new ExitPanel(this);
    }

    public void refreshScore() {
        score = Config.decode(GamePrefs
                .getString("BEST", Config.defaultBest));
        LikeMathGame.getAdPlatform().onMenuShow();
    }

    /**
     * Each back press flips the exit panel, so a first press opens it and a second closes it.
     */
    @Override
    public void onBack() {
        if (dialog.shown)
            dialog.setShown(false);
        else
            dialog.setShown(true);
    }

    public void draw() {
        super.draw();
        getSpriteBatch().begin();
        getSpriteBatch().draw(GameTextures.background, 0, 0);
        getSpriteBatch()
                .draw(GameTextures
                .getButtonRegion("menu"),
                0, 320);

        // The panel art is drawn before getRoot, so the panel's buttons appear above it.
        if (dialog.shown) {
            dialog.stage
                    .getSpriteBatch()
                    .draw(GameTextures.background1,
                    (viewportWidth - GameTextures.background1
                            .getRegionWidth()) / 2.0f, 300);
            dialog.stage
                    .getSpriteBatch()
                    .draw(GameTextures
                    .getButtonRegion("quit"),
                    120, 420);
        }
        // Drawn every frame from the cached score, so a new best appears only after refreshScore.
        scoreDigits.drawNumber(getSpriteBatch(), score, 126, 763);
        getRoot().draw(getSpriteBatch(), 1.0f);
        getSpriteBatch().end();
    }
}
