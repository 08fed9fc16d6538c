package com.elvavio.likemath;

import com.badlogic.gdx.Gdx;

/**
 * Game screen: a timer bar empties while the player judges whether the shown sum is right.
 */
public final class GameScreen extends com.elvavio.ui.GameStage {
    /**
     * 0 is playing and 2 is game over; the timer advances only in state 0.
     */
    public static int state = 0;

    public int level = 1;
    public int barProgress = 0;
    public float elapsedTime = 0;

    public com.elvavio.ui.NumberRenderer firstDigits = new com.elvavio.ui.NumberRenderer(
            com.elvavio.ui.GameTextures.animationFrames);
    public com.elvavio.ui.NumberRenderer secondDigits = new com.elvavio.ui.NumberRenderer(
            com.elvavio.ui.GameTextures.animationFrames);
    public com.elvavio.ui.NumberRenderer levelDigits;
    public com.elvavio.ui.SpriteButton leftButton;
    public com.elvavio.ui.SpriteButton rightButton;
    public ConfirmDialog confirmDialog;

    public GameScreen() {
        secondDigits.rightAligned = 0;
        levelDigits = new com.elvavio.ui.NumberRenderer(
                com.elvavio.ui.GameTextures.progressFrames);
        levelDigits.rightAligned = 0;
        leftButton = new com.elvavio.ui.SpriteButton(40, 100,
                com.elvavio.ui.GameTextures.panel1,
                com.elvavio.ui.GameTextures.panel2);
        leftButton.addListener(new CorrectClickListener(this));
        rightButton = new com.elvavio.ui.SpriteButton(273, 100,
                com.elvavio.ui.GameTextures.panel3,
                com.elvavio.ui.GameTextures.panel4);
        rightButton.addListener(new WrongClickListener(this));

        addActor(leftButton);
        addActor(rightButton);
        confirmDialog = new ConfirmDialog(this);
    }

    /**
     * Level starts at 0 so that nextLevel's pre-increment makes the first problem level 1.
     */
    public void restart() {
        level = 0;
        state = 0;
        nextLevel();
        LikeMathGame.getAdPlatform().onGameStart();
    }

    @Override
    public void onBack() {
    }

    public void showGameOver() {
        state = 2;
        confirmDialog.setDialogVisible(true);
    }

    /**
     * Each new level resets the timer and stores the level as the best if it is higher.
     */
    public void nextLevel() {
        barProgress = 0;
        elapsedTime = 0;
        MathProblem.generate(++level);

        // The default code here is a literal, not Config.defaultBest as in the menu.
        int best = com.elvavio.ui.Config.decode(com.elvavio.ui.GamePrefs
                .getString("BEST", "FFFABJGAC"));
        if (level > best)
            com.elvavio.ui.GamePrefs.putString("BEST",
                    com.elvavio.ui.Config.encode(level));
    }

    public void draw() {
        super.draw();
        getSpriteBatch().begin();

        boolean timeUp = false;
        if (state == 0) {
            elapsedTime += Gdx.graphics.getDeltaTime();
            // Added every frame, progress speeds up: at elapsed 1.0s each frame adds 8, so 480 is
            // reached within a few seconds.
            barProgress += (int) (elapsedTime * 8.0f);
            // 480 matches the bar's full width, drawn below as 480 - barProgress.
            if (barProgress >= 480) {
                showGameOver();
                timeUp = true;
            }
        }
        // the problem is not drawn on the frame in which the time runs out
        if (!timeUp) {
            getSpriteBatch().draw(com.elvavio.ui.GameTextures.background, 0, 0);

            firstDigits.drawNumber(getSpriteBatch(), MathProblem.operands[0], 140,
                    600);
            if (MathProblem.operator == 1)
                getSpriteBatch().draw(
                        com.elvavio.ui.GameTextures.animationFrames[10], 220,
                        600);
            else
                getSpriteBatch().draw(
                        com.elvavio.ui.GameTextures.animationFrames[11], 220,
                        600);
            secondDigits
                    .drawNumber(getSpriteBatch(), MathProblem.operands[1], 300, 600);

            // animationFrames 10, 11 and 12 are used as the operator and equals glyphs.
            getSpriteBatch().draw(
                    com.elvavio.ui.GameTextures.animationFrames[12], 150, 460);
            secondDigits
                    .drawNumber(getSpriteBatch(), MathProblem.operands[2], 220, 460);

            getSpriteBatch().draw(
                    com.elvavio.ui.GameTextures.createRegion("math", 337, 24,
                            480 - barProgress, 36), 0, 364);
            getSpriteBatch().draw(
                    com.elvavio.ui.GameTextures.getButtonRegion("level"), 10,
                    760);
            levelDigits.drawNumber(getSpriteBatch(), level, 90, 763);
        }

        // The dialog panel is drawn before the actors so its buttons appear on top.
        if (confirmDialog.visible) {
            confirmDialog.owner
                    .getSpriteBatch()
                    .draw(com.elvavio.ui.GameTextures.background1,
                    (viewportWidth - com.elvavio.ui.GameTextures.background1
                            .getRegionWidth()) / 2.0f, 300);
            confirmDialog.owner
                    .getSpriteBatch()
                    .draw(com.elvavio.ui.GameTextures
                    .getButtonRegion("jixu"),
                    120, 420);
        }
        getRoot().draw(getSpriteBatch(), 1.0f);
        getSpriteBatch().end();
    }
}
