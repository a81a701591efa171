/*
 * Each click moves the help stage to the next of four pages, cycling 0, 1, 2, 3 and back to 0. It
 * removes the current page's actors, increments page, adds the new page's actors, and moves the
 * chosen tab region from the previous tab to the new one. It then plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PageFlipListener implements ClickListener {

	final HelpStage owner;

	PageFlipListener(HelpStage owner) {
		this.owner = owner;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// The removal branch is picked from page before it changes, so these actors must be the
		// ones currently on the stage.
		if (owner.page == 0) {
			owner.removeActor(owner.page0Bar);
			owner.removeActor(owner.page0Hand);
			owner.removeActor(owner.page0Arrow);
			owner.removeActor(owner.page0Caption);
		} else if (owner.page == 1) {
			owner.removeActor(owner.page1ItemA);
			owner.removeActor(owner.page1Revive);
			owner.removeActor(owner.page1ItemB);
			owner.removeActor(owner.page1Death);
			owner.removeActor(owner.page1ItemC);
			owner.removeActor(owner.page1Caption);
		} else if (owner.page == 2) {
			owner.removeActor(owner.page2Bar);
			owner.removeActor(owner.page2Laser);
			owner.removeActor(owner.page2Caption);
		} else if (owner.page == 3) {
			owner.removeActor(owner.page3Zombie1);
			owner.removeActor(owner.page3Zombie2);
			owner.removeActor(owner.page3Zombie3);
			owner.removeActor(owner.page3Caption);

			// Setting page to -1 makes the increment below wrap it to 0, for example from 3 to -1
			// and then to 0.
			owner.page = -1;
		}
		owner.page++;
		if (owner.page == 0) {
			owner.addActor(owner.page0Bar);
			owner.addActor(owner.page0Hand);
			owner.addActor(owner.page0Arrow);
			owner.addActor(owner.page0Caption);

			// Only the previous tab and the new tab change, which keeps exactly one tab chosen as
			// long as flips always go forward one step.
			owner.tab[3].setRegion(owner.tabNonChosen);
			owner.tab[0].setRegion(owner.tabChosen);
		} else if (owner.page == 1) {
			owner.addActor(owner.page1ItemA);
			owner.addActor(owner.page1Revive);
			owner.addActor(owner.page1ItemB);
			owner.addActor(owner.page1Death);
			owner.addActor(owner.page1ItemC);
			owner.addActor(owner.page1Caption);

			owner.tab[0].setRegion(owner.tabNonChosen);
			owner.tab[1].setRegion(owner.tabChosen);
		} else if (owner.page == 2) {
			owner.addActor(owner.page2Bar);
			owner.addActor(owner.page2Laser);
			owner.addActor(owner.page2Caption);

			owner.tab[1].setRegion(owner.tabNonChosen);
			owner.tab[2].setRegion(owner.tabChosen);
		} else if (owner.page == 3) {
			owner.addActor(owner.page3Zombie1);
			owner.addActor(owner.page3Zombie2);
			owner.addActor(owner.page3Zombie3);
			owner.addActor(owner.page3Caption);

			owner.tab[2].setRegion(owner.tabNonChosen);
			owner.tab[3].setRegion(owner.tabChosen);
		}
		// The click sound plays after the swap, on every branch.
		owner.game.playSound(501);
	}
}
