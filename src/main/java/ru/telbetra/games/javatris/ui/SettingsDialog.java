/*
 * Modal settings dialog that shows the current Settings values as radio buttons, check boxes and
 * color buttons, and writes them back only when OK is pressed. The constructor builds each panel
 * from Settings. It keeps mouse widgets in moMouseControls under string keys and edited colors in
 * moColors, then lays the panels out with a GridBagLayout. OK calls saveSettings, which reads each
 * group's selected action command, and then dispose. Cancel and the window's close box only
 * dispose, so any edits are dropped. All color buttons share one lazily created
 * ColorChooserDialog, which dispose also releases.
 */
package ru.telbetra.games.javatris.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;

import ru.telbetra.games.javatris.game.IBlockColors;
import ru.telbetra.games.javatris.game.IGameLevels;
import ru.telbetra.games.javatris.game.Settings;
import ru.telbetra.games.javatris.util.Messages;
import ru.telbetra.games.javatris.util.StringIterator;

/**
    Dialog box with game settings.
*/
public class SettingsDialog extends JDialog {
    
    private Messages moMsg = Messages.getInstance();
    
    private Settings moSettings;
    private JButton moOkButton;
    
    private ButtonGroup moLevelsButtons;
    
    private JCheckBox moPreviewButton;
    
    private ButtonGroup moRotationButtons;
    
    private int MAX_SIZE = Short.MAX_VALUE; 
    
    /**
     * Working copy of the block colors, indexed directly by color number from MIN_COLOR to
     * MAX_COLOR, so that range must stay inside 0..8. Settings sees these values only in
     * saveSettings.
     */
    private Color[] moColors = new Color[9];
    private JButton[] moColorButtons = new JButton[9];
    private ColorChooserDialog moColorChooser = null;
    
    private JCheckBox moMouseEnableCheckbox;
    private ButtonGroup moMouseDropButtons;
    private ButtonGroup moMouseRotateButtons;
    /**
     * Mouse labels and radio buttons keyed by "drop_label", "rotate_label" or a prefix plus a
     * button number such as "drop_button_1". LinkedHashMap keeps insertion order, and both the
     * enable listener and MouseButtonActionListener walk these keys.
     */
    private Map moMouseControls = new LinkedHashMap();
    
    public SettingsDialog(Settings aoSettings) {
        // A null owner and true make the dialog modal, so show blocks until dispose is called.
        super((JFrame)null, true);
        setTitle(moMsg.get("setup_dialog.title"));
        
        moSettings = aoSettings;
        
        JPanel oPanel = new JPanel(new BorderLayout());
        
        JPanel oBottomPanel = new JPanel();
        
        moOkButton = new JButton(moMsg.get("ok_button.text"));
        moOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveSettings();
                dispose();
            }
        });        
        oBottomPanel.add(moOkButton);
        
        
        JButton oCancelButton = new JButton(moMsg.get("cancel_button.text"));
        oCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });       
        oBottomPanel.add(oCancelButton);
        
        JComponent oLevelsPanel = Box.createVerticalBox();
        oLevelsPanel.setBorder(
            BorderFactory.createTitledBorder(
                moMsg.get("setup_dialog.levels_border.title")));
                
        moLevelsButtons = new ButtonGroup();
        for (int i = IGameLevels.MIN_LEVEL; i <= IGameLevels.MAX_LEVEL; i++) {
            JRadioButton oButton = new JRadioButton(
                moMsg.get("setup_dialog.level_" + i + ".text"));
            oButton.setSelected(moSettings.getNewLevel() == i);
            // The action command holds the level number so saveSettings can parse it back with
            // Integer.parseInt; only the button equal to getNewLevel starts selected.
            oButton.setActionCommand(String.valueOf(i));
            moLevelsButtons.add(oButton);
            oLevelsPanel.add(oButton);
        }
        
        JComponent oOptionsPanel = Box.createVerticalBox();
        oOptionsPanel.setBorder(
            BorderFactory.createTitledBorder(
                moMsg.get("setup_dialog.options_border.title")));
        moPreviewButton = new JCheckBox(
            moMsg.get("setup_dialog.preview_checkbox.text"),
            moSettings.isBlockPreview());
        oOptionsPanel.add(moPreviewButton);
        
        JComponent oRotationPanel = Box.createVerticalBox();
        oRotationPanel.setBorder(
            BorderFactory.createTitledBorder(
                moMsg.get("setup_dialog.rotation_border.title")));
        moRotationButtons = new ButtonGroup();
        // The two passes give b the values true and then false. Each action command is "true" or
        // "false", which saveSettings turns back into a boolean with Boolean.valueOf.
        for (int i = 0; i < 2; i++) {
            boolean b = (i == 0);
            JRadioButton oButton = new JRadioButton(
                moMsg.get("setup_dialog.clockwise_" + b + ".text"));
            oButton.setSelected(moSettings.isRotationClockwise() == b);
            oButton.setActionCommand(String.valueOf(b));
            moRotationButtons.add(oButton);
            oRotationPanel.add(oButton);
        }
        
        JComponent oMousePanel = Box.createVerticalBox();
        oMousePanel.setBorder(
            BorderFactory.createTitledBorder(
                moMsg.get("setup_dialog.mouse_border.title")));
        // The check box starts as the opposite of the stored flag. The doClick below flips it
        // back; without that call the box would show the wrong state and the mouse controls would
        // stay enabled.
        moMouseEnableCheckbox = new JCheckBox(
            moMsg.get("setup_dialog.enable_mouse.text"), 
            !moSettings.isMouseEnabled());
        moMouseEnableCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Walks every mouse entry, labels included, and enables each one only when the box
                // is checked.
                Iterator it = moMouseControls.keySet().iterator();
                while (it.hasNext()) {
                    String sKey = (String)it.next();
                    JComponent oComponent =
                        (JComponent)moMouseControls.get(sKey);
                    oComponent.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
                }
            }
        });
        oMousePanel.add(moMouseEnableCheckbox);
        JLabel oLabel = new JLabel(
            moMsg.get("setup_dialog.drop_mouse_button.label"));
        oMousePanel.add(oLabel);
        moMouseControls.put("drop_label", oLabel);
        moMouseDropButtons = new ButtonGroup();
        createMouseButtons(moMouseDropButtons, "drop_button_", 
            moSettings.getDropMouseButton());
        // Drop buttons get a listener that inspects the rotate group, and the rotate buttons below
        // get one that inspects the drop group. A choice in one group therefore pushes the other
        // group off the same mouse button.
        ActionListener oListener = 
            new MouseButtonActionListener("rotate_button_");
        // Adds the drop radio buttons to the panel in the order the iterator returns the keys with
        // that prefix.
        Iterator it = StringIterator.startsWith(moMouseControls.keySet(), 
            "drop_button_");
        while (it.hasNext()) {
            String sKey = (String)it.next();
            JRadioButton oButton = (JRadioButton)moMouseControls.get(sKey);
            oButton.addActionListener(oListener);
            oMousePanel.add(oButton);
        }
        oLabel = new JLabel(
            moMsg.get("setup_dialog.rotate_mouse_button.label"));
        oMousePanel.add(oLabel);
        moMouseControls.put("rotate_label", oLabel);
        moMouseRotateButtons = new ButtonGroup();
        createMouseButtons(moMouseRotateButtons, "rotate_button_", 
            moSettings.getRotateMouseButton());
        oListener = new MouseButtonActionListener("drop_button_");
        it = StringIterator.startsWith(moMouseControls.keySet(), 
            "rotate_button_");
        while (it.hasNext()) {
            String sKey = (String)it.next();
            JRadioButton oButton = (JRadioButton)moMouseControls.get(sKey);
            oButton.addActionListener(oListener);
            oMousePanel.add(oButton);
        }
        // toggles the checkbox to the stored state and enables/disables the mouse controls
        moMouseEnableCheckbox.doClick();
            
        oListener = new ColorButtonActionListener();
        
        JComponent oColorsPanel = new JPanel();
        // Five rows by two columns, with 5-pixel gaps, holds up to ten color buttons.
        JComponent oTmpPanel = new JPanel(new GridLayout(5, 2, 5, 5));
        oColorsPanel.setBorder(
            BorderFactory.createTitledBorder(
                moMsg.get("setup_dialog.colors_border.title")));
        for (int i = IBlockColors.MIN_COLOR; i <= IBlockColors.MAX_COLOR; i++) {
            moColors[i] = moSettings.getColor(i);
            moColorButtons[i] = new JButton();
            moColorButtons[i].setToolTipText(
                moMsg.get("setup_dialog.color_" + i + ".tooltip"));
            moColorButtons[i].setActionCommand(String.valueOf(i));
            moColorButtons[i].addActionListener(oListener);
            oTmpPanel.add(moColorButtons[i]);
        }
        // Icons are drawn only after every button exists, because each image is created with its
        // own button passed in.
        updateColorIcons();
        oColorsPanel.add(oTmpPanel);

        
        oPanel.add(oBottomPanel, BorderLayout.SOUTH);
        
        GridBagLayout oBag = new GridBagLayout();
        JPanel oMainPane = new JPanel(oBag);
        
        // One constraints object is reused for every panel, so fields that are not reset carry
        // over. Rotation keeps gridheight 1 and weighty 0.0, and colors keeps weightx 0.5.
        GridBagConstraints oConst = new GridBagConstraints();
        
        oConst.gridx = 0;
        oConst.gridy = 0;
        oConst.weightx = 0.5;
        oConst.weighty = 0.0;
        // The levels panel fills column 0 across the three rows that options, rotation and mouse
        // stack in column 1.
        oConst.gridheight = 3;
        oConst.fill = GridBagConstraints.BOTH; 
        oBag.setConstraints(oLevelsPanel, oConst);
        oMainPane.add(oLevelsPanel);
        
        oConst.gridx = 1;
        oConst.gridy = 0;
        oConst.weightx = 0.5;
        oConst.weighty = 0.0;
        oConst.gridheight = 1;
        oConst.fill = GridBagConstraints.HORIZONTAL; 
        oBag.setConstraints(oOptionsPanel, oConst);
        oMainPane.add(oOptionsPanel);

        oConst.gridx = 1;
        oConst.gridy = 1;
        oConst.fill = GridBagConstraints.HORIZONTAL; 
        oBag.setConstraints(oRotationPanel, oConst);
        oMainPane.add(oRotationPanel);
        
        oConst.gridx = 1;
        oConst.gridy = 2;
        // Only the mouse panel and the colors column get weighty 1.0, so extra height goes to them
        // rather than to options or rotation.
        oConst.weighty = 1.0;
        oConst.fill = GridBagConstraints.BOTH; 
        oBag.setConstraints(oMousePanel, oConst);
        oMainPane.add(oMousePanel);
        
        oConst.gridx = 2;
        oConst.gridy = 0;
        oConst.weighty = 1.0;
        oConst.gridheight = 3;
        oConst.fill = GridBagConstraints.BOTH; 
        oBag.setConstraints(oColorsPanel, oConst);
        oMainPane.add(oColorsPanel);

        oPanel.add(oMainPane, BorderLayout.CENTER);
        
        setContentPane(oPanel);
        JRootPane oRoot = getRootPane();
        // Pressing Enter activates OK, which saves the settings.
        oRoot.setDefaultButton(moOkButton);
        oRoot.setWindowDecorationStyle(JRootPane.QUESTION_DIALOG);
        
        // DISPOSE_ON_CLOSE routes the close box through the overridden dispose. The color chooser
        // is released there too, and nothing is saved.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
    
    public void show() {
        // pack sizes the dialog to its content before it appears. Focus is requested before
        // super.show because that call blocks for this modal dialog until it closes.
        pack();
        moOkButton.requestFocusInWindow();
        super.show();
    }
    
    /**
     * Reads the selected button of each group and parses back its action command: level and mouse
     * button numbers as ints, rotation as a boolean. Colors are copied from moColors, so colors
     * picked in a dialog that is then cancelled never reach Settings.
     */
    private void saveSettings() {
        moSettings.setNewLevel(
            Integer.parseInt(moLevelsButtons.getSelection().getActionCommand()));
        
        moSettings.setBlockPreview(moPreviewButton.isSelected());
        
        moSettings.setRotationClockwise(
            Boolean.valueOf(moRotationButtons.getSelection().getActionCommand()));
            
        moSettings.setMouseEnabled(moMouseEnableCheckbox.isSelected());
        moSettings.setDropMouseButton(
            Integer.parseInt(moMouseDropButtons.getSelection().getActionCommand())
        );
        moSettings.setRotateMouseButton(
            Integer.parseInt(moMouseRotateButtons.getSelection().getActionCommand())
        );
        for (int i = IBlockColors.MIN_COLOR; i <= IBlockColors.MAX_COLOR; i++) {
            moSettings.setColor(i, moColors[i]);
        }
    }
    
    private void updateColorIcons() {
        // Builds the factory from the current moColors on every call, so each button icon reflects
        // the colors picked so far.
        BlockImageFactory oImages = new BlockImageFactory(moColors);
        for (int i = IBlockColors.MIN_COLOR; i <= IBlockColors.MAX_COLOR; i++) {
            moColorButtons[i].setIcon(
                new ImageIcon(oImages.createImage(i, moColorButtons[i])));
        }
    }
    
    private void createMouseButtons(ButtonGroup aoButtonGroup, String asPrefix,
        int aiSelected) {
        
        // Only the left and right mouse buttons are offered. With MouseEvent.BUTTON1 = 1 and
        // BUTTON3 = 3, the keys become, for example, "drop_button_1" and "drop_button_3".
        int[] aiButtons = new int[] {MouseEvent.BUTTON1, MouseEvent.BUTTON3};
        for (int i = 0; i < aiButtons.length; i++) {
            int iButton = aiButtons[i];
            JRadioButton oButton = new JRadioButton(
                moMsg.get("setup_dialog.mouse_button_" + iButton + ".text")
            );
            oButton.setSelected(aiSelected == iButton);
            oButton.setActionCommand(String.valueOf(iButton));
            aoButtonGroup.add(oButton);
            // Buttons are stored here but not added to a panel; the constructor adds them together
            // with their listener.
            moMouseControls.put(asPrefix + String.valueOf(iButton), oButton);
        }
    }
    
    public void dispose() {
        // The chooser exists only after a color button has been used.
        if (moColorChooser != null) {
            moColorChooser.dispose();
        }
        super.dispose();
    }
    
    private class ColorButtonActionListener implements ActionListener {
        
        public void actionPerformed(ActionEvent oEvent) {
            // The action command is the color number set in the constructor, used as the index
            // into moColors and moColorButtons.
            int iColor = Integer.parseInt(oEvent.getActionCommand());
            String sTitle = moMsg.get("setup_dialog.color_dialog.title", 
                new Object[] {((JButton)oEvent.getSource()).getToolTipText()});
            // One chooser is created on first use and reused for later picks.
            if (moColorChooser == null) {
                moColorChooser = new ColorChooserDialog();
            }
            Color oColor = moColorChooser.chooseColor(sTitle, moColors, iColor);
            // A null result leaves the color unchanged. Otherwise the new color goes into the
            // working copy and all icons are redrawn.
            if (oColor != null) {
                moColors[iColor] = oColor;
                updateColorIcons();
            }
        }
        
    }
    
    /**
        Keeps the drop and rotate mouse buttons different: when the chosen
        button is already selected in the other group, the other group
        switches to its next button.
    */
    private class MouseButtonActionListener implements ActionListener {
        
        /**
         * Key prefix of the other group, whose buttons are checked against the clicked one.
         */
        private String msPrefix;
        
        public MouseButtonActionListener(String asPrefix) {
            msPrefix = asPrefix;
        }

        public void actionPerformed(ActionEvent oEvent) {
        
            // Looks in the other group for a selected button with the same number. If one is
            // found, the button after it is selected; when the match is last, the first
            // non-matching button seen before it is selected instead. Example, with keys returned
            // as rotate_button_1 then rotate_button_3: drop picks 3 while rotate holds 3.
            // rotate_button_1 is remembered, rotate_button_3 matches with nothing after it, so
            // rotate_button_1 becomes selected.
            int iButton = Integer.parseInt(oEvent.getActionCommand());
            JRadioButton oNextButton = null;
            boolean bMatch = false;
            Iterator it = StringIterator.startsWith(moMouseControls.keySet(), 
                msPrefix);
            while (it.hasNext()) {
                String sKey = (String)it.next();
                JRadioButton oButton = (JRadioButton)moMouseControls.get(sKey);
                int iOtherButton = Integer.parseInt(oButton.getActionCommand());
                if (iButton == iOtherButton && oButton.isSelected()) {
                    bMatch = true;
                    if (it.hasNext()) {
                        oNextButton = (JRadioButton)moMouseControls.get((String)it.next());
                        break;
                    }
                } else if (oNextButton == null) {
                    oNextButton = oButton;
                }
            }
            // No match means there is no clash. A match with no other button to move to leaves
            // both groups unchanged.
            if (bMatch && oNextButton != null) {
                oNextButton.setSelected(true);
            }
        
        }
        
    }
        
}
