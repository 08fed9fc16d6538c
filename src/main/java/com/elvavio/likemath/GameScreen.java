/*
 * Plays the arithmetic game. Each level shows an equation from MathProblem, and the player taps
 * the left button if it is right or the right button if it is wrong while a time bar shrinks. The
 * static state is 0 while playing and 2 after game over, and only state 0 advances the timer.
 * nextLevel makes the next equation and saves the level as the encoded best whenever it beats it.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.Gdx;
import com.elvavio.ui.Config;
import com.elvavio.ui.GamePrefs;
import com.elvavio.ui.GameStage;
import com.elvavio.ui.GameTextures;
import com.elvavio.ui.NumberRenderer;
import com.elvavio.ui.SpriteButton;

public final class GameScreen extends GameStage {
    /**
     * Static, so every GameScreen shares it; restart sets it back to 0.
     */
    public static int state = 0;

    public int level = 1;
    /**
     * Pixels of the 480-wide time bar already used up; reaching 480 ends the game.
     */
    public int barProgress = 0;
    /**
     * Seconds since the current level began, reset by nextLevel.
     */
    public float elapsedTime = 0;

    public NumberRenderer firstDigits = new NumberRenderer(
            GameTextures.animationFrames);
    public NumberRenderer secondDigits = new NumberRenderer(
            GameTextures.animationFrames);
    public NumberRenderer levelDigits;
    public SpriteButton leftButton;
    public SpriteButton rightButton;
    public ConfirmDialog confirmDialog;

    public GameScreen() {
        secondDigits.rightAligned = 0;
        levelDigits = new NumberRenderer(
                GameTextures.progressFrames);
        levelDigits.rightAligned = 0;
        leftButton = new SpriteButton(40, 100,
                GameTextures.panel1,
                GameTextures.panel2);
        // The left button means "correct" and the right button means "wrong".
        leftButton.addListener(new CorrectClickListener(this));
        rightButton = new SpriteButton(273, 100,
                GameTextures.panel3,
                GameTextures.panel4);
        rightButton.addListener(new WrongClickListener(this));

        addActor(leftButton);
        addActor(rightButton);
        confirmDialog = new ConfirmDialog(this);
    }

    public void restart() {
        // Level 0 followed by nextLevel gives level 1, so each run starts at level 1 with a fresh
        // equation and timer.
        level = 0;
        state = 0;
        nextLevel();
        LikeMathGame.getAdPlatform().onGameStart();
    }

    @Override
    public void onBack() {
    }

    public void showGameOver() {
        // State 2 stops the timer in draw, so the bar freezes while the dialog is open.
        state = 2;
        confirmDialog.setDialogVisible(true);
    }

    public void nextLevel() {
        barProgress = 0;
        elapsedTime = 0;
        // Pre-increment, so the generated difficulty matches the new level.
        MathProblem.generate(++level);

        int best = Config.decode(GamePrefs
                .getString("BEST", Config.defaultBest));
        // The saved best rises with each level reached, not only at game over; e.g. reaching level
        // 8 with a best of 7 stores 8.
        if (level > best)
            GamePrefs.putString("BEST",
                    Config.encode(level));
    }

    public void draw() {
        super.draw();
        getSpriteBatch().begin();

        boolean timeUp = false;
        if (state == 0) {
            // The accumulated time, not the frame time, is added each frame, so the bar speeds up
            // during a level. Nothing is added for the first 0.125 s, and at a steady 60 frames
            // per second 480 is reached after about 89 frames, near 1.5 s.
            elapsedTime += Gdx.graphics.getDeltaTime();
            barProgress += (int) (elapsedTime * 8.0f);
            if (barProgress >= 480) {
                showGameOver();
                timeUp = true;
            }
        }
        // the problem is not drawn on the frame in which the time runs out
        if (!timeUp) {
            getSpriteBatch().draw(GameTextures.background, 0, 0);

            firstDigits.drawNumber(getSpriteBatch(), MathProblem.operands[0], 140,
                    600);
            // Frame 10 is drawn for operator 1, which MathProblem uses for addition, and frame 11
            // for subtraction.
            if (MathProblem.operator == 1)
                getSpriteBatch().draw(
                        GameTextures.animationFrames[10], 220,
                        600);
            else
                getSpriteBatch().draw(
                        GameTextures.animationFrames[11], 220,
                        600);
            // The second operand and the shown result both use secondDigits.
            secondDigits
                    .drawNumber(getSpriteBatch(), MathProblem.operands[1], 300, 600);

            getSpriteBatch().draw(
                    GameTextures.animationFrames[12], 150, 460);
            secondDigits
                    .drawNumber(getSpriteBatch(), MathProblem.operands[2], 220, 460);

            // The strip narrows as barProgress grows; e.g. barProgress 120 draws a strip 360
            // pixels wide.
            getSpriteBatch().draw(
                    GameTextures.createRegion("math", 337, 24,
                            480 - barProgress, 36), 0, 364);
            getSpriteBatch().draw(
                    GameTextures.getButtonRegion("level"), 10,
                    760);
            levelDigits.drawNumber(getSpriteBatch(), level, 90, 763);
        }

        if (confirmDialog.visible) {
            // confirmDialog.owner is this screen, so the dialog art goes into the same batch
            // before the actors are drawn on top of it.
            confirmDialog.owner
                    .getSpriteBatch()
                    .draw(GameTextures.background1,
                    (viewportWidth - GameTextures.background1
                            .getRegionWidth()) / 2.0f, 300);
            confirmDialog.owner
                    .getSpriteBatch()
                    .draw(GameTextures
                    .getButtonRegion("jixu"),
                    120, 420);
        }
        // The actors, including the answer buttons and the dialog's buttons, are drawn inside the
        // same begin/end pair.
        getRoot().draw(getSpriteBatch(), 1.0f);
        getSpriteBatch().end();
    }
}
