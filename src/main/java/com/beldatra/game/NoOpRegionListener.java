/*
 * Like the other empty listener: it keeps a TutorialStage reference and its click method does
 * nothing with the event.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

// 空点击事件
final class NoOpRegionListener implements ClickListener {
    final TutorialStage screen;

    NoOpRegionListener(TutorialStage screen) {
        this.screen = screen;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
    }
}
