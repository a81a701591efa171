/*
 * Connects a button on ResultStage to its prizeWheelStage. A click plays sound 501, starts the
 * wheel and redirects libGDX input to it.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class LuckyPrizeListener implements ClickListener {
    /**
     * The owning result stage, read for its game and its prize wheel stage.
     */
    final ResultStage stage;

    LuckyPrizeListener(ResultStage owner) {
        this.stage = owner;
    }

    /**
     * Starts prizeWheelStage and sends all input to it, so this stage gets no touches until input
     * is routed back.
     */
    public final void click(Actor actor, float x, float y) {
        stage.game.playSound(501);
        // start() runs before the input switch, so the wheel is set up before it can receive its
        // first touch.
        stage.prizeWheelStage.start();
        Gdx.input.setInputProcessor(stage.prizeWheelStage);
    }
}
