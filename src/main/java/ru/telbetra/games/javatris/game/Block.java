package ru.telbetra.games.javatris.game;

import java.awt.Color;

import ru.telbetra.games.javatris.ui.ColorTableEvent;

/**
 * A brick or block in one of the figure types.
 */
public class Block extends AColorTableModel implements IBlockColors, Cloneable {

    /**
     * Fixed block array size
     */
    final static int SIZE = 4;
    /**
     * Width or height of border around block
     */
    private final static int BORDER = 1;
    // Block width with border
    private int miWidth = SIZE + BORDER * 2;
    // Block height with border
    private int miHeight = SIZE + BORDER * 2;
    // Block type (see block type constants)
    private int miType = BLOCK_I;
    // Game instance
    private Javatris moGame;
    // Preferred cell size, px
    private final static int PREFERRED_CELL_SIZE = 20;
    // Minimum cell size, px
    private final static int MINIMUM_CELL_SIZE = 5;
    // Block cells, indexed [x][y]
    private int[][] miaBlock = new int[SIZE][SIZE];
    // X coordinate of the center point
    private int miCenterX = 1;

    public Block(Javatris aoGame) {
        moGame = aoGame;
        // nextInt(8 - 2 + 1) yields 0..6, and adding 2 gives 2..8. That is every type from BLOCK_I
        // to BLOCK_SQ with equal chance.
        miType = moGame.getRandom().nextInt(BLOCK_SQ - MIN_BLOCK_TYPE + 1) + MIN_BLOCK_TYPE;
        init();
    }

    /**
     * Returns color of the block with defined number.
     */
    public Color getColor(int aiX, int aiY) {
        Color oResult = null;
        if ((aiX + aiY) % 2 == 0) {
            oResult = moGame.getSettings().getColor(
                    IBlockColors.BG_COLOR_1);
        } else {
            oResult = moGame.getSettings().getColor(
                    IBlockColors.BG_COLOR_2);
        }

        // The table has a one-cell border, so view cell (1,1) is array cell (0,0). After the
        // shift, border cells fall outside 0..SIZE-1 and keep the checker background.
        aiX--;
        aiY--;

        if (aiX >= 0 && aiX < SIZE && 
            aiY >= 0 && aiY < SIZE && 
            miaBlock[aiX][aiY] != IBlockColors.BLOCK_EMPTY) {
                oResult = moGame.getSettings().getColor(
                    miaBlock[aiX][aiY]);
        }
        return oResult;
    }

    /**
     * Returns width of the color table.
     * @return     block width with border, in cells
     */
    public int getWidth() {
        return miWidth;
    }

    /**
     * Returns height of the color table.
     * @return     block height with border, in cells
     */
    public int getHeight() {
        return miHeight;
    }

    public int getPreferredCellSize() {
        return PREFERRED_CELL_SIZE;
    }

    public int getMinimumCellSize() {
        return MINIMUM_CELL_SIZE;
    }

    public int getMaximumCellSize() {
        return PREFERRED_CELL_SIZE;
    }

    /**
     * Returns X coordinate of the center point.
     */
    public int getCenterX() {
        return miCenterX;
    }

    /**
     * Returns the block array itself, not a copy.
     * Just for plant to Glass
     */
    int[][] getArray() {
        return miaBlock;
    }

    /**
     * Initialize the array deponding on the block type
     */
    private void init() {
        // set all elements to empty
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                miaBlock[x][y] = BLOCK_EMPTY;
            }
        }
        // now fill some elements deponding on the block type
        switch (miType) {
            // Each shape is drawn in columns 1..2 of the 4x4 array. miCenterX is the column that
            // Glass.moveTo aligns with the target x.
            case BLOCK_I:
                miaBlock[1][0] = miaBlock[1][1] = miaBlock[1][2] =
                        miaBlock[1][3] = BLOCK_I;
                miCenterX = 1;
                break;
            case BLOCK_L:
                miaBlock[1][0] = miaBlock[1][1] = miaBlock[1][2] =
                        miaBlock[2][2] = BLOCK_L;
                miCenterX = 1;
                break;
            case BLOCK_IL:
                miaBlock[2][0] = miaBlock[2][1] = miaBlock[2][2] =
                        miaBlock[1][2] = BLOCK_IL;
                miCenterX = 2;
                break;
            case BLOCK_T:
                miaBlock[1][0] = miaBlock[1][1] = miaBlock[1][2] =
                        miaBlock[2][1] = BLOCK_T;
                miCenterX = 1;
                break;
            case BLOCK_Z:
                miaBlock[2][0] = miaBlock[1][1] = miaBlock[2][1] =
                        miaBlock[1][2] = BLOCK_Z;
                miCenterX = 1;
                break;
            case BLOCK_S:
                miaBlock[1][0] = miaBlock[1][1] = miaBlock[2][1] =
                        miaBlock[2][2] = BLOCK_S;
                miCenterX = 2;
                break;
            case BLOCK_SQ:
                miaBlock[1][1] = miaBlock[2][1] = miaBlock[1][2] =
                        miaBlock[2][2] = BLOCK_SQ;
                miCenterX = 1;
                break;
        }
    }

    /**
     * Rotates the block.
     */
    public void rotate() {
        int[][] iaBlock = new int[SIZE][SIZE];
        int i, j;
        // Since BLOCK_T fits in a KxK array where K < SIZE,
        // we should make special case.
        int max = SIZE;
        // The T block lies in the 3x3 corner around cell (1,1). Rotating only that corner keeps
        // (1,1) fixed instead of sliding the shape within the 4x4 array.
        if (miType == BLOCK_T) {
            max = SIZE - 1;
        }
        // rotate into temporary array
        if (moGame.getSettings().isRotationClockwise() == false) {
            // Counter-clockwise: (i,j) goes to (j, max-1-i). With max 4, cell (1,0) moves to
            // (0,2).
            for (i = 0; i < max; ++i) {
                for (j = 0; j < max; ++j) {
                    iaBlock[j][max - 1 - i] = miaBlock[i][j];
                }
            }
        } else {
            // Clockwise: (i,j) goes to (max-1-j, i). With max 4, cell (1,0) moves to (3,1).
            for (i = 0; i < max; ++i) {
                for (j = 0; j < max; ++j) {
                    iaBlock[max - 1 - j][i] = miaBlock[i][j];
                }
            }
        }
        // copy rotated array
        for (i = 0; i < max; ++i) {
            for (j = 0; j < max; ++j) {
                miaBlock[i][j] = iaBlock[i][j];
            }
        }
        // notify listeners
        fireColorTableEvent(new ColorTableEvent(this));
    }
	
    /**
     * Clones the block
     */
    public Object clone() {
        // The constructor draws a random type from the game's generator and fills cells for it.
        // Type, center and cells are then overwritten with this block's values.
        Block oBlock = new Block(moGame);
        oBlock.miWidth = miWidth;
        oBlock.miHeight = miHeight;
        oBlock.miType = miType;
        oBlock.miCenterX = miCenterX;
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                oBlock.miaBlock[i][j] = miaBlock[i][j];
            }
        }
        // The copy shares the same listener list object, so events from either block reach the
        // same listeners.
        oBlock.moListeners = this.moListeners;
        return oBlock;
    }
}
