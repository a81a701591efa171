/*
 * Pure data: two fixed opening grids and a list of nine more, each a rectangular int[][] read row
 * by row from the top. Nothing here places coins; callers read the grids and this class's random
 * source. All rows in a grid have the same length, so grid[0].length is the width. For example,
 * the heart in secondLayout has 9 columns and 7 rows and spans 240 by 180 px from its corner, with
 * 37 coins. firstLayout has 3 rows of 20 coins, 60 in all, and spans 570 px.
 */
package com.beldatra.game;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

/**
 * Coin patterns for GameScreen. A cell of 1 is a coin; row r, column c is placed 30r pixels down
 * and 30c pixels right of the pattern's top-left corner. The patterns in layouts are at most 8
 * rows tall, so with GameScreen's random drop of up to 99 pixels they stay above the ground.
 */
public final class CoinPatterns {
    /**
     * One default-seeded Random per instance, so the choice of pattern differs between runs.
     */
    Random random = new Random();

    /** Opening formation: a long band of three rows. */
    int[][] firstLayout = {
            { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
            { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
            { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 } };

    /** Opening formation: a heart. */
    int[][] secondLayout = {
            { 0, 1, 1, 0, 0, 0, 1, 1, 0 },
            { 1, 1, 1, 1, 0, 1, 1, 1, 1 },
            { 1, 1, 1, 1, 1, 1, 1, 1, 1 },
            { 0, 1, 1, 1, 1, 1, 1, 1, 0 },
            { 0, 0, 1, 1, 1, 1, 1, 0, 0 },
            { 0, 0, 0, 1, 1, 1, 0, 0, 0 },
            { 0, 0, 0, 0, 1, 0, 0, 0, 0 } };

    /** Nine int[][] patterns; GameScreen picks one with random.nextInt(9). */
    Array layouts = new Array();

    /**
     * Entries are chosen by position, so a tenth entry would never be picked unless the nextInt
     * bound changed. Each instance builds its own arrays, so changing one grid affects no other
     * instance. Row 0 is the top, so the first slope climbs to the right and the second descends.
     * Coin counts: the diamond has 25, the arrow 22, the cross 13 and the frame 22. The wave is 4
     * rows by 14 columns, the block 4 by 6.
     */
    public CoinPatterns() {
        // Two straight rows
        layouts.add(new int[][] {
                { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
                { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 } });
        // Block
        layouts.add(new int[][] {
                { 1, 1, 1, 1, 1, 1 },
                { 1, 1, 1, 1, 1, 1 },
                { 1, 1, 1, 1, 1, 1 },
                { 1, 1, 1, 1, 1, 1 } });
        // Rising slope
        layouts.add(new int[][] {
                { 0, 0, 0, 0, 0, 0, 1, 1 },
                { 0, 0, 0, 0, 0, 1, 1, 0 },
                { 0, 0, 0, 0, 1, 1, 0, 0 },
                { 0, 0, 0, 1, 1, 0, 0, 0 },
                { 0, 0, 1, 1, 0, 0, 0, 0 },
                { 0, 1, 1, 0, 0, 0, 0, 0 },
                { 1, 1, 0, 0, 0, 0, 0, 0 } });
        // Falling slope
        layouts.add(new int[][] {
                { 1, 1, 0, 0, 0, 0, 0, 0 },
                { 0, 1, 1, 0, 0, 0, 0, 0 },
                { 0, 0, 1, 1, 0, 0, 0, 0 },
                { 0, 0, 0, 1, 1, 0, 0, 0 },
                { 0, 0, 0, 0, 1, 1, 0, 0 },
                { 0, 0, 0, 0, 0, 1, 1, 0 },
                { 0, 0, 0, 0, 0, 0, 1, 1 } });
        // Wave
        layouts.add(new int[][] {
                { 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0 },
                { 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0 },
                { 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1 },
                { 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0 } });
        // Diamond
        layouts.add(new int[][] {
                { 0, 0, 0, 1, 0, 0, 0 },
                { 0, 0, 1, 1, 1, 0, 0 },
                { 0, 1, 1, 1, 1, 1, 0 },
                { 1, 1, 1, 1, 1, 1, 1 },
                { 0, 1, 1, 1, 1, 1, 0 },
                { 0, 0, 1, 1, 1, 0, 0 },
                { 0, 0, 0, 1, 0, 0, 0 } });
        // Arrow pointing right
        layouts.add(new int[][] {
                { 0, 0, 0, 0, 0, 1, 0, 0 },
                { 0, 0, 0, 0, 0, 1, 1, 0 },
                { 1, 1, 1, 1, 1, 1, 1, 1 },
                { 1, 1, 1, 1, 1, 1, 1, 1 },
                { 0, 0, 0, 0, 0, 1, 1, 0 },
                { 0, 0, 0, 0, 0, 1, 0, 0 } });
        // Cross
        layouts.add(new int[][] {
                { 1, 0, 0, 0, 0, 0, 1 },
                { 0, 1, 0, 0, 0, 1, 0 },
                { 0, 0, 1, 0, 1, 0, 0 },
                { 0, 0, 0, 1, 0, 0, 0 },
                { 0, 0, 1, 0, 1, 0, 0 },
                { 0, 1, 0, 0, 0, 1, 0 },
                { 1, 0, 0, 0, 0, 0, 1 } });
        // Frame
        layouts.add(new int[][] {
                { 1, 1, 1, 1, 1, 1, 1, 1 },
                { 1, 0, 0, 0, 0, 0, 0, 1 },
                { 1, 0, 0, 0, 0, 0, 0, 1 },
                { 1, 0, 0, 0, 0, 0, 0, 1 },
                { 1, 1, 1, 1, 1, 1, 1, 1 } });
    }
}
