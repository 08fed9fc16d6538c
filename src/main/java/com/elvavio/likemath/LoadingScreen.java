/*
 * Draws a loading view: a texture read from the internal file load.png, with the stage's actors
 * drawn over it.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.elvavio.ui.GameStage;

public final class LoadingScreen extends GameStage {
	Texture loadingTexture = null;
	
	public LoadingScreen( ) {
		loadingTexture = new Texture( Gdx.files.internal( "load.png") );
	}
	
	public final void drawLoading(  ){
		// The stage is drawn first, then the texture is painted over it, and the root group is
		// drawn again at full alpha, so the actors end up above the image.
		super.draw();
		
		getSpriteBatch().begin();
		getSpriteBatch().draw( loadingTexture, 0, 0 );

		getRoot().draw( getSpriteBatch(), 1 );
		getSpriteBatch().end();		
	}
}
