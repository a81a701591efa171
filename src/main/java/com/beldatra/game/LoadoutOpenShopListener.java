/*
 * Builds a ShopScreen from the owner's game and data, with byte argument 0, and makes it current
 * before it checks the owner's weapon icon and plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Attached to the coin-frame plus button. Switches to ShopScreen, sending message 2 only when
 * leaving from the weapon view.
 */
final class LoadoutOpenShopListener implements ClickListener
{
   final LoadoutScreen owner;
   
   LoadoutOpenShopListener(final LoadoutScreen owner)
   {
      this.owner = owner;
   }
   
   @Override
   public final void click(final Actor actor, final float x, final float y)
   {
      this.owner.game.setScreen(new ShopScreen(this.owner.game, this.owner.data, (byte)0));
      // This is the same reference test as the back-to-menu listener: weaponIcon must hold the
      // weaponActiveRegion object itself.
      if (this.owner.weaponIcon.getRegion() == this.owner.weaponActiveRegion)
      {
         LoadoutScreen.sendCloseMessage();
      }
      this.owner.game.playSound(501);
   }
}
