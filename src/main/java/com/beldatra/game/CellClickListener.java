/*
 * Handles a click on one of the nine card covers of a PrizeWheelStage. A pick is charged by the
 * stage's level counter and then counted. On the sixth counted pick the board is rebuilt;
 * otherwise the chosen card is started and the player is credited with the prize found by matching
 * its texture against the stage's 32 regions. All state it reads and changes lives on the owning
 * stage and its player.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class CellClickListener implements ClickListener {
	final PrizeWheelStage owner;
	/**
	 * Cell index 0 to 8, the same index the cover has in cellCovers.
	 */
	private final int index;
	
	CellClickListener(PrizeWheelStage wheel, int index) {
		this.owner = wheel;
		this.index = index;
	}
	
	@Override
    public final void click(Actor actor, float x, float y) {
    	this.owner.game.playSound(501);
    	CardActor cell = this.owner.cells[this.index];
    	// Only a cell in phase 1 that is not already running reacts; any other click just plays
    	// the sound.
    	if (cell.getPhase() == 1 && !cell.isRunning()) {
    		// Level 0 has no branch, so the first pick is free; levels 1 to 4 cost 200, 400, 800
    		// and 1000, and level 5 is free. Example: with 300 coins at level 2, gift reward 2
    		// opens and the return skips the increment, so the pick is not counted.
    		if (this.owner.level == 1) {
    			if (this.owner.player.money < 200) {
    				this.owner.navigator.openGiftReward(2);
    				return;
    			}

    			this.owner.player.money -= 200;
    			this.owner.currentBet = 200;
    			this.owner.prizeLabel.setText("" + this.owner.currentBet);
    			this.owner.coinLabel.setText("" + this.owner.player.money);
    		} else if (this.owner.level == 2) {
    			if (this.owner.player.money < 400) {
    				this.owner.navigator.openGiftReward(2);
    				return;
    			}

    			this.owner.player.money -= 400;
    			this.owner.currentBet = 400;
    			this.owner.prizeLabel.setText("" + this.owner.currentBet);
    			this.owner.coinLabel.setText("" + this.owner.player.money);
    		} else if (this.owner.level == 3) {
    			if (this.owner.player.money < 800) {
    				this.owner.navigator.openGiftReward(2);
    				return;
    			}

    			this.owner.player.money -= 800;
    			this.owner.currentBet = 800;
    			this.owner.prizeLabel.setText("" + this.owner.currentBet);
    			this.owner.coinLabel.setText("" + this.owner.player.money);
    		} else if (this.owner.level == 4) {
    			if (this.owner.player.money < 1000) {
    				this.owner.navigator.openGiftReward(2);
    				return;
    			}

    			this.owner.player.money -= 1000;
    			this.owner.currentBet = 1000;
    			this.owner.prizeLabel.setText("" + this.owner.currentBet);
    			this.owner.coinLabel.setText("" + this.owner.player.money);
    		}

    		// The pick made at level 5 reaches 6: cells, covers, frame and both buttons are
    		// removed and setup rebuilds the board with level 0, without starting this card or
    		// paying a prize.
    		++this.owner.level;
    		if (this.owner.level == 6) {
    			for (int i = 0; i < 9; i++) {
    				this.owner.removeActor(this.owner.cellCovers[i]);
    				this.owner.removeActor(this.owner.cells[i]);
    			}

    			this.owner.removeActor(this.owner.frameImage);
    			this.owner.removeActor(this.owner.refreshButton);
    			this.owner.removeActor(this.owner.backButton);
    			this.owner.setup();
    			return;
    		}

    		cell.start();

    		// The revealed card's texture tells which prize was won
    		for (int i = 0; i < 32; i++) {
    			// Texture objects are compared by identity and break keeps the lowest matching
    			// index; with no match nothing is paid.
    			if (cell.getTexture() == this.owner.regions[i].getTexture()) {
    				int cardType = i;
    				// Indices 0,16,22,27 add one jspsCount; 1,17,23,28 one cjjspsCount; 2,18,24,29
    				// one zhancheItemCount; 3,19,25,30 one hujiaCount; 4,20,26,31 one swccCount; 5
    				// and 21 one fuhuoItemCount.
    				if (cardType != 0 && cardType != 16 && cardType != 22 && cardType != 27) {
    					if (cardType != 1 && cardType != 17 && cardType != 23 && cardType != 28) {
    						if (cardType != 2 && cardType != 18 && cardType != 24 && cardType != 29) {
    							if (cardType != 3 && cardType != 19 && cardType != 25 && cardType != 30) {
    								if (cardType != 4 && cardType != 20 && cardType != 26 && cardType != 31) {
    									if (cardType != 5 && cardType != 21) {
    										if (cardType == 6) {
    											this.owner.player.jspsCount++;
    											this.owner.player.zhancheItemCount++;
    											this.owner.player.hujiaCount++;
    											this.owner.player.swccCount++;
    											this.owner.player.fuhuoItemCount++;
    										} else if (cardType != 7 && cardType != 15) {
    											if (cardType == 8) {
    												this.owner.player.money += 1000;
    											} else if (cardType == 9) {
    												this.owner.player.money += 3000;
    											} else if (cardType == 10) {
    												this.owner.player.money += 5000;
    											} else if (cardType == 11) {
    												this.owner.player.money += 10000;
    											} else if (cardType == 12) {
    												this.owner.player.money += 30000;
    											} else if (cardType == 13) {
    												this.owner.player.jspsCount += 3;
    											} else if (cardType == 14) {
    												this.owner.player.fuhuoItemCount += 3;
    											}
    										} else {
    											this.owner.player.money += 500;
    										}
    									} else {
    										this.owner.player.fuhuoItemCount++;
    									}
    								} else {
    									this.owner.player.swccCount++;
    								}
    							} else {
    								this.owner.player.hujiaCount++;
    							}
    						} else {
    							this.owner.player.zhancheItemCount++;
    						}
    					} else {
    						this.owner.player.cjjspsCount++;
    					}
    				} else {
    					this.owner.player.jspsCount++;
    				}
    				break;
    			}
    		}
    	}
    }
}
