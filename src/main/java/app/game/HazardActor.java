/*
 * Implements a scene2d actor that shows a warning marker for a hazard, then launches it along a
 * Box2D body and finally plays a one-shot explosion. The single clock stateTime, advanced in draw,
 * drives every animation and picks the phase. For the first 1.5 s the warning animates, and during
 * the first 1.0 s it also tracks the hero body's height. After that the flying body is launched
 * once at the last sampled height, and the fire sprite follows it. setBodies must be called before
 * the first draw, and ignite switches to the explosion until isFinished turns true.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.beldatra.game.HeroActor;
import com.beldatra.game.XHC_heartLibActivity;
import com.beldatra.game.GameApp;

public final class HazardActor
        extends Actor
{

    /**
     * Starts true and is cleared by the first draw past 1.5 s, so the body's transform and
     * velocity are set exactly once.
     */
    private boolean launchPending;
    private Body heroBody;
    private int score;
    private Animation fireAnim;
    private Animation explodeAnim;
    private HeroActor heroData;
    private Animation leftWarnAnim;
    private Animation warnAnim;
    private Body flyingBody;
    /**
     * Holds the hero's vertical position in physics units, not pixels, sampled on each draw while
     * stateTime is at most 1.0 s.
     */
    float launchY;
    float launchSpeed;
    GameApp assets;
    boolean hidden;
    Sprite fireSprite;
    Sprite warnSprite;
    Sprite leftWarnSprite;
    Image topWarnImage;
    boolean triggered;
    /**
     * Holds the seconds accumulated by draw. ignite resets it to 0 so that the explosion animation
     * starts at its first frame.
     */
    float stateTime;
    boolean finished;
    Sound sound;

    /**
     * Each sprite sheet is cut into equal frames laid side by side. For example, the warning sheet
     * gives 2 frames of 97x96 at x = 0 and x = 97, and the fire sheet gives 5 frames of 100x70.
     * The first sound plays at construction, but only when sound is enabled.
     */
    public HazardActor(float startY, GameApp assets, float speed, HeroActor heroData)
    {
        this.triggered = false;
        this.hidden = false;
        this.finished = false;
        this.stateTime = 0.0F;
        this.launchPending = true;
        this.score = 0;
        this.launchSpeed = speed;
        this.assets = assets;
        this.heroData = heroData;
        Texture texture;
        TextureRegion[] regions = new TextureRegion[2];
        for (int i = 0; i < regions.length; i++)
        {
            texture = assets.getTextureManager().get("backgroud/jianggao_zhuyi.png", Texture.class);
            regions[i] = new TextureRegion(texture, i * 97, 0, 97, 96);
        }
        this.warnAnim = new Animation(0.070000F, regions);
        this.warnSprite = new Sprite(regions[0]);
        this.warnSprite.setPosition(900.0F, startY);
        regions = new TextureRegion[3];
        for (int i = 0; i < regions.length; i++)
        {
            texture = assets.getTextureManager().get("backgroud/jinggao_left.png", Texture.class);
            regions[i] = new TextureRegion(texture, i * 27, 0, 27, 33);
        }
        this.leftWarnAnim = new Animation(0.070000F, regions);
        this.leftWarnSprite = new Sprite(regions[0]);
        this.leftWarnSprite.setPosition(900.0F, startY + 30.0F);

        texture = assets.getTextureManager().get("backgroud/top_jinggao.png", Texture.class);
        this.topWarnImage = new Image(texture);
        this.topWarnImage.y = (this.warnSprite.getY() + 45.0F);
        this.topWarnImage.x = (900.0F);

        regions = new TextureRegion[5];
        for (int i = 0; i < regions.length; i++)
        {
            texture = assets.getTextureManager().get("backgroud/huojian.png", Texture.class);
            regions[i] = new TextureRegion(texture, i * 100, 0, 100, 70);
        }
        this.fireAnim = new Animation(0.080000F, regions);
        this.fireSprite = new Sprite(regions[0]);
        // Centres the fire sprite on (900, startY) by subtracting half its 100x70 size.
        this.fireSprite.setPosition(900.0F - this.fireSprite.getWidth() / 2.0F, startY - this.fireSprite.getHeight() / 2.0F);

        regions = new TextureRegion[5];
        for (int i = 0; i < regions.length; i++)
        {
            texture = assets.getTextureManager().get("backgroud/baozha.png", Texture.class);
            regions[i] = new TextureRegion(texture, i * 60, 0, 60, 60);
        }
        this.explodeAnim = new Animation(0.080000F, regions);
        // Kept in a field so that draw can stop it before switching to the launch sound, and
        // ignite can stop it when exploding.
        this.sound = assets.audioManager.get("music/huo_w.ogg", Sound.class);
        if (XHC_heartLibActivity.instance.isSoundEnabled())
        {
            this.sound.play();
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha)
    {
        this.stateTime += Gdx.graphics.getDeltaTime();
        // The explosion lasts 5 x 0.08 = 0.4 s. Before ignite, stateTime has usually passed that
        // already, so finished is only set once triggered is true.
        if (this.explodeAnim.isAnimationFinished(this.stateTime))
        {
            if (this.triggered) {
                this.finished = true;
            }
        }
        if (this.triggered) {
            // The explosion does not loop, so its last frame is held until the actor is removed.
            this.fireSprite.setRegion(this.explodeAnim.getKeyFrame(this.stateTime, false));
        } else {
            this.fireSprite.setRegion(this.fireAnim.getKeyFrame(this.stateTime, true));
        }

        // Pins the warning to the right edge. With a 97-wide frame, x = 800 - 97 - 25 = 678, the
        // side marker sits at 775, and the top image ends 5 px inside the warning's left edge.
        this.warnSprite.setX(800 - this.warnSprite.getWidth() - 25);
        this.leftWarnSprite.setX(this.warnSprite.getX() + this.warnSprite.getWidth());
        this.topWarnImage.x=(this.warnSprite.getX()-this.topWarnImage.width + 5);

        // The warning animates for 1.5 s but only follows the hero for the first 1.0 s. Its
        // position is frozen for the last 0.5 s before launch.
        if (this.stateTime <= 1.5D)
        {
            this.warnSprite.setRegion(this.warnAnim.getKeyFrame(this.stateTime, true));
            this.leftWarnSprite.setRegion(this.leftWarnAnim.getKeyFrame(this.stateTime, true));
            if (this.stateTime <= 1.0F)
            {
                if (this.heroBody != null)
                {
                    // Converts physics to screen at 40 px per unit with a 240 px vertical offset,
                    // minus 50. For example, hero y = 2 gives 80 + 240 - 50 = 270.
                    this.warnSprite.setY(this.heroBody.getPosition().y * 40.0F + 240.0F - 50.0F);
                    this.topWarnImage.y=(this.warnSprite.getY() + 45.0F);
                    this.leftWarnSprite.setY(this.warnSprite.getY() + 30.0F);
                }
                this.launchY = this.heroBody.getPosition().y;
            }
        }
        else
        {
            if (this.launchPending)
            {
                // Keeps the body's x and angle and moves only its y to launchY. It then sends the
                // body horizontally at launchSpeed.
                this.flyingBody.setTransform(this.flyingBody.getPosition().x, this.launchY, this.flyingBody.getAngle());
                this.flyingBody.setLinearVelocity(this.launchSpeed, 0.0F);
                this.launchPending = false;
                if (XHC_heartLibActivity.instance.isSoundEnabled())
                {
                    this.sound.stop();
                    this.sound = this.assets.audioManager.get("music/huo_f.ogg", Sound.class);
                    this.sound.play();
                }
            }
            if (this.flyingBody != null)
            {
                // Maps physics to screen with x * 40 + 400 and y * 40 + 240, then subtracts half
                // the sprite size so the sprite is centred on the body.
                fireSprite.setPosition(400 + (flyingBody.getPosition().x * 40 - fireSprite.getWidth() / 2), flyingBody.getPosition().y * 40 - fireSprite.getHeight() / 2 + 240);
            }
        }
        // Drawing order puts the fire or explosion sprite on top of the warning pieces.
        this.topWarnImage.draw(batch, 1.0F);
        this.warnSprite.draw(batch);
        this.leftWarnSprite.draw(batch);
        this.fireSprite.draw(batch);
    }

    @Override
    public final Actor hit(float x, float y)
    {
        // Tests local coordinates strictly inside (0, width) x (0, height), so points on the edges
        // and outside return null.
        if ((x > 0.0F) && (y > 0.0F) && (this.height > y) && (this.width > x)) {
            return this;
        }
        return null;
    }

    /**
     * The explosion frames are 60x60, while the sprite keeps the 100x70 size of the fire frames.
     * The scale 0.6 x 0.857 brings it to 60 x 60. Because stateTime restarts at 0, draw re-enters
     * the warning branch, so the sprite stays where it was when ignited and the launch never
     * repeats.
     */
    public final void ignite()
    {
        this.triggered = true;
        this.fireSprite.setScale(0.6F, 0.85714287F);
        if (XHC_heartLibActivity.instance.isSoundEnabled()) {
            this.sound.stop();
        }
        this.stateTime = 0.0F;
    }

    public final boolean isFinished()
    {
        return this.finished;
    }

    public final void setBodies(Body flying, Body hero)
    {
        this.flyingBody = flying;
        this.heroBody = hero;
    }

    /**
     * Adds 1 in mode 0, 2 in modes 1 and 2, and 10 in mode 3. Any other mode leaves the score
     * unchanged.
     */
    public final void addScore()
    {
        if (this.heroData.getMode() == 0) {
            this.score++;
        } else if (this.heroData.getMode() == 1) {
            this.score += 2;
        } else if (this.heroData.getMode() == 2) {
            this.score += 2;
        } else if (this.heroData.getMode() == 3) {
            this.score += 10;
        }
    }

    public final int getScore()
    {
        return this.score;
    }
}
