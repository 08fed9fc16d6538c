package com.elvavio.ui;

/**
 * Pause and resume hooks, plus whether the object is currently active.
 */
public interface Lifecycle
{

    public void pause();

    public void resume();

    public boolean isActive();

}
