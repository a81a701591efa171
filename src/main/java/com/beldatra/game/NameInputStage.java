/*
 * Builds the name-entry dialog as a scene2d stage on a fixed 800x480 camera. It stacks a
 * transparent layer, a centred background, a title image near the background's top-left and a
 * confirm button centred along its bottom. A click on the button reaches ConfirmClickListener,
 * which uses this stage's game and nextScreen fields.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class NameInputStage extends Stage {
    GameApp game;
    StartScreen nextScreen;
    private Image nameField;
    private Image transparentImage;
    private Image background;
    private Image confirmButton;

    public NameInputStage(GameApp game, StartScreen nextScreen) {
        super(800.0F, 480.0F, false);
        this.getCamera().viewportWidth = 800.0F;
        this.getCamera().viewportHeight = 480.0F;
        // Centring the camera on (400, 240) makes stage coordinates run from 0 to 800 and 0 to 480
        // across the screen.
        this.getCamera().position.set(400.0F, 240.0F, 0.0F); // x = 400.0 y = 240.0 z = 0.0
        this.game = game;
        this.nextScreen = nextScreen;
        this.transparentImage = new Image(this.game.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));
        this.background = new Image(this.game.textureManager.get("menu/menuback.png", Texture.class));
        this.background.x = (800.0F - this.background.width) / 2.0F;
        this.background.y = (480.0F - this.background.height) / 2.0F;
        this.nameField = new Image(new Texture("xinmenu/inputname.png"));
        this.nameField.x = this.background.x + 30.0F;
        // Places the title 40 px below the background's top edge and 30 px in from its left.
        this.nameField.y = this.background.y + this.background.height - this.nameField.height - 40.0F;
        this.confirmButton = new Image(new Texture("xinmenu/queding.png"));
        this.confirmButton.x = (800.0F - this.confirmButton.width) / 2.0F;
        // The button is centred on the screen rather than on the background, 20 px above the
        // background's bottom edge.
        this.confirmButton.y = this.background.y + 20.0F;
        this.addActor(this.transparentImage);
        this.addActor(this.background);
        this.addActor(this.nameField);
        this.addActor(this.confirmButton);
        this.confirmButton.setClickListener(new ConfirmClickListener(this));
    }

    /**
     * Also frees the title and button textures loaded here; the other two belong to the manager.
     */
    @Override
    public final void dispose() {
        this.nameField.getRegion().getTexture().dispose();
        this.confirmButton.getRegion().getTexture().dispose();
        super.dispose();
    }
}
