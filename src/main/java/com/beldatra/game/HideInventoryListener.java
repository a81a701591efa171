/*
 * Handles a click on the weapon tab. The bag tab always goes idle. If the weapon tab was idle, it
 * becomes active, the inventory slot actors leave the stage and the weapon message is sent. The
 * click sound plays either way.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class HideInventoryListener implements ClickListener
{
   final LoadoutScreen owner;
   
   HideInventoryListener(final LoadoutScreen owner)
   {
      this.owner = owner;
   }
   
   @Override
   public final void click(final Actor actor, final float x, final float y)
   {
      this.owner.bagIcon.setRegion(this.owner.bagIdleRegion);
      // Tab state is read by comparing the icon's current region object with the screen's idle and
      // active regions by identity.
      if (this.owner.weaponIcon.getRegion() == this.owner.weaponIdleRegion)
      {
         this.owner.weaponIcon.setRegion(this.owner.weaponActiveRegion);
         for (int i = 0; i < 8; ++i)
         {
            this.owner.stage.removeActor(this.owner.slotFrames[i]);
            // Icons, counts and names for slots 2 and 3 are never added to the stage, because
            // slots 6 and 7 sit in their place.
            if (i != 2 && i != 3)
            {
               this.owner.stage.removeActor(this.owner.slotIcons[i]);
               this.owner.stage.removeActor(this.owner.slotCounts[i]);
               this.owner.stage.removeActor(this.owner.slotNames[i]);
            }
         }
         this.owner.sendWeaponMessage();
      }
      this.owner.game.playSound(501);
   }
}
