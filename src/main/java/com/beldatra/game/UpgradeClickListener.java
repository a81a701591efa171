/*
 * Handles the upgrade tap on the loadout screen. data.health chooses one of five level and table
 * pairs: liliLevel with stageTable, makeLevel with stageTableCopy, gtxLevel with enemyTable,
 * zzxLevel with spawnTable, and bfxLevel with bossTable. The upgrade cost is column 3 of the table
 * row at index level - 1. If the player can afford it and the level is below 10, the money is
 * deducted, the change label animates, the level rises and the labels and SkillUpgradePanel
 * statics are refreshed. If the player cannot afford it and the level is below 10, the shop opens;
 * at level 10 nothing happens.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class UpgradeClickListener implements ClickListener
{
	final LoadoutScreen owner;
	
	UpgradeClickListener(LoadoutScreen screen)
	{
		owner = screen;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// The sound plays before any check, so it is heard even when the tap changes nothing,
		// including when health is outside 1 to 5.
		owner.game.playSound(501);	        
        if (owner.data.health == 1)
        {
        	// The level must be at least 1, or the index becomes -1 and throws. For example,
        	// liliLevel 3 reads stageTable[2][3].
        	if (owner.data.money >= owner.data.stageTable[owner.data.liliLevel-1][3])
        	{        	    
        	    // The cap is checked after affordability. At level 10 an affordable tap does
        	    // nothing, and 10 is the highest level this code can reach because it only
        	    // increments below 10.
        	    if (owner.data.liliLevel < 10)
	        	{
        	        owner.data.money -= owner.data.stageTable[owner.data.liliLevel-1][3];
        	        
        	        // Both LoadoutScreen calls run before the change label is moved to the coin
        	        // label's height, so the floating "-cost" text starts from the coin display.
        	        LoadoutScreen.restartRiseTimer(owner);
        	        LoadoutScreen.startRise(owner);
        	        
        	        owner.changeLabel.y = owner.coinLabel.y;
                    // The text is built before the increment, so it shows the cost actually paid;
                    // a row cost of 500 gives "-500".
                    owner.changeLabel.setText("-" + owner.data.stageTable[owner.data.liliLevel-1][3]);        	        
        	        // The level is incremented before the next lines, so the cost label shows the
        	        // next upgrade's price. Going from 9 to 10 reads row 9, so the table needs at
        	        // least 10 rows.
        	        owner.data.liliLevel++;	        	    
        	        owner.coinLabel.setText("" + owner.data.money);
        	        owner.upgradeCostLabel.setText("" + owner.data.stageTable[owner.data.liliLevel-1][3]);
        	        // Mirrors the new level and coin total into SkillUpgradePanel's static fields
        	        // for that panel to read.
        	        SkillUpgradePanel.playerLevel = owner.data.liliLevel;
        	        SkillUpgradePanel.coins = owner.data.money;
	        	}
        	}
			else
			{
			    // The shop opens only below the cap; at level 10 an unaffordable tap does nothing.
			    if (owner.data.liliLevel < 10)
			    {
			        // The close message is sent before the screen switches to the shop with mode
			        // byte 0.
			        LoadoutScreen.sendCloseMessage();
			        owner.game.setScreen(new ShopScreen(owner.game, owner.data, (byte) 0));
			    }
			}
        }
        else if (owner.data.health == 2)
        {
            // This branch repeats the health 1 steps using makeLevel and stageTableCopy.
            if (owner.data.money >= owner.data.stageTableCopy[owner.data.makeLevel-1][3])
            {              
                if (owner.data.makeLevel < 10)
                {
                    owner.data.money -= owner.data.stageTableCopy[owner.data.makeLevel-1][3];
                    
                    LoadoutScreen.restartRiseTimer(owner);
                    LoadoutScreen.startRise(owner);
                    
                    owner.changeLabel.y = owner.coinLabel.y;
                    owner.changeLabel.setText("-" + owner.data.stageTableCopy[owner.data.makeLevel-1][3]);                                    
                    owner.data.makeLevel++;                     
                    owner.coinLabel.setText("" + owner.data.money);
                    owner.upgradeCostLabel.setText("" + owner.data.stageTableCopy[owner.data.makeLevel-1][3]);
                    // Whichever branch runs, its level is written to the same playerLevel static.
                    SkillUpgradePanel.playerLevel = owner.data.makeLevel;
                    SkillUpgradePanel.coins = owner.data.money;
                }
            }
            else
            {
                if (owner.data.makeLevel < 10)
                {
                    LoadoutScreen.sendCloseMessage();
                    owner.game.setScreen(new ShopScreen(owner.game, owner.data, (byte) 0));
                }
            }
        }
        else if (owner.data.health == 3)
        {
            // This branch repeats the same steps using gtxLevel and enemyTable.
            if (owner.data.money >= owner.data.enemyTable[owner.data.gtxLevel-1][3])
            {              
                if (owner.data.gtxLevel < 10)
                {
                    owner.data.money -= owner.data.enemyTable[owner.data.gtxLevel-1][3];
                    
                    LoadoutScreen.restartRiseTimer(owner);
                    LoadoutScreen.startRise(owner);
                    
                    owner.changeLabel.y = owner.coinLabel.y;
                    owner.changeLabel.setText("-" + owner.data.enemyTable[owner.data.gtxLevel-1][3]);                    
                    owner.data.gtxLevel++;                      
                    owner.coinLabel.setText("" + owner.data.money);
                    owner.upgradeCostLabel.setText("" + owner.data.enemyTable[owner.data.gtxLevel-1][3]);
                    SkillUpgradePanel.playerLevel = owner.data.gtxLevel;
                    SkillUpgradePanel.coins = owner.data.money;
                }
            }
            else
            {
                if (owner.data.gtxLevel < 10)
                {
                    LoadoutScreen.sendCloseMessage();
                    owner.game.setScreen(new ShopScreen(owner.game, owner.data, (byte) 0));
                }
            }
        }
        else if (owner.data.health == 4)
        {
            // This branch repeats the same steps using zzxLevel and spawnTable.
            if (owner.data.money >= owner.data.spawnTable[owner.data.zzxLevel-1][3])
            {              
                if (owner.data.zzxLevel < 10)
                {
                    owner.data.money -= owner.data.spawnTable[owner.data.zzxLevel-1][3];
                    
                    LoadoutScreen.restartRiseTimer(owner);
                    LoadoutScreen.startRise(owner);
                    
                    owner.changeLabel.y = owner.coinLabel.y;
                    owner.changeLabel.setText("-" + owner.data.spawnTable[owner.data.zzxLevel-1][3]);
                    owner.data.zzxLevel++;                      
                    owner.coinLabel.setText("" + owner.data.money);                    
                    owner.upgradeCostLabel.setText("" + owner.data.spawnTable[owner.data.zzxLevel-1][3]);
                    SkillUpgradePanel.playerLevel = owner.data.zzxLevel;
                    SkillUpgradePanel.coins = owner.data.money;
                }
            }
            else
            {
                if (owner.data.zzxLevel < 10)
                {
                    LoadoutScreen.sendCloseMessage();
                    owner.game.setScreen(new ShopScreen(owner.game, owner.data, (byte) 0));
                }
            }
        }
        else if (owner.data.health == 5)
        {
            // This branch repeats the same steps using bfxLevel and bossTable.
            if (owner.data.money >= owner.data.bossTable[owner.data.bfxLevel-1][3])
            {              
                if (owner.data.bfxLevel < 10)
                {
                    owner.data.money -= owner.data.bossTable[owner.data.bfxLevel-1][3];
                    
                    LoadoutScreen.restartRiseTimer(owner);
                    LoadoutScreen.startRise(owner);
                    
                    owner.changeLabel.y = owner.coinLabel.y;
                    owner.changeLabel.setText("-" + owner.data.bossTable[owner.data.bfxLevel-1][3]);
                    owner.data.bfxLevel++;                 
                    owner.coinLabel.setText("" + owner.data.money);          
                    owner.upgradeCostLabel.setText("" + owner.data.bossTable[owner.data.bfxLevel-1][3]);
                    SkillUpgradePanel.playerLevel = owner.data.bfxLevel;
                    SkillUpgradePanel.coins = owner.data.money;
                }
            }
            else
            {
                if (owner.data.bfxLevel < 10)
                {
                    LoadoutScreen.sendCloseMessage();
                    owner.game.setScreen(new ShopScreen(owner.game, owner.data, (byte) 0));
                }
            }
        }
	    }
}
