/*
 * Panel with a GridBagLayout and a titled, padded border, plus static helpers for label pairs.
 * createLeftLabel makes a right-aligned caption, and createRightLabel makes a larger, bold,
 * bevelled value label. Callers place them through add with GRID_BAG_LEFT and GRID_BAG_RIGHT.
 * Because GRID_BAG_RIGHT ends the row, each caption and value pair forms one row of the grid.
 */
package ru.telbetra.games.javatris.ui;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
    Titled pane.
*/
public class TitledPane extends JPanel {
    
    /** 
        Font increase value.
    */
    private static final int FONT_SIZE_INCREASE = 4;
    
    /** 
        Empty border size.
    */
    private static final int EMPTY_BORDER_SIZE = 5;

    public TitledPane(String asTitle) {
        super(new GridBagLayout());
        Border oBorder = BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(asTitle),
            BorderFactory.createEmptyBorder(
                EMPTY_BORDER_SIZE, EMPTY_BORDER_SIZE, 
                EMPTY_BORDER_SIZE, EMPTY_BORDER_SIZE
            )
        );
        setBorder(oBorder);
    }
    
    /**
     * GridBagLayout.setConstraints stores a copy of the constraints, so the shared static
     * GRID_BAG_ constants can be passed for every component.
     */
    public void add(JComponent aoComponent, GridBagConstraints aoConstraints) {
        GridBagLayout oLayout = (GridBagLayout)getLayout();
        oLayout.setConstraints(aoComponent, aoConstraints);
        add(aoComponent);
    }
    
    public static JLabel createLeftLabel() {
        JLabel oLabel = new JLabel();
        // Right alignment plus a 5-pixel right gap keeps the caption close to its value.
        oLabel.setHorizontalAlignment(JLabel.RIGHT);
        oLabel.setBorder(
            BorderFactory.createEmptyBorder(
                0, 0, 0, EMPTY_BORDER_SIZE
            )
        );
        return oLabel;
    }
    
    public static JLabel createLeftLabel(String asText) {
        JLabel oLabel = createLeftLabel();
        oLabel.setText(asText);
        return oLabel;
    }
    
    public static JLabel createRightLabel() {
        JLabel oLabel = new JLabel();
        oLabel.setFont(formatFont(oLabel.getFont()));
        oLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        return oLabel;
    }
    
    public static JLabel createRightLabel(ILabelModel aoModel) {
        JLabel oLabel = new ModeledLabel(aoModel);
        oLabel.setFont(formatFont(oLabel.getFont()));
        oLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        return oLabel;
    }
    
    private static Font formatFont(Font aoFont) {
        int iSize = aoFont.getSize();
        int iStyle = aoFont.getStyle();
        // OR-ing in BOLD keeps any italic style. For example, a 12-point plain font becomes a
        // 16-point bold one.
        return aoFont.deriveFont(iStyle | Font.BOLD, iSize + FONT_SIZE_INCREASE);
    }
    
    public final static GridBagConstraints GRID_BAG_LEFT = 
        new GridBagConstraints();
    
    static {
        GRID_BAG_LEFT.fill = GridBagConstraints.HORIZONTAL;
    }
    
    public final static GridBagConstraints GRID_BAG_RIGHT = 
        new GridBagConstraints();
    static {
        GRID_BAG_RIGHT.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER ends the grid row, and weightx 1.0 lets the value column take all spare width.
        GRID_BAG_RIGHT.gridwidth = GridBagConstraints.REMAINDER;
        GRID_BAG_RIGHT.weightx = 1.0;
    }

}
