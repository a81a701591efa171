/*
 * Click handler on the loadout screen that switches back to a StartScreen built from the owner's
 * game, its data and the value 1, then plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Attached to button3. Copies the weapon level and type chosen on SkillUpgradePanel into data
 * before switching, so StartScreen sees them.
 */
final class LoadoutBackToMenuListener implements ClickListener
{
   final LoadoutScreen owner;
   
   LoadoutBackToMenuListener(final LoadoutScreen owner)
   {
      this.owner = owner;
   }
   
   @Override
   public final void click(final Actor actor, final float x, final float y)
   {
      // SkillUpgradePanel holds these as static fields, so the copy takes whatever was last chosen
      // there.
      this.owner.data.weaponLevel = SkillUpgradePanel.weaponLevel;
      this.owner.data.weaponType = SkillUpgradePanel.weaponType;
      this.owner.game.setScreen(new StartScreen(this.owner.game, this.owner.data, 1));
      // Message 2 is sent only when leaving from the weapon view.
      if (this.owner.weaponIcon.getRegion() == this.owner.weaponActiveRegion)
      {
         // The test compares references, so it passes only when weaponIcon holds the
         // weaponActiveRegion object itself.
         LoadoutScreen.sendCloseMessage();
      }
      this.owner.game.playSound(501);
   }
}
