/*
 * Mutable holder of the player's progress and run state, shared by reference through
 * GameInput.data, so every holder sees the same values. It has no methods; fields are read and
 * written directly, and on exit SaveProgressListener copies its levels, counters, money and item
 * counts into the game preferences under fixed keys.
 */
package com.beldatra.game;

public final class LevelData
{
	/**
	 * Saved on exit as "zjfuhuotimes"; jspsTimes likewise as "zjjspstimes".
	 */
	public int fuhuoTimes = 0;

	public int jspsTimes = 0;

	/**
	 * Each int table has ten rows of seven values with the first counting 1 to 10; columns 3 to 6
	 * are identical across the stage, enemy, spawn and boss tables.
	 */
	public int[][] stageTable = { { 1, 5, 6, 2000, 3, 3, 1 }, { 2, 6, 7, 5000, 3, 3, 2 }, { 3, 7, 8, 8000, 4, 4, 2 }, { 4, 8, 9, 12000, 4, 4, 3 }, { 5, 9, 10, 16000, 5, 5, 3 }, { 6, 10, 11, 20000, 5, 5, 4 }, { 7, 11, 12, 25000, 6, 6, 4 }, { 8, 12, 13, 30000, 6, 6, 5 }, { 9, 13, 14, 35000, 7, 7, 5 }, { 10, 14, 14, 40000, 7, 7, 6 } };
	/**
	 * Same values as stageTable but a separate array, so changing one leaves the other as it was.
	 */
	public int[][] stageTableCopy =  {{1, 5, 6, 2000, 3, 3, 1}, {2, 6, 7, 5000, 3, 3, 2}, {3, 7, 8, 8000, 4, 4, 2}, {4, 8, 9, 12000, 4, 4, 3}, {5, 9, 10, 16000, 5, 5, 3}, {6, 10, 11, 20000, 5, 5, 4}, {7, 11, 12, 25000, 6, 6, 4}, {8, 12, 13, 30000, 6, 6, 5}, {9, 13, 14, 35000, 7, 7, 5}, {10, 14, 14, 40000, 7, 7, 6}};
	public int[][] enemyTable = {{1, 2, 3, 2000, 3, 3, 1}, {2, 3, 4, 5000, 3, 3, 2}, {3, 4, 5, 8000, 4, 4, 2}, {4, 5, 6, 12000, 4, 4, 3}, {5, 6, 7, 16000, 5, 5, 3},
	                                {6, 7, 8, 20000, 5, 5, 4}, {7, 8, 9, 25000, 6, 6, 4}, {8, 9, 10, 30000, 6, 6, 5}, {9, 10, 11, 35000, 7, 7, 5}, {10, 11, 11, 40000, 7, 7, 6}};
	public int[][] spawnTable = {{1, 1, 1, 2000, 3, 3, 1}, {2, 1, 1, 5000, 3, 3, 2}, {3, 2, 2, 8000, 4, 4, 2}, {4, 2, 2, 12000, 4, 4, 3}, {5, 2, 2, 16000, 5, 5, 3},
	                             {6, 2, 2, 20000, 5, 5, 4}, {7, 2, 2, 25000, 6, 6, 4}, {8, 3, 3, 30000, 6, 6, 5}, {9, 3, 3, 35000, 7, 7, 5}, {10, 3, 3, 40000, 7, 7, 6}};
	public int[][] bossTable = { { 1, 15, 16, 2000, 3, 3, 1 }, { 2, 16, 17, 5000, 3, 3, 2 }, { 3, 17, 18, 8000, 4, 4, 2 }, { 4, 18, 19, 12000, 4, 4, 3 }, { 5, 19, 20, 16000, 5, 5, 3 }, { 6, 20, 21, 20000, 5, 5, 4 }, { 7, 21, 22, 25000, 6, 6, 4 }, { 8, 22, 23, 30000, 6, 6, 5 }, { 9, 23, 24, 35000, 7, 7, 5 }, { 10, 24, 24, 40000, 7, 7, 6 } };

	/**
	 * These four counts and the four ItemCount fields are saved under "daojv_" keys; killCount
	 * goes to "jiangsitotal".
	 */
	public int hujiaCount = 0;
	public int jspsCount = 0;
	public int cjjspsCount = 0;
	public int swccCount = 0;
	public int killCount = 0;

	public boolean tutorialDone = false;

	/**
	 * Four rows of nine floats whose values never rise from left to right.
	 */
	public float[][] speedTable = { { 1.2F, 1.2F, 0.7F, 0.7F, 0.43F, 0.43F, 0.35F, 0.3F, 0.27F }, { 1.2F, 0.7F, 0.7F, 0.7F, 0.43F, 0.43F, 0.43F, 0.35F, 0.3F }, { 1.2F, 0.7F, 0.7F, 0.7F, 0.43F, 0.43F, 0.43F, 0.35F, 0.3F }, { 1.2F, 1.2F, 1.2F, 1.2F, 0.4F, 0.4F, 0.4F, 0.4F, 0.34F } };
	/**
	 * Each row climbs 0.02 per column from a start 0.02 above the row before, so row 2, column 3
	 * is 0.04 + 3 × 0.02 = 0.10.
	 */
	public float[][] offsetTable = { { 0.0F, 0.02F, 0.04F, 0.06F, 0.08F, 0.1F, 0.12F, 0.14F, 0.16F }, { 0.02F, 0.04F, 0.06F, 0.08F, 0.1F, 0.12F, 0.14F, 0.16F, 0.18F }, { 0.04F, 0.06F, 0.08F, 0.1F, 0.12F, 0.14F, 0.16F, 0.18F, 0.2F }, { 0.06F, 0.08F, 0.1F, 0.12F, 0.14F, 0.16F, 0.18F, 0.2F, 0.22F } };

	public int mengmianItemCount = 0;
	public int zhancheItemCount = 0;
	public int fuhuoItemCount = 0;
	public int bazhuaItemCount = 0;
	public int liliLevel = 0;
	public int liliCount = 0;
	public int makeLevel = 0;
	public int makeCount = 0;
	public int gtxLevel = 0;
	public int gtxCount = 0;
	public int zzxLevel = 0;
	public int bfxLevel = 0;
	/**
	 * moveSpeed, jumpSpeed, health, tiliValue, rankPoints and state have no initializer and start
	 * at 0.
	 */
	public float moveSpeed;
	public float jumpSpeed;
	public int weaponLevel = 0;
	public int weaponType = 0;

	public int health;

	public int money = 0;

	public int tiliValue;
	public long tiliRecoverTime = 0L;
	public int rankPoints;
	/** Bonus points of the current run; ResultStage adds them to the final score. */
	public int mCount = 0;

	public int obstacleTotal = 0;

	public int state;
	public int level = 0;
	public boolean paused = false;
}
