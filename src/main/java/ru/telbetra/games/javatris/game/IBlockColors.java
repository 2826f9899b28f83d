package ru.telbetra.games.javatris.game;

/**
 * Constants which define array elements for depone figure
 */
public interface IBlockColors {
    
    /** Minimum color index. */
    public final static int MIN_COLOR = 0;
    
    /** Empty element value. */
    public final static int BLOCK_EMPTY = 0;
     /** First background color. */
    public final static int BG_COLOR_1 = 0;
    /** Second background color. */
    public final static int BG_COLOR_2 = 1;
    
    /** Minimum block type. */
    public final static int MIN_BLOCK_TYPE = 2;
    
    /** Line block. */
    public final static int BLOCK_I = 2;
    /** L-type block. */
    public final static int BLOCK_L = 3;
    /** Inversed L-type block. */
    public final static int BLOCK_IL = 4;
    /** T-type block. */
    public final static int BLOCK_T = 5;
    /** Z-type block. */
    public final static int BLOCK_Z = 6;
    /** S-type block. */
    public final static int BLOCK_S = 7;
    /** Square-shaped block. */
    public final static int BLOCK_SQ = 8;
    
    /** Maximum block type. */
    public final static int MAX_BLOCK_TYPE = 8;
    
    /** Maximum color index. */
    public final static int MAX_COLOR = 8;
}
