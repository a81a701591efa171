/*
 * A click always plays sound 501. The rest runs only when the entry picked by data.health (1 to 5,
 * matching liliLevel, makeLevel, gtxLevel, zzxLevel and bfxLevel) is below 10. The first such
 * click switches the weapon and bag icons, puts the eight slot frames and six sets of slot details
 * on the stage, and calls sendCloseMessage. Every such click then shows panel 13.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Handles the button that opens panel 13 on the loadout screen. It only acts while the selected
 * track is below level 10.
 */
final class BuyMaxLevelListener implements ClickListener
{
    final LoadoutScreen owner;
    
    BuyMaxLevelListener(LoadoutScreen screen)
    {
        owner = screen;
    }

    @Override
    public void click(Actor actor, float x, float y)
    {
        owner.game.playSound(501);
        
        // A health outside 1 to 5 matches no branch, so the click only plays the sound. Example:
        // with health 3 and gtxLevel 10 nothing more happens.
        if ((owner.data.liliLevel < 10 && owner.data.health == 1) || (owner.data.makeLevel < 10 && owner.data.health == 2)
        || (owner.data.gtxLevel < 10 && owner.data.health == 3) || (owner.data.zzxLevel < 10 && owner.data.health == 4)
        || (owner.data.bfxLevel < 10 && owner.data.health == 5))
        {
            // This compares regions by reference. The icon swap and slot setup happen only when
            // the bag icon still shows its idle region, so a second click does not add the actors
            // again.
            if (owner.bagIcon.getRegion() == owner.bagIdleRegion)
            {
                owner.weaponIcon.setRegion(owner.weaponIdleRegion);
                owner.bagIcon.setRegion(owner.bagActiveRegion);
                                
                for (int i = 0; i < 8; i++)
                {
                    owner.stage.addActor(owner.slotFrames[i]);
                    
                    // Slots 2 and 3 get only a frame. Every other slot also gets an icon, a count
                    // and a name.
                    if (i != 2 && i != 3)
                    {
                        owner.stage.addActor(owner.slotIcons[i]);
                        owner.stage.addActor(owner.slotCounts[i]);
                        owner.stage.addActor(owner.slotNames[i]);
                    }
                }     
                
                // Called only on the click that performed the swap, after all slot actors are on
                // the stage.
                LoadoutScreen.sendCloseMessage();
            }        
                        
            // This runs whether or not the bag icon was swapped.
            owner.showPanel(13);
        }
    }
}
