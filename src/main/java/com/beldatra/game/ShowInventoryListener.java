/*
 * Handles a click on the plus button beside the energy frame. The weapon tab goes idle. If the bag
 * tab was idle, it becomes active, the slot actors are added to the stage and message 2 is sent.
 * Every click then shows the overlay, routes input to it and plays the sound.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowInventoryListener implements ClickListener
{
   final LoadoutScreen owner;
   
   ShowInventoryListener(final LoadoutScreen owner)
   {
      this.owner = owner;
   }
   
   @Override
   public final void click(final Actor actor, final float x, final float y)
   {
      this.owner.weaponIcon.setRegion(this.owner.weaponIdleRegion);
      if (this.owner.bagIcon.getRegion() == this.owner.bagIdleRegion)
      {
         this.owner.bagIcon.setRegion(this.owner.bagActiveRegion);
         for (int i = 0; i < 8; ++i)
         {
            this.owner.stage.addActor(this.owner.slotFrames[i]);
            // Slots 2 and 3 show only their frames; the icons, counts and names of slots 6 and 7
            // were moved onto those frames in show().
            if (i != 2 && i != 3)
            {
               this.owner.stage.addActor(this.owner.slotIcons[i]);
               this.owner.stage.addActor(this.owner.slotCounts[i]);
               this.owner.stage.addActor(this.owner.slotNames[i]);
            }
         }
         LoadoutScreen.sendCloseMessage();
      }
      this.owner.overlayVisible = true;
      Gdx.input.setInputProcessor(this.owner.overlayStage);
      this.owner.game.playSound(501);
   }
}
