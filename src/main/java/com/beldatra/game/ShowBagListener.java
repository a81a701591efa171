/*
 * Bag tab on the loadout screen: unselects the weapon icon and, on a tap while the bag is idle,
 * marks the bag active, adds the eight slot frames with their icons, counts and names, and sends
 * the close message through LoadoutScreen.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Attached to bagIcon. Same as ShowInventoryListener, but without opening the purchase overlay.
 */
final class ShowBagListener implements ClickListener
{
   final LoadoutScreen owner;
   
   ShowBagListener(final LoadoutScreen owner)
   {
      this.owner = owner;
   }
   
   @Override
   public final void click(final Actor actor, final float x, final float y)
   {
      // The weapon icon is reset to idle on every tap, even when the bag was already active.
      this.owner.weaponIcon.setRegion(this.owner.weaponIdleRegion);
      // This check keeps slots from being added twice and message 2 from repeating on repeated
      // taps.
      if (this.owner.bagIcon.getRegion() == this.owner.bagIdleRegion)
      {
         this.owner.bagIcon.setRegion(this.owner.bagActiveRegion);
         for (int i = 0; i < 8; ++i)
         {
            this.owner.stage.addActor(this.owner.slotFrames[i]);
            // Slots 2 and 3 get only a frame; their icon, count and name actors are never added
            // here.
            if (i != 2 && i != 3)
            {
               this.owner.stage.addActor(this.owner.slotIcons[i]);
               this.owner.stage.addActor(this.owner.slotCounts[i]);
               this.owner.stage.addActor(this.owner.slotNames[i]);
            }
         }
         LoadoutScreen.sendCloseMessage();
      }
      this.owner.game.playSound(501);
   }
}
