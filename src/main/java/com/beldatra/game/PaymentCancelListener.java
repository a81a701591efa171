/*
 * Cancel-button listener for PaymentConfirmStage. It hides the prompt label and the confirm and
 * cancel buttons, then shows the red message label with the back and confirm-hover buttons, which
 * sit in the same spots. The player then either confirms leaving or goes back.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PaymentCancelListener implements ClickListener {

	final PaymentConfirmStage listener;

	PaymentCancelListener(PaymentConfirmStage screen) {
		this.listener = screen;
	}

	public final void click(Actor actor, float x, float y) {
		this.listener.removeActor(this.listener.promptLabel);
		this.listener.removeActor(this.listener.confirmButton);
		this.listener.removeActor(this.listener.cancelButton);
		this.listener.addActor(this.listener.messageLabel);
		this.listener.addActor(this.listener.backButton);
		this.listener.addActor(this.listener.confirmHoverButton);
	}
}
