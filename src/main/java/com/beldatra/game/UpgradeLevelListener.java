/*
 * saveData.health picks one of five types, each with its own level field (liliLevel, makeLevel,
 * gtxLevel, zzxLevel, bfxLevel) and its own 10-row table. A click plays sound 501. If coins cover
 * the current level's cost and the level is below 10, it pays, raises the level, rewrites the 3 by
 * 3 valueLabels grid from that table, clears upgradeImage's actions on reaching level 10 and plays
 * sound 603. If coins fall short below level 10, it calls screen.openGiftReward(3) instead. All
 * state it reads and writes lives on the owner.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Upgrade button handler for AttributeUpgradeStage. It spends coins from saveData to raise the
 * selected type's level, capped at 10, then refreshes the three label rows.
 */
final class UpgradeLevelListener implements ClickListener {
    /**
     * The stage whose saveData, valueLabels, upgradeImage, game and screen this handler reads and
     * changes; it is set once in the constructor.
     */
    final AttributeUpgradeStage owner;

    UpgradeLevelListener(AttributeUpgradeStage upgradeStage) {
        this.owner = upgradeStage;
    }

    /**
     * The selected level field must already be between 1 and 10, because the cost lookup indexes
     * row level - 1, and a level of 0 would throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void click(Actor actor, float f, float f2) {
        // Row counters for the label refresh: i serves types 1, 3, 4 and 5, and i2 serves type 2.
        int i;
        int i2;
        // Sound 501 plays on every click, before any check, even when health is outside 1 to 5 and
        // nothing else happens.
        this.owner.game.playSound(501);
        // Each type has a 10-level table; column 3 holds the upgrade cost. The label rows show the current level and the next two.
        if (this.owner.saveData.health == 1) {
            // The coin test comes before the level cap. At level 10 it still compares against row
            // 9's cost, but neither outcome does anything then, since both the upgrade and the
            // gift branch need a level below 10.
            if (this.owner.saveData.money >= this.owner.saveData.stageTable[this.owner.saveData.liliLevel - 1][3]) {
                // A type already at level 10 with enough coins skips this block, so coins, labels
                // and level stay the same and sound 603 does not play.
                if (this.owner.saveData.liliLevel < 10) {
                    // A type at level L pays the cost in row L - 1 and then becomes L + 1.
                    // Example: at level 3 the price is stageTable[2][3], and the type ends at
                    // level 4. Coins cannot drop below zero here, since the check above used the
                    // same value.
                    this.owner.saveData.money -= this.owner.saveData.stageTable[this.owner.saveData.liliLevel - 1][3];
                    // The level is raised before the label refresh, so the loop below reads the
                    // new level.
                    this.owner.saveData.liliLevel++;
                    i = 0;
                    // Row i of valueLabels shows table row (level - 1) + i. Example: after rising
                    // from 3 to 4, rows 0, 1 and 2 show table rows 3, 4 and 5.
                    while (i < 3) {
                        int i3 = 0;
                        while (i3 < 3) {
                            // Label columns 0 and 1 copy table columns 0 and 1 unchanged.
                            if (i3 == 0) {
                                // Rows past the end of the table repeat row 9. At level 9 the
                                // third label row reads row 9 again instead of row 10, and at
                                // level 10 all three rows read row 9.
                                if ((this.owner.saveData.liliLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i3].setText(Integer.toString(this.owner.saveData.stageTable[9][i3]));
                                } else {
                                    this.owner.valueLabels[i][i3].setText(Integer.toString(this.owner.saveData.stageTable[(this.owner.saveData.liliLevel - 1) + i][i3]));
                                }
                            } else if (i3 == 1) {
                                if ((this.owner.saveData.liliLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i3].setText(Integer.toString(this.owner.saveData.stageTable[9][i3]));
                                } else {
                                    this.owner.valueLabels[i][i3].setText(Integer.toString(this.owner.saveData.stageTable[(this.owner.saveData.liliLevel - 1) + i][i3]));
                                }
                            } else if (i3 == 2) {
                                // The third label column skips table column 2 and shows column 3,
                                // the cost, with the same clamp to row 9.
                                if ((this.owner.saveData.liliLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i3].setText(Integer.toString(this.owner.saveData.stageTable[9][3]));
                                } else {
                                    this.owner.valueLabels[i][i3].setText(Integer.toString(this.owner.saveData.stageTable[(this.owner.saveData.liliLevel - 1) + i][3]));
                                }
                            }
                            i3++;
                        }
                        i++;
                    }
                    // Only the click that reaches level 10 clears the actions on upgradeImage;
                    // below 10 they are left running.
                    if (this.owner.saveData.liliLevel == 10) {
                        this.owner.upgradeImage.clearActions();
                    }
                    // Sound 603 plays only after a completed upgrade, never after a refused one.
                    this.owner.game.playSound(603);
                }
            } else if (this.owner.saveData.liliLevel < 10) {
                // Not enough coins while still below 10: openGiftReward(3) runs, and coins and
                // level stay unchanged.
                this.owner.screen.openGiftReward(3);
            }
        } else if (this.owner.saveData.health == 2) {
            // Same rules as type 1, using stageTableCopy and makeLevel.
            if (this.owner.saveData.money >= this.owner.saveData.stageTableCopy[this.owner.saveData.makeLevel - 1][3]) {
                // makeLevel at 10 with enough coins ends the click here, with only sound 501
                // played.
                if (this.owner.saveData.makeLevel < 10) {
                    this.owner.saveData.money -= this.owner.saveData.stageTableCopy[this.owner.saveData.makeLevel - 1][3];
                    this.owner.saveData.makeLevel++;
                    // i2 is the row counter here. Once makeLevel reaches 10, all three label rows
                    // read stageTableCopy row 9, because rows 10 and 11 are clamped.
                    i2 = 0;
                    while (i2 < 3) {
                        int i4 = 0;
                        while (i4 < 3) {
                            if (i4 == 0) {
                                if ((this.owner.saveData.makeLevel - 1) + i2 > 9) {
                                    this.owner.valueLabels[i2][i4].setText(Integer.toString(this.owner.saveData.stageTableCopy[9][i4]));
                                } else {
                                    this.owner.valueLabels[i2][i4].setText(Integer.toString(this.owner.saveData.stageTableCopy[(this.owner.saveData.makeLevel - 1) + i2][i4]));
                                }
                            } else if (i4 == 1) {
                                if ((this.owner.saveData.makeLevel - 1) + i2 > 9) {
                                    this.owner.valueLabels[i2][i4].setText(Integer.toString(this.owner.saveData.stageTableCopy[9][i4]));
                                } else {
                                    this.owner.valueLabels[i2][i4].setText(Integer.toString(this.owner.saveData.stageTableCopy[(this.owner.saveData.makeLevel - 1) + i2][i4]));
                                }
                            } else if (i4 == 2) {
                                if ((this.owner.saveData.makeLevel - 1) + i2 > 9) {
                                    // The third column again shows cost column 3 of stageTableCopy
                                    // rather than column 2.
                                    this.owner.valueLabels[i2][i4].setText(Integer.toString(this.owner.saveData.stageTableCopy[9][3]));
                                } else {
                                    this.owner.valueLabels[i2][i4].setText(Integer.toString(this.owner.saveData.stageTableCopy[(this.owner.saveData.makeLevel - 1) + i2][3]));
                                }
                            }
                            i4++;
                        }
                        i2++;
                    }
                    // Later clicks at level 10 never reach this point, so the clear happens only
                    // once per type.
                    if (this.owner.saveData.makeLevel == 10) {
                        this.owner.upgradeImage.clearActions();
                    }
                    this.owner.game.playSound(603);
                }
            } else if (this.owner.saveData.makeLevel < 10) {
                // Falling short below level 10 opens the gift reward with the same argument 3 as
                // every other type.
                this.owner.screen.openGiftReward(3);
            }
        } else if (this.owner.saveData.health == 3) {
            // Same rules as type 1, using enemyTable and gtxLevel.
            if (this.owner.saveData.money >= this.owner.saveData.enemyTable[this.owner.saveData.gtxLevel - 1][3]) {
                // gtxLevel at 10 with enough coins ends the click with only sound 501 played.
                if (this.owner.saveData.gtxLevel < 10) {
                    this.owner.saveData.money -= this.owner.saveData.enemyTable[this.owner.saveData.gtxLevel - 1][3];
                    // Example: from gtxLevel 8 the cost is enemyTable[7][3]; after the increment
                    // gtxLevel is 9, and rows 0, 1 and 2 show enemyTable rows 8, 9 and 9.
                    this.owner.saveData.gtxLevel++;
                    i = 0;
                    while (i < 3) {
                        int i5 = 0;
                        while (i5 < 3) {
                            if (i5 == 0) {
                                if ((this.owner.saveData.gtxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i5].setText(Integer.toString(this.owner.saveData.enemyTable[9][i5]));
                                } else {
                                    this.owner.valueLabels[i][i5].setText(Integer.toString(this.owner.saveData.enemyTable[(this.owner.saveData.gtxLevel - 1) + i][i5]));
                                }
                            } else if (i5 == 1) {
                                if ((this.owner.saveData.gtxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i5].setText(Integer.toString(this.owner.saveData.enemyTable[9][i5]));
                                } else {
                                    this.owner.valueLabels[i][i5].setText(Integer.toString(this.owner.saveData.enemyTable[(this.owner.saveData.gtxLevel - 1) + i][i5]));
                                }
                            } else if (i5 == 2) {
                                if ((this.owner.saveData.gtxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i5].setText(Integer.toString(this.owner.saveData.enemyTable[9][3]));
                                } else {
                                    this.owner.valueLabels[i][i5].setText(Integer.toString(this.owner.saveData.enemyTable[(this.owner.saveData.gtxLevel - 1) + i][3]));
                                }
                            }
                            i5++;
                        }
                        i++;
                    }
                    if (this.owner.saveData.gtxLevel == 10) {
                        this.owner.upgradeImage.clearActions();
                    }
                    this.owner.game.playSound(603);
                }
            } else if (this.owner.saveData.gtxLevel < 10) {
                // Coins below enemyTable's current cost and a level under 10 lead here.
                this.owner.screen.openGiftReward(3);
            }
        } else if (this.owner.saveData.health == 4) {
            // Same rules as type 1, using spawnTable and zzxLevel.
            if (this.owner.saveData.money >= this.owner.saveData.spawnTable[this.owner.saveData.zzxLevel - 1][3]) {
                // The cap keeps zzxLevel at 10 at most, so spawnTable row level - 1 never passes
                // row 9.
                if (this.owner.saveData.zzxLevel < 10) {
                    this.owner.saveData.money -= this.owner.saveData.spawnTable[this.owner.saveData.zzxLevel - 1][3];
                    // Example: zzxLevel 1 pays spawnTable[0][3] and becomes 2; the labels then
                    // show spawnTable rows 1, 2 and 3.
                    this.owner.saveData.zzxLevel++;
                    i = 0;
                    while (i < 3) {
                        int i6 = 0;
                        while (i6 < 3) {
                            if (i6 == 0) {
                                if ((this.owner.saveData.zzxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i6].setText(Integer.toString(this.owner.saveData.spawnTable[9][i6]));
                                } else {
                                    this.owner.valueLabels[i][i6].setText(Integer.toString(this.owner.saveData.spawnTable[(this.owner.saveData.zzxLevel - 1) + i][i6]));
                                }
                            } else if (i6 == 1) {
                                if ((this.owner.saveData.zzxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i6].setText(Integer.toString(this.owner.saveData.spawnTable[9][i6]));
                                } else {
                                    this.owner.valueLabels[i][i6].setText(Integer.toString(this.owner.saveData.spawnTable[(this.owner.saveData.zzxLevel - 1) + i][i6]));
                                }
                            } else if (i6 == 2) {
                                if ((this.owner.saveData.zzxLevel - 1) + i > 9) {
                                    // The cost column of spawnTable fills the third label column,
                                    // clamped to row 9 like the others.
                                    this.owner.valueLabels[i][i6].setText(Integer.toString(this.owner.saveData.spawnTable[9][3]));
                                } else {
                                    this.owner.valueLabels[i][i6].setText(Integer.toString(this.owner.saveData.spawnTable[(this.owner.saveData.zzxLevel - 1) + i][3]));
                                }
                            }
                            i6++;
                        }
                        i++;
                    }
                    if (this.owner.saveData.zzxLevel == 10) {
                        this.owner.upgradeImage.clearActions();
                    }
                    this.owner.game.playSound(603);
                }
            } else if (this.owner.saveData.zzxLevel < 10) {
                // Same gift reward as the other types when spawnTable's cost is not covered.
                this.owner.screen.openGiftReward(3);
            }
        } else if (this.owner.saveData.health != 5) {
        } else {
            // Same rules as type 1, using bossTable and bfxLevel.
            if (this.owner.saveData.money >= this.owner.saveData.bossTable[this.owner.saveData.bfxLevel - 1][3]) {
                // Reached only with health 5. Any health outside 1 to 5 falls through the empty
                // branch above, so such a click only plays sound 501.
                if (this.owner.saveData.bfxLevel < 10) {
                    // bossTable row bfxLevel - 1 is read twice, once for the test and once for the
                    // deduction, with bfxLevel unchanged in between.
                    this.owner.saveData.money -= this.owner.saveData.bossTable[this.owner.saveData.bfxLevel - 1][3];
                    this.owner.saveData.bfxLevel++;
                    i = 0;
                    while (i < 3) {
                        int i7 = 0;
                        while (i7 < 3) {
                            if (i7 == 0) {
                                if ((this.owner.saveData.bfxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i7].setText(Integer.toString(this.owner.saveData.bossTable[9][i7]));
                                } else {
                                    this.owner.valueLabels[i][i7].setText(Integer.toString(this.owner.saveData.bossTable[(this.owner.saveData.bfxLevel - 1) + i][i7]));
                                }
                            } else if (i7 == 1) {
                                if ((this.owner.saveData.bfxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i7].setText(Integer.toString(this.owner.saveData.bossTable[9][i7]));
                                } else {
                                    this.owner.valueLabels[i][i7].setText(Integer.toString(this.owner.saveData.bossTable[(this.owner.saveData.bfxLevel - 1) + i][i7]));
                                }
                            } else if (i7 == 2) {
                                if ((this.owner.saveData.bfxLevel - 1) + i > 9) {
                                    this.owner.valueLabels[i][i7].setText(Integer.toString(this.owner.saveData.bossTable[9][3]));
                                } else {
                                    this.owner.valueLabels[i][i7].setText(Integer.toString(this.owner.saveData.bossTable[(this.owner.saveData.bfxLevel - 1) + i][3]));
                                }
                            }
                            i7++;
                        }
                        i++;
                    }
                    // Reaching bfxLevel 10 clears upgradeImage's actions, as for the other four
                    // types.
                    if (this.owner.saveData.bfxLevel == 10) {
                        this.owner.upgradeImage.clearActions();
                    }
                    this.owner.game.playSound(603);
                }
            } else if (this.owner.saveData.bfxLevel < 10) {
                // A short balance below level 10 opens openGiftReward(3); at level 10 a short
                // balance does nothing further.
                this.owner.screen.openGiftReward(3);
            }
        }
    }
}
