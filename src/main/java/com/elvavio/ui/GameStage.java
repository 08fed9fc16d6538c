package com.elvavio.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameStage extends Stage
{
    /**
     * Static, so the size given to the last constructor is the one shared by every stage.
     */
    public static float viewportWidth = 480.0f;
    public static float viewportHeight = 800.0f;

    public GameStage()
    {
        this(viewportWidth, viewportHeight);
    }

    private GameStage(float width, float height)
    {
        // Stretch scaling fits the 480x800 view to any screen without keeping its shape.
        super(new ScalingViewport(Scaling.stretch, width, height,
                new OrthographicCamera()));
        GameStage.viewportWidth = width;
        GameStage.viewportHeight = height;
    }

    /**
     * Called when the back key is pressed while this screen is shown.
     */
    public void onBack()
    {
    }

    /**
     * The stage's batch under the name the screens use (libGDX 1.11 calls it getBatch).
     */
    public Batch getSpriteBatch()
    {
        return getBatch();
    }

    /**
     * Only sets the camera and projection; the actors themselves are not drawn here.
     */
    @Override
    public void draw()
    {
        getCamera().update();
        if (getRoot().isVisible())
        {
            getSpriteBatch().setProjectionMatrix(getCamera().combined);
        }
    }
}
