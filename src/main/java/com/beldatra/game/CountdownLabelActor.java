package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Shows mm:ss until the next tiliValue point and applies that recovery itself while it is drawn.
 */
public final class CountdownLabelActor extends Actor {
    private Label countdownLabel;
    private LevelData playerData;
    private ResultStage resultStage;
    /**
     * Starting at 0.9 makes the first update run about 0.1 s after the first draw.
     */
    private float tickTimer = 0.9f;
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    
    public CountdownLabelActor(float x, float y, LevelData playerData, ResultStage resultStage) {
        this.playerData = playerData;
        this.resultStage = resultStage;
        // The countdown is a span of time, not a clock time, so no zone offset is added to it.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        
        // Create label style
        Label.LabelStyle labelStyle = new Label.LabelStyle(
            new BitmapFont(
                Gdx.files.internal("fnt/main.fnt"),
                Gdx.files.internal("fnt/main.png"),
                false
            ),
            Color.WHITE
        );
        
        // Create label
        countdownLabel = new Label("", labelStyle);
        countdownLabel.x = x;
        countdownLabel.y = y;
    }
    
    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Update timer
        tickTimer += Gdx.graphics.getDeltaTime();
        
        // tickTimer only grows, so once it passes 1 s this block runs on every frame.
        if (tickTimer >= 1.0f) {
            // Check if full
            if (playerData.tiliValue >= 6) {
                // Set 00:00 when full
                countdownLabel.setText(timeFormat.format(Integer.valueOf(0)));
                countdownLabel.draw(batch, parentAlpha);
            } else {
                // Check if recovery should occur
                long recoveryTime = 600000L - (System.currentTimeMillis() - playerData.tiliRecoverTime);
                
                // At most one point is added per frame, and the timer restarts from now, so time
                // past the deadline is not carried over.
                if (recoveryTime <= 0) {
                    // Increase tiliValue by 1
                    playerData.tiliValue += 1;
                    // The result stage's labels are refreshed before the recovery time is reset.
                    resultStage.refreshLabels();
                    // Reset recovery timer
                    playerData.tiliRecoverTime = System.currentTimeMillis();
                }
                
                // Show time until next recovery
                long timeRemaining = 600000L - (System.currentTimeMillis() - playerData.tiliRecoverTime);
                countdownLabel.setText(timeFormat.format(Long.valueOf(timeRemaining)));
                countdownLabel.draw(batch, parentAlpha);
            }
        }
    }
    
    @Override
    public final Actor hit(float x, float y) {
        return null;
    }
}
