/*
 * Back-button listener for PaymentConfirmStage that swaps the stage from its message state back to
 * the purchase prompt. It re-adds the prompt label and the confirm and cancel buttons, removes the
 * message label and the back and confirm-hover buttons, then plays sound 501. It undoes exactly
 * what PaymentCancelListener does.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PaymentBackListener implements ClickListener {

	final PaymentConfirmStage listener;

	PaymentBackListener(PaymentConfirmStage screen) {
		this.listener = screen;
	}

	public final void click(Actor actor, float x, float y) {
		this.listener.addActor(this.listener.promptLabel);
		this.listener.addActor(this.listener.confirmButton);
		this.listener.addActor(this.listener.cancelButton);
		this.listener.removeActor(this.listener.messageLabel);
		this.listener.removeActor(this.listener.backButton);
		this.listener.removeActor(this.listener.confirmHoverButton);
		this.listener.game.playSound(501);
	}
}
