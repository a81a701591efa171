/*
 * Click listener whose handler has an empty body, so a tap on its actor plays no sound and changes
 * no state.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Attached to image4 over the energy frame; a tap there changes nothing.
 */
final class LoadoutNoOpListener implements ClickListener
{
   final LoadoutScreen owner;
   
   LoadoutNoOpListener(final LoadoutScreen owner)
   {
      this.owner = owner;
   }
   
   @Override
   public final void click(final Actor actor, final float x, final float y)
   {
   }
}
