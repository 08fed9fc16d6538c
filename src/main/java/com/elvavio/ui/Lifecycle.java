package com.elvavio.ui;

/**
 * The ad platform's hooks: the menu is shown, a game starts; plus whether ads are enabled.
 */
public interface Lifecycle
{

    public void onMenuShow();

    public void onGameStart();

    public boolean adsEnabled();

}
