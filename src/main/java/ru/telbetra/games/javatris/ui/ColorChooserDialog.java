package ru.telbetra.games.javatris.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ru.telbetra.games.javatris.game.AColorTableModel;
import ru.telbetra.games.javatris.game.IBlockColors;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Окно выбора цвета.
 *
 */
public class ColorChooserDialog
        extends JDialog {
            
    /** Выборщик цветов swing */
    private JColorChooser moColorChooser;
    /** Панель предпросмотра */
    private PreviewPanel moPreviewPanel;
    /** Индекс текущего цвета */
    private int miColorIndex;
    /** Массив цветов */
    private Color[] moColors = new Color[9];
    /** Кнока OK */
    private JButton moOkButton;
    /** Было ли нажатие кнопки OK? */
    private boolean mbOkPressed = false;
    
    /** Программные сообщения  */
    private Messages moMsg = Messages.getInstance();

    /**
     * Создает окно выбора цвета.
     */
    public ColorChooserDialog() {
        // Modal with no owner frame, so show() in chooseColor blocks until OK, Cancel or the
        // window close hides the dialog.
        super((JFrame) null, true);
        
        moColorChooser = new JColorChooser();
        moPreviewPanel = new PreviewPanel(this);
        // The preview listens to the selection model, so every pick in the chooser is written into
        // moColors and redrawn at once.
        moColorChooser.getSelectionModel().addChangeListener(moPreviewPanel);
        // An empty panel replaces the chooser's own preview, so only the block preview below is
        // shown.
        moColorChooser.setPreviewPanel(new JPanel());
        
        JPanel oBottomPanel = new JPanel();
        
        moOkButton = new JButton(moMsg.get("ok_button.text"));
        moOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Set before hide(), because show() in chooseColor returns once the dialog is
                // hidden and then reads this flag.
                mbOkPressed = true;
                hide();
            }
        });
        oBottomPanel.add(moOkButton);
                
        JButton oCancelButton = new JButton(moMsg.get("cancel_button.text"));
        oCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hide();
            }
        });
        oBottomPanel.add(oCancelButton);
        
        JPanel oTmpPanel = new JPanel(new BorderLayout());
        oTmpPanel.add(moColorChooser, BorderLayout.CENTER);
        oTmpPanel.add(moPreviewPanel, BorderLayout.SOUTH);
        getContentPane().add(oTmpPanel, BorderLayout.CENTER);
        getContentPane().add(oBottomPanel, BorderLayout.SOUTH);
        
        JRootPane oRoot = getRootPane();
        oRoot.setDefaultButton(moOkButton);
        oRoot.setWindowDecorationStyle(JRootPane.QUESTION_DIALOG);
        
        // Hiding rather than disposing keeps the dialog reusable. Closing the window leaves
        // mbOkPressed untouched, the same as Cancel.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }
    
    /**
     * Отображение окна.
     *
     * @param   asTitle       текст заголовка окна
     * @param   aoColors      массив цветов
     * @param   aiColorIndex  индекс редактируемого цвета
     * @return  новый цвет или null, если пользователь нажал кнопку "Отмена"
     */
    public Color chooseColor(String asTitle, Color[] aoColors, int aiColorIndex) {
        setTitle(asTitle);
        // aoColors needs at least 9 entries. Only this copy is edited by the preview, so the
        // caller's array is not changed here.
        for(int i = IBlockColors.MIN_COLOR; i <= IBlockColors.MAX_COLOR; i++) {
            moColors[i] = aoColors[i];
        }
        // Must be 0 to 8, because it indexes the 9-element moColors.
        miColorIndex = aiColorIndex;
        // Selecting the color can fire the preview listener, which writes the color back into the
        // same slot.
        moColorChooser.setColor(moColors[miColorIndex]);
        // The dialog is reused, so an OK of an earlier choice must not count for this one.
        mbOkPressed = false;
        pack();
        show();
        if(mbOkPressed) {
            return moColorChooser.getColor();
        }
        return null;
    }
    
    /**
     * Панель предпросмотра
     */
    private static class PreviewPanel
            extends ColorTable
            implements ChangeListener {
                
        /** Объект коробки диалога */
        private final ColorChooserDialog moDialog;
                
        /**
         * Создает панель предпросмотра.
         *
         * @param   aoDialog  объект коробки диалога
         */
        public PreviewPanel(ColorChooserDialog aoDialog) {
            // The model is an inner class of the dialog, so it needs the dialog instance to read
            // moColors.
            super(aoDialog.new PreviewPanelModel());
            moDialog = aoDialog;
            setBorder(BorderFactory.createLoweredBevelBorder());
        }
        
        /**
         * Обработчик события изменения цвета
         */
        public void stateChanged(ChangeEvent e) {
            Color oNewColor = moDialog.moColorChooser.getColor();
            // Only the slot being edited changes, so the preview shows the new color next to the
            // other colors.
            moDialog.moColors[moDialog.miColorIndex] = oNewColor;
            repaint();
        }
    }
   
    /**
     * Модель данных панели предпросмотра
     */
    private class PreviewPanelModel extends AColorTableModel {
        
        /** Количество глифов, которое будет использовано для предпросмотра */
        private final int miNumGlyph = 7;
        
        /**
         * Возвращает ширину поля.
         *
         * @return  ширину поля
         */
        public int getWidth() {
            // Seven glyphs of 4 columns each side by side, 28 cells across.
            return BlockImageFactory.GLYPH_WIDTH * miNumGlyph;
        }
        
        /**
         * Возвращает высоту поля.
         *
         * @return  высоту поля
         */
        public int getHeight() {
            return BlockImageFactory.GLYPH_HEIGHT;
        }
        
        /**
         * Возвращает минимальный размер клетки поля.
         *
         * @return  минимальный размер клетки в пикселях
         */
        public int getMinimumCellSize() {
            return 3;
        }

        /**
         * Возвращает предпочтительный размер клетки поля.
         *
         * @return  предпочтительный размер клетки в пискелях
         */        
        public int getPreferredCellSize() {
            return 15;
        }
        
        /**
         * Возвращает максимальный размер клетки поля.
         *
         * @return максимальный размер клетки в пикселях
         */
        public int getMaximumCellSize() {
            return 100;
        }
        
        /**
         * Возвращает цвет клетки предпросмотра по глифам блоков.
         *
         * @param   aiX     координата X
         * @param   aiY     координата Y
         * @return  цвет
         */
        public Color getColor(int aiX, int aiY) {
            // Column 13 gives glyph 13 / 4 + 2 = 5 and column 13 % 4 = 1. Glyphs 2 to 8 are
            // previewed. Each table value is used as an index into moColors, so it must be 0 to 8.
            int iGlyph = aiX / BlockImageFactory.GLYPH_WIDTH + IBlockColors.MIN_BLOCK_TYPE;
            int iGlyphX = aiX % BlockImageFactory.GLYPH_WIDTH;
            int iColor = BlockImageFactory.BLOCK_GLYPHS[iGlyph][aiY][iGlyphX];
            return moColors[iColor];
        }
        
    }
    
}
