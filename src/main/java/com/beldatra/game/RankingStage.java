/*
 * Builds a ranking overlay from manager textures plus one texture it loads itself, centres it on
 * the virtual screen and wires the close button to a CloseClickListener. When close() runs, the
 * activity is told through message 4, and finished records this for isFinished to report. dispose
 * must run to free the self-loaded title texture, since the manager only owns the other images.
 */
package com.beldatra.game;

import android.os.Message;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Overlay stage on an 800x480 virtual screen. Actors are added in draw order: backdrop, centered
 * panel, title image, then the close button on top.
 */
public final class RankingStage extends Stage {
	boolean finished = false;
	private GameApp game;
	GameScreen screen;
	private Image backdrop;
	private Image title;

	public RankingStage(GameApp game, GameScreen screen) {
		super(800, 480, false);
		this.game = game;
		this.screen = screen;

		backdrop = new Image(this.game.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));

		final Image background = new Image(
				this.game.getTextureManager().get("zjdstart/libao_ditu2.png", Texture.class));
		title = new Image(new Texture("zjdchengjiutili/paihangbang.png"));

		// Centers the panel. For example, a 600-wide panel gets x = (800 - 600) / 2 = 100.
		background.x = (800 - background.width) / 2.0f;
		background.y = (480 - background.height) / 2.0f;

		title.x = background.x + 20;
		// The title's top edge sits flush with the panel's top edge; with a panel at y 40, height
		// 400 and a 60-high title, y = 40 + 400 - 60 = 380.
		title.y = background.y + background.height - title.height;

		Button btn_close = new Button(new TextureRegion(
				this.game.getTextureManager().get("zjdchengjiutili/chahao.png", Texture.class)));
		// Right-aligned 15 units inside the panel's right edge and raised 15 above the title's
		// bottom, so it overlaps the title area.
		btn_close.x = background.x + background.width - btn_close.width - 15;
		btn_close.y = title.y + 15;

		addActor(backdrop);
		addActor(background);
		addActor(title);
		addActor(btn_close);

		// The listener gets this stage, so it can reach finished and the other package-visible
		// fields.
		btn_close.setClickListener(new CloseClickListener(this));

		getCamera().viewportWidth = 800;
		getCamera().viewportHeight = 480;
		// Centring the camera at half the viewport puts world (0,0) at the bottom-left corner,
		// matching the actor coordinates computed above.
		getCamera().position.set(400, 240, 0f);
	}

	/**
	 * Sets finished and posts message 4 to the activity handler. The close button's listener does
	 * not call this.
	 */
	public final void close() {
		finished = true;
		Message m = new Message();
		m.what = 4;
		XHC_heartLibActivity.messageHandler.sendMessage(m);
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Also frees the title texture loaded here; the other images belong to the manager.
	 */
	@Override
	public final void dispose() {
		title.getRegion().getTexture().dispose();
		super.dispose();
	}
}
