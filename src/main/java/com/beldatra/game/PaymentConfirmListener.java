/*
 * Listener on the confirm-hover button of the message state. It removes the message label and the
 * back and confirm-hover buttons, notifies whichever parent screen built the stage with payType,
 * and plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PaymentConfirmListener implements ClickListener {

	final PaymentConfirmStage listener;

	PaymentConfirmListener(PaymentConfirmStage screen) {
		this.listener = screen;
	}

	public final void click(Actor arg0, float arg1, float arg2) {
		this.listener.removeActor(this.listener.messageLabel);
		this.listener.removeActor(this.listener.backButton);
		this.listener.removeActor(this.listener.confirmHoverButton);
		// Only one parent field is non-null, because each constructor sets exactly one; the checks
		// run shop, loadout, game, then start.
		if (this.listener.shopParent != null)
			this.listener.shopParent.closeMenu(this.listener.payType);
		else if (this.listener.loadoutParent != null)
			this.listener.loadoutParent.onPanelClosed(this.listener.payType);
		else if (this.listener.gameParent != null)
			this.listener.gameParent.closePrompt(this.listener.payType);
		else if (this.listener.startParent != null)
			this.listener.startParent.hideSkill(this.listener.payType);
		this.listener.game.playSound(501);
	}
}
