package ru.telbetra.games.javatris.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;

import ru.telbetra.games.javatris.game.IBlockColors;

/**
 * Constract images of the blocks.
 * 
 * @see IBlockColors
 */
public class BlockImageFactory implements IBlockColors
{
    /**
     * Colors for creating images.
     */
    Color[] moColors;

    /**
     * Width of block's glyph in points.
     */
    static final int GLYPH_WIDTH = 4;

    /**
     * Height of block's glyph in points.
     */
    static final int GLYPH_HEIGHT = 4;
    
    /**
     * Glyphs of the blocks.
     * Each number in glyph corresponds to one point and is
     * an index in the colors array.
     */
    static final int[][][] BLOCK_GLYPHS = 
    {
        {   {0,0,0,1},
            {0,0,0,1},
            {0,0,0,1},
            {1,1,1,0},
        },
        {   {1,1,1,0},
            {1,1,1,0},
            {1,1,1,0},
            {0,0,0,1},
        },
        {   {0,2,0,1},
            {1,2,1,0},
            {0,2,0,1},
            {1,2,1,0},
        },
        {   {0,3,0,1},
            {1,3,1,0},
            {0,3,3,1},
            {1,0,1,0},
        },
        {   {0,1,4,1},
            {1,0,4,0},
            {0,4,4,1},
            {1,0,1,0},
        },
        {   {0,1,0,1},
            {5,5,5,0},
            {0,5,0,1},
            {1,0,1,0},
        },
        {   {0,1,0,1},
            {6,6,1,0},
            {0,6,6,1},
            {1,0,1,0},
        },
        {   {0,1,0,1},
            {1,7,7,0},
            {7,7,0,1},
            {1,0,1,0},
        },
        {   {0,1,0,1},
            {1,8,8,0},
            {0,8,8,1},
            {1,0,1,0},
        },
        
    };

    /**
     * Each glyph point is scaled this times.
     */
    static final int ZOOM = 6;

    /**
     * Constructor.
     *
     * @param aoColors  Colors for images construction.
     */
    public BlockImageFactory(Color[] aoColors) {
        // The array is stored as given, so later changes to its elements show up in images created
        // afterwards.
        moColors = aoColors;
    }

    /**
     * Creates ImageProducer for the block image creation.
     * See image width and height constants.
     *
     * @param aiIndex   Image index.
     */
    public ImageProducer createImageProducer(int aiIndex) {
        // Each image is 4 × 6 = 24 pixels wide and 24 pixels high.
        int iWidth = GLYPH_WIDTH * ZOOM;
        int iHeight = GLYPH_HEIGHT * ZOOM;
        int[] iPixels = new int[iWidth * iHeight];
        for (int y=0; y < iHeight; y++) {
            for (int x=0; x < iWidth; x++) {
                // Each glyph cell covers a 6×6 pixel square. For example, pixel x=13, y=7 reads
                // row 7/6=1, column 13/6=2. Glyph values run 0 to 8, so moColors needs at least
                // nine entries, and aiIndex must be 0 to 8.
                int iColor = BLOCK_GLYPHS[aiIndex][ y / ZOOM][ x / ZOOM];
                // Pixels are stored row by row, and getRGB keeps the color's alpha.
                iPixels[y * iWidth + x] = moColors[iColor].getRGB();
            }
        }
        // Offset 0 and scan width iWidth match the row-major layout filled above.
        return new MemoryImageSource(iWidth, iHeight, iPixels, 0, iWidth);
    }
    
    /**
     * Creates image of the block.
     * See image width and height constants.
     *
     * @param aiIndex   Image index.
     * @param aoComponent   Componet to use at image creation.
     */
    public Image createImage(int aiIndex, Component aoComponent) {
        return aoComponent.createImage(createImageProducer(aiIndex));
    }
    

    
}
