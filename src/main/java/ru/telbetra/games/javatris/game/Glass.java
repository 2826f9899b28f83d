package ru.telbetra.games.javatris.game;

import java.awt.Color;
import java.awt.Rectangle;

import ru.telbetra.games.javatris.ui.ColorTableEvent;

/**
 * The "glass" which contains deponed and currently deponing "Block"s.
 * Class contains logic of game objects (model).
 */
public class Glass extends AColorTableModel implements IBlockColors {

    // Glass width
    private int miWidth = 12;
    // Glass height
    private int miHeight = 19;
    // Game like "owner"
    private Javatris moGame;
    // The array which keeps deponed and deponing blocks
    private int[][] miaGlass = new int[miWidth][miHeight];
    // Currently deponing Block
    private Block moBlock = null;
    // Block's position X coordinate
    private int miBlockX;
    // Block's position Y coordinate
    private int miBlockY;
    // Preferred cell size, px
    private final static int PREFERRED_CELL_SIZE = 20;
    // Minimum cell size, px
    private final static int MINIMUM_CELL_SIZE = 5;

    public Glass(Javatris aoGame) {
        moGame = aoGame;
    }

    /**
     * Returns color of the block with defined number
     */
    public Color getColor(int aiX, int aiY) {
        Color oResult = null;

        if ((aiX + aiY) % 2 == 0) {
            oResult = moGame.getSettings().getColor(BG_COLOR_1);
        } else {
            oResult = moGame.getSettings().getColor(BG_COLOR_2);
        }

        // The block type stored in a cell is also its color index in the settings. Only occupied
        // cells inside the glass override the checker background.
        if (isInGlass(aiX, aiY) && miaGlass[aiX][aiY] != BLOCK_EMPTY) {
            oResult = moGame.getSettings().getColor(miaGlass[aiX][aiY]);
        }
        return oResult;
    }

    /**
     * Returns width of the color table.
     * @return     Glass's width, in cells
     */
    public int getWidth() {
        return miWidth;
    }

    /**
     * Returns height of the color table.
     * @return     Glass's height, in cells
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
     * Clears the glass.
     */
    public void clear() {
        for (int i = 0; i < miaGlass.length; ++i) {
            for (int j = 0; j < miaGlass[i].length; ++j) {
                miaGlass[i][j] = BLOCK_EMPTY;
            }
        }
        // Dropping the current block lets put() be called again after clear().
        moBlock = null;
        fireColorTableEvent(new ColorTableEvent(this));
    }

    /**
     * Puts the block into glass, so it will be depone.
     * @param aoBlock Block to put into glass
     * @return true if block successfully placed, false if not
     * @throw IllegalStateException if glass already contains a block
     */
    public boolean put(Block aoBlock) throws IllegalStateException {
        if (moBlock != null) {
            throw new IllegalStateException(
                "plant() block before put() new one");
        }
        // place block at the center of the glass at the top
        int iX = miWidth / 2 - 2;
        // check there are free display element for this block
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (aoBlock.getArray()[i][j] != BLOCK_EMPTY &&
                        miaGlass[i + iX][j] != BLOCK_EMPTY) {
                    return false;
                }
            }
        }
        // The current block is painted into miaGlass itself. move() and rotate() must erase it
        // before testing, or it would collide with its own cells.
        moBlock = aoBlock;
        miBlockX = iX;
        miBlockY = 0;
        // place it
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (moBlock.getArray()[i][j] != BLOCK_EMPTY) {
                    miaGlass[i + miBlockX][j + miBlockY] = moBlock.getArray()[i][j];
                }
            }
        }
        fireColorTableEvent(new ColorTableEvent(this,
                new Rectangle(miBlockX, miBlockY, Block.SIZE, Block.SIZE)));
        return true;
    }

    /**
     * Moves down the block.
     * @return true if block moved, false if reached depone
     * @throw IllegalStateException if glass is empty
     */
    public boolean moveDown() throws IllegalStateException {
        if (moBlock == null) {
            throw new IllegalStateException(
                "glass is empty, put() block to it");
        }
        return move(0, 1);
    }

    /**
     * Moves left the block.
     * @return true if block moved, false if reached glass's border
     * @throw IllegalStateException if glass is empty
     */
    public boolean moveLeft() throws IllegalStateException {
        if (moBlock == null) {
            throw new IllegalStateException(
                "glass is empty, put() block to it");
        }
        return move(-1, 0);
    }

    /**
     * Moves right the block.
     * @return true if block moved, false if reached glass's border
     * @throw IllegalStateException if glass is empty
     */
    public boolean moveRight() throws IllegalStateException {
        if (moBlock == null) {
            throw new IllegalStateException(
                "glass is empty, put() block to it");
        }
        return move(1, 0);
    }

    /**
     * Rotates the block.
     * Unlike move methods this method replaces the block by a rotated copy.
     * @return true if block rotated, false if there are no free space
     * @throw IllegalStateException if glass is empty
     */
    public boolean rotate() throws IllegalStateException {
        if (moBlock == null) {
            throw new IllegalStateException(
                "glass is empty, put() block to it");
        }

        boolean bResult = true;
        // get rotated block
        Block oRotated = (Block) moBlock.clone();
        oRotated.rotate();
        // set current block area to empty
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (moBlock.getArray()[i][j] != BLOCK_EMPTY) {
                    miaGlass[i + miBlockX][j + miBlockY] = BLOCK_EMPTY;
                }
            }
        }
        // check there is free space for rotated block
        boolean bMovingRight = false;
        boolean bMovingLeft = false;
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (oRotated.getArray()[i][j] != BLOCK_EMPTY &&
                        (!isInGlass(i + miBlockX, j + miBlockY) ||
                        miaGlass[i + miBlockX][j + miBlockY] != BLOCK_EMPTY)) {
                    // A blocked cell in block columns 0..1 means the obstacle is on the left, so a
                    // shift right is tried. Columns 2..3 mean a shift left. Obstacles on both
                    // sides allow no shift.
                    if (i < 2) {
                        bMovingRight = true;
                    } else {
                        bMovingLeft = true;
                    }
                    bResult = false;
                }
            }
        }
        // there is no free space for the rotated block in current block's coordinates
        int iDX = 0;
        // A shift of one cell is tried first, then two. The two-cell shift is the "LineBlock" case
        // noted below.
        if (bMovingRight == true && bMovingLeft == false) {
            // try to move the block to the right
            bResult = true;
            for (int i = 0; i < Block.SIZE; ++i) {
                for (int j = 0; j < Block.SIZE; ++j) {
                    if (oRotated.getArray()[i][j] != BLOCK_EMPTY &&
                            (!isInGlass(i + miBlockX + 1, j + miBlockY) ||
                            miaGlass[i + miBlockX + 1][j + miBlockY] != BLOCK_EMPTY)) {
                        bResult = false;
                    }
                }
            }
            if (bResult) {
                iDX = 1;
            } else {
                // and again for LineBlock
                bResult = true;
                for (int i = 0; i < Block.SIZE; ++i) {
                    for (int j = 0; j < Block.SIZE; ++j) {
                        if (oRotated.getArray()[i][j] != BLOCK_EMPTY &&
                                (!isInGlass(i + miBlockX + 2, j + miBlockY) ||
                                miaGlass[i + miBlockX + 2][j + miBlockY] != BLOCK_EMPTY)) {
                            bResult = false;
                        }
                    }
                }
                if (bResult) {
                    iDX = 2;
                }
            }
        } else if (bMovingLeft && !bMovingRight) {
            // try to move the block to the left
            bResult = true;
            for (int i = 0; i < Block.SIZE; ++i) {
                for (int j = 0; j < Block.SIZE; ++j) {
                    if (oRotated.getArray()[i][j] != BLOCK_EMPTY &&
                        (!isInGlass(i + miBlockX - 1, j + miBlockY) ||
                            miaGlass[i + miBlockX - 1][j + miBlockY] != BLOCK_EMPTY)) {
                            bResult = false;
                    }
                }
            }
            if (bResult) {
                iDX = -1;
            } else {
                // and again for LineBlock
                bResult = true;
                for (int i = 0; i < Block.SIZE; ++i) {
                    for (int j = 0; j < Block.SIZE; ++j) {
                        if (oRotated.getArray()[i][j] != BLOCK_EMPTY &&
                            (!isInGlass(i + miBlockX - 2, j + miBlockY) ||
                                miaGlass[i + miBlockX - 2][j + miBlockY] != BLOCK_EMPTY)) {
                                bResult = false;
                        }
                    }
                }
                if (bResult) {
                    iDX = -2;
                }
            }
        }
        
        // On failure moBlock and miBlockX are unchanged, so the loop below repaints the original
        // block where it was erased.
        if (bResult) {
            // if some move allowed apply it
            miBlockX += iDX;
            moBlock = oRotated;
        }
        // place it
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (isInGlass(i + miBlockX, j + miBlockY) &&
                    moBlock.getArray()[i][j] != BLOCK_EMPTY) {
                    miaGlass[i + miBlockX][j + miBlockY] = moBlock.getArray()[i][j];
                }
            }
        }
        if (bResult) {
            // The rectangle starts 2 cells left and is 8 wide, so it covers a shift of up to 2
            // cells either way. No event is fired when the rotation is refused.
            fireColorTableEvent(new ColorTableEvent(this,
                    new Rectangle(miBlockX - 2, miBlockY, 8, 4)));
        }
        return bResult;
    }

    /**
     * Plant depone the block and completed lines.
     * After plant() the glass will contain no currently deponing block.
     * @return number of completed lines
     * @throw IllegalStateException if glass is empty
     */
    public int plant() throws IllegalStateException {

        // Rows are scanned top to bottom. deleteLine(j) moves only rows above j, which were
        // already found not full. So rows below still get checked, e.g. if rows 17 and 18 are both
        // full, both are removed.
        if (moBlock == null) {
            throw new IllegalStateException("glass is empty, put() block to it");
        }

        int iLines = 0;
        for (int j = 0; j < miHeight; ++j) {
            boolean bFilled = true;
            for (int i = 0; i < miWidth; ++i) {
                if (miaGlass[i][j] == BLOCK_EMPTY) {
                    bFilled = false;
                    break;
                }
            }
            if (bFilled) {
                deleteLine(j);
                ++iLines;
            }
        }

        // The block's cells stay in miaGlass as settled cells. Only the reference is dropped, and
        // that makes put() legal again.
        moBlock = null;
        return iLines;
    }

    public boolean isEmpty() {
        return moBlock == null;
    }
    
    /**
     * Moves block to the defined X position.
     * Moves block and fire events for each position. 
     * @param aiX new X position of the block. This is the X position 
     * of the center of the block.
     */
    public void moveTo(int aiX) {
        // Converts the center x to the array origin, e.g. center 5 with miCenterX 1 gives origin
        // 4. A current block is required.
        aiX -= moBlock.getCenterX();
        while (aiX != miBlockX) {
            // The block steps one cell at a time, and each step fires its own event. Movement
            // stops at the first blocked step.
            if (move(aiX < miBlockX ? -1 : 1, 0) == false) {
                break;
            }
        }
    }

    /**
     * Moves the block by the defined offsets.
     * @return true if block moved, false there are no free space
     */
    private boolean move(int aiDX, int aiDY) {
        // Order matters: erase, test, shift, repaint. A failed move repaints the block at its old
        // position.
        boolean bResult = true;
        // empty current block area
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (moBlock.getArray()[i][j] != BLOCK_EMPTY) {
                    miaGlass[i + miBlockX][j + miBlockY] = BLOCK_EMPTY;
                }
            }
        }
        // check there is free space for moved block
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (moBlock.getArray()[i][j] != BLOCK_EMPTY &&
                        (!isInGlass(i + miBlockX + aiDX, j + miBlockY + aiDY) ||
                        miaGlass[i + miBlockX + aiDX][j + miBlockY + aiDY] != BLOCK_EMPTY)) {
                    bResult = false;
                }
            }
        }
        // move block if it is possible
        if (bResult) {
            miBlockX += aiDX;
            miBlockY += aiDY;
        }
        // place it to display
        for (int i = 0; i < Block.SIZE; ++i) {
            for (int j = 0; j < Block.SIZE; ++j) {
                if (isInGlass(i + miBlockX, j + miBlockY) &&
                        moBlock.getArray()[i][j] != BLOCK_EMPTY) {
                    miaGlass[i + miBlockX][j + miBlockY] =
                            moBlock.getArray()[i][j];
                }
            }
        }
        if (bResult) {
            // The 6x5 rectangle starting one cell left and above covers both the old and new 4x4
            // area for any one-cell move.
            fireColorTableEvent(new ColorTableEvent(this,
                    new Rectangle(miBlockX - 1, miBlockY - 1, 6, 5)));
        }
        return bResult;
    }

    /**
     * Checks if there is a glass field at this position.
     * @param aiX X coordinate
     * @param aiY Y coordinate
     * @return true if there is a glass field, false if not
     */
    private boolean isInGlass(int aiX, int aiY) {
        return aiX >= 0 && aiX < miWidth && aiY >= 0 && aiY < miHeight;
    }

    /**
     * Deletes one line, which now has filled by the blocks.
     * All elements above are moved one row down
     * and the uppermost line is set to empty.
     * @param aiLine line to delete
     */
    private void deleteLine(int aiLine) {
        // move all upper lines down
        for (int j = aiLine - 1; j >= 0; --j) {
            for (int i = 0; i < miWidth; ++i) {
                miaGlass[i][j + 1] = miaGlass[i][j];
            }
        }
        // delete the uppermost line
        for (int i = 0; i < miWidth; ++i) {
            // Row 0 has already been copied into row 1, so it is cleared here.
            miaGlass[i][0] = BLOCK_EMPTY;
        }
        // notify listeners
        fireColorTableEvent(new ColorTableEvent(this));
    }    
}
