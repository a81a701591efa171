/*
 * Draws one prize card: a card back, plus an icon and an image chosen from the prize code that
 * appear only after the card is revealed. Each draw adds the frame delta to an elapsed time, and
 * reveal() resets that time so the six-frame, 0.6 s card animation starts from its first frame.
 * Once that animation time has passed, the card asks its PrizeStage to show the result. The actor
 * ignores touches, and it owns the image texture, which setValue can swap.
 */
package com.beldatra.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beldatra.game.GameApp;

/**
 * 表示奖品 —— result_lvmap_card1-6.png
 */
public final class PrizeCardActor extends Actor {

    /**
     * Seconds added in draw from the frame delta; reveal() sets it back to zero, so all animation
     * timing counts from the reveal.
     */
    private float elapsed = 0f;
    /**
     * Only values 3 through 11 make draw step the card back through the animation frames.
     */
    private int type;
    private PrizeStage prizeStage;

    /**
     * The card sprites are created for every type; only types 3 to 11 flip.
     */
    private Animation cardAnimation;
    private Sprite cardBack, iconSprite, qianSprite;

    /**
     * Chooses the image: 6 or below gives X1, 7 to 14 gives X2, and 15 to 29 each give their own
     * jinbi image; it also sets the image's x offset.
     */
    private int prizeCode = 0;

    /**
     * While false, draw shows only the card back.
     */
    private boolean reveal = false;

    private GameApp game;

    public PrizeCardActor(final GameApp game, int type, float x, float y,
            PrizeStage prizeStage, TextureRegion iconRegion, int prizeCode) {
        this.game = game;
        this.type = type;
        this.prizeStage = prizeStage;
        this.prizeCode = prizeCode;

        {
            // Index i-1 holds result_lvmap_card i from the texture manager, and fxRegions gets the
            // same regions in reverse order.
            final TextureRegion[] aniRegions = new TextureRegion[6];
            final TextureRegion[] fxRegions = new TextureRegion[6];
            for (int i = 1; i <= 6; i++) {
                aniRegions[i - 1] =
                        new TextureRegion(game.getTextureManager().get(
                                "xinprize/result_lvmap_card" + i + ".png", Texture.class));
                fxRegions[6 - i] = aniRegions[i - 1];
            }

            // Six frames at 0.1 s each, so the non-looping animation counts as finished once
            // elapsed reaches 0.6 s.
            cardAnimation = new Animation(0.1f, aniRegions);
            cardBack = new Sprite(aniRegions[0]);
            iconSprite = new Sprite(iconRegion);
            // The icon sits 10 px right of and 25 px above the card's corner; the card back is
            // placed at x, y after this block.
            iconSprite.setPosition(x + 10f, y + 25f);

            // These textures are created directly instead of through the texture manager, so
            // setValue and dispose release them on their own.
            if (this.prizeCode <= 6) {
                qianSprite = new Sprite(new Texture("xinprize/X1.png"));
            } else if (this.prizeCode > 6 && this.prizeCode <= 14) {
                qianSprite = new Sprite(new Texture("xinprize/X2.png"));
            } else if (this.prizeCode == 15) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_50.png"));
            } else if (this.prizeCode == 16) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_66.png"));
            } else if (this.prizeCode == 17) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_120.png"));
            } else if (this.prizeCode == 18) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_188.png"));
            } else if (this.prizeCode == 19) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_225.png"));
            } else if (this.prizeCode == 20) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_1560.png"));
            } else if (this.prizeCode == 21) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_1680.png"));
            } else if (this.prizeCode == 22) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_2000.png"));
            } else if (this.prizeCode == 23) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_2355.png"));
            } else if (this.prizeCode == 24) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_2668.png"));
            } else if (this.prizeCode == 25) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_58888.png"));
            } else if (this.prizeCode == 26) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_59999.png"));
            } else if (this.prizeCode == 27) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_60055.png"));
            } else if (this.prizeCode == 28) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_62254.png"));
            } else if (this.prizeCode == 29) {
                qianSprite = new Sprite(new Texture("xinprize/jinbi_69542.png"));
            }

            // Codes up to 14 line the image up with the card's left edge; higher codes shift it 8
            // px right. Both sit 15 px up.
            if (this.prizeCode <= 14) {
                qianSprite.setPosition(x, y + 15f);
            } else {
                qianSprite.setPosition(x + 8f, y + 15f);
            }
        }

        cardBack.setPosition(x, y);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        elapsed += Gdx.graphics.getDeltaTime();
        // Other types keep the first frame throughout, but they still wait the same 0.6 s before
        // the icon appears.
        if (type >= 3 && type <= 11) {
            if (reveal)
                cardBack.setRegion(cardAnimation.getKeyFrame(elapsed, false));
        }
        cardBack.draw(batch);

        if (reveal && iconSprite != null) {
            // At elapsed 0.55 the frame index is 5 of 0 to 5, so nothing shows yet. At 0.6 it
            // becomes 6 and the icon and image are drawn.
            if (cardAnimation.isAnimationFinished(elapsed)) {
                iconSprite.draw(batch);
                qianSprite.draw(batch);
                // Checking isResultShown keeps later frames of this card from calling showResult
                // again while the stage reports it as shown.
                if (!prizeStage.isResultShown()) {
                    prizeStage.showResult();
                }
            }
        }
    }

    @Override
    public final Actor hit(float x, float y) {
        // Returning null keeps this actor out of hit testing, so touches reach whatever lies
        // beneath it.
        return null;
    }

    public final Texture getIconTexture() {
        return iconSprite.getTexture();
    }

    public final int getPrizeCode() {
        return prizeCode;
    }

    public final void setValue(int code) {
        // Only codes 15 to 19 and 25 to 29 load a new image. For any other code the sprite keeps
        // its texture, which then still equals old and is not disposed. The sprite keeps the
        // position set in the constructor.
        this.prizeCode = code;
        Texture old = qianSprite.getTexture();
        if (prizeCode == 15) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_50.png"));
        } else if (prizeCode == 16) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_66.png"));
        } else if (prizeCode == 17) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_120.png"));
        } else if (prizeCode == 18) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_188.png"));
        } else if (prizeCode == 19) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_225.png"));
        } else if (prizeCode == 25) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_58888.png"));
        } else if (prizeCode == 26) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_59999.png"));
        } else if (prizeCode == 27) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_60055.png"));
        } else if (prizeCode == 28) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_62254.png"));
        } else if (prizeCode == 29) {
            qianSprite.setRegion(new Texture("xinprize/jinbi_69542.png"));
        }
        // The image this card loaded before is released once a new one replaces it.
        if (qianSprite.getTexture() != old) {
            old.dispose();
        }
    }

    /**
     * Releases the coin image this card loaded; the stage calls it when it takes the card off.
     */
    public final void dispose() {
        qianSprite.getTexture().dispose();
    }

    public final void reveal() {
        // The animation starts from its first frame on the next draw, however long the card was on
        // screen before.
        this.elapsed = 0f;
        reveal = true;
    }

    public final boolean isRevealed() {
        return reveal;
    }

}
