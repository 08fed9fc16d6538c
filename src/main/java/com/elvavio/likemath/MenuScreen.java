package com.elvavio.likemath;

/**
 * Menu screen showing the best score with start, settings and ranking buttons.
 */
public final class MenuScreen extends com.elvavio.ui.GameStage {

    public int score = 0;

    public com.elvavio.ui.NumberRenderer scoreDigits = new com.elvavio.ui.NumberRenderer(
            com.elvavio.ui.GameTextures.progressFrames);
    public com.elvavio.ui.SpriteButton rankButton;
    public com.elvavio.ui.SpriteButton leftButton;
    public com.elvavio.ui.SpriteButton rightButton;
    public ExitPanel dialog;

    public MenuScreen() {
        scoreDigits.rightAligned = 0;

        rankButton = new com.elvavio.ui.SpriteButton(390, 760,
                com.elvavio.ui.GameTextures.extraLabel1,
                com.elvavio.ui.GameTextures.extraLabel2, 120, 50);
        rankButton.addListener(new MenuRankListener(this));
        leftButton = new com.elvavio.ui.SpriteButton(40, 100,
                com.elvavio.ui.GameTextures.panel1,
                com.elvavio.ui.GameTextures.panel2);
        leftButton.addListener(new MenuStartListener(this));
        rightButton = new com.elvavio.ui.SpriteButton(273, 100,
                com.elvavio.ui.GameTextures.panel3,
                com.elvavio.ui.GameTextures.panel4);
        rightButton.addListener(new MenuPopupListener(this));
        addActor(leftButton);
        addActor(rightButton);
        addActor(rankButton);

        dialog = new ExitPanel(this);
    }

    /**
     * Reads the stored best for display and notifies the ad platform that the menu is shown.
     */
    public void refreshScore() {
        score = com.elvavio.ui.Config.decode(com.elvavio.ui.GamePrefs
                .getString("BEST", com.elvavio.ui.Config.defaultBest));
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
        getSpriteBatch().draw(com.elvavio.ui.GameTextures.background, 0, 0);
        getSpriteBatch()
                .draw(com.elvavio.ui.GameTextures
                .getButtonRegion("menu"),
                0, 320);

        // The panel is drawn before the score and actors so its buttons stay on top.
        if (dialog.shown) {
            dialog.stage
                    .getSpriteBatch()
                    .draw(com.elvavio.ui.GameTextures.background1,
                    (viewportWidth - com.elvavio.ui.GameTextures.background1
                            .getRegionWidth()) / 2.0f, 300);
            dialog.stage
                    .getSpriteBatch()
                    .draw(com.elvavio.ui.GameTextures
                    .getButtonRegion("quit"),
                    120, 420);
        }
        scoreDigits.drawNumber(getSpriteBatch(), score, 126, 763);
        getRoot().draw(getSpriteBatch(), 1.0f);
        getSpriteBatch().end();
    }
}
