/*
 * Builds the side column from three titled sections stacked top to bottom: score, lines and level;
 * a preview of the next block; and the best player's name and score. Each value label is made by
 * TitledPane from an object taken from the game or its record settings, so the panel only holds
 * the labels it created and reads no values itself.
 */
package ru.telbetra.games.javatris.ui;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Панель показа информации
 *
 */
public class InfoPane extends JPanel {
    
    /** Объект игры */
    private Javatris moGame;
    /** Программные сообщения  */
    private Messages moMsg;

    /** Надпись, отображающая текущий счет */
    private JLabel moScoreLabel;
    /** Надпись, отображающая текущее количество убранных полосок */
    private JLabel moLinesLabel;
    /** Надпись, отображающая текущий уровень игры */
    private JLabel moLevelLabel;
    /** Надпись, отображающая имя игрока, установившего превосходящий всех рекорд */
    private JLabel moBestNameLabel;
    /** Надпись, отображающая счет превосходящего всех рекорда */
    private JLabel moBestScoreLabel;

    private static String ZERO_SCORE = "0";
    
    /**
     * Конструктор класса.
     *
     * @param   aoGame   объект игры
     */
    public InfoPane(Javatris aoGame) {
        super();
        // BoxLayout along the Y axis stacks the sections in the order they are added below.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        moGame = aoGame;
        moMsg = Messages.getInstance();
        
        // BorderLayout gives an east component its preferred width, so this 180-pixel width sets
        // the width of the column next to the field.
        setPreferredSize(new Dimension(180, 180));
        
        //=============== Панель информации =================
        
        TitledPane oInfoPanel = new TitledPane(moMsg.get("info_border.title"));
        
        // The left and right constraints put each caption and its value label side by side in one
        // row; the same pair of constraints is used for every row below.
        oInfoPanel.add(TitledPane.createLeftLabel(moMsg.get("score.label")), TitledPane.GRID_BAG_LEFT);
        moScoreLabel = TitledPane.createRightLabel(moGame.getScore());
        oInfoPanel.add(moScoreLabel, TitledPane.GRID_BAG_RIGHT);

        oInfoPanel.add(TitledPane.createLeftLabel(moMsg.get("lines.label")), TitledPane.GRID_BAG_LEFT);
        moLinesLabel = TitledPane.createRightLabel(moGame.getLines());
        oInfoPanel.add(moLinesLabel, TitledPane.GRID_BAG_RIGHT);

        oInfoPanel.add(TitledPane.createLeftLabel(moMsg.get("level.label")),  TitledPane.GRID_BAG_LEFT);
        moLevelLabel = TitledPane.createRightLabel(moGame.getLevel());
        oInfoPanel.add(moLevelLabel, TitledPane.GRID_BAG_RIGHT);
        
        this.add(oInfoPanel);
        
        //============== Панель следующей фигуры ============
        
        TitledPane oNextPanel = new TitledPane(moMsg.get("next_border.title"));
        // A one-by-one grid stretches the single ColorTable over the whole section; its resize
        // listener then recomputes the cell size so the block fits the space it gets.
        oNextPanel.setLayout(new GridLayout(1, 1));
        ColorTable oNextBlock = new ColorTable(moGame.getNextBlockModel());
        // Setting the border on a ColorTable recomputes its size limits with the bevel insets
        // included.
        oNextBlock.setBorder(BorderFactory.createLoweredBevelBorder());
        oNextPanel.add(oNextBlock);
        this.add(oNextPanel);

        //================ Панель рекорда ===============
        TitledPane oBestPanel = new TitledPane(moMsg.get("best_border.title"));
        
        oBestPanel.add(TitledPane.createLeftLabel(moMsg.get("best_name.label")),  TitledPane.GRID_BAG_LEFT);
        moBestNameLabel = TitledPane.createRightLabel(moGame.getSettings().getRecords().getBestPlayerModel());
        oBestPanel.add(moBestNameLabel, TitledPane.GRID_BAG_RIGHT);

        oBestPanel.add(TitledPane.createLeftLabel(moMsg.get("best_score.label")), TitledPane.GRID_BAG_LEFT);
        moBestScoreLabel = TitledPane.createRightLabel(moGame.getSettings().getRecords().getBestScoreModel());
        oBestPanel.add(moBestScoreLabel, TitledPane.GRID_BAG_RIGHT);
        
        this.add(oBestPanel);
        
    }
    
}
