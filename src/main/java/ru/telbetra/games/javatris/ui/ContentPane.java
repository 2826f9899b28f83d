/*
 * Assembles the game's main panel around one shared game object: the playing field view fills the
 * center, the information column sits on the east side and the button bar on top. After the
 * children are placed, each action in the game's action list that is an AKeyAction registers
 * itself on this panel, and other action types are skipped.
 */
package ru.telbetra.games.javatris.ui;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ru.telbetra.games.javatris.actions.AKeyAction;
import ru.telbetra.games.javatris.game.Javatris;

/**
 * Контейнер второго уровня.
 *
 */
public class ContentPane
    extends JPanel {

    /** Объект игры */
    protected Javatris moGame;
    
    /** Размер пустых границ */
    private static final int EMPTY_BORDER_SIZE = 5;
    
    /**
     * Конструктор класса.
     *
     * @param   aoGame   объект игры
     */
    public ContentPane(Javatris aoGame) {
        super(new BorderLayout());
        moGame = aoGame;

        setOpaque(true);
        setBorder(BorderFactory.createRaisedBevelBorder());

        //============= Центральная часть =============

        JComponent oGlass = new GlassPane(moGame);
        // ColorTable overrides setBorder to recompute its preferred, minimum and maximum sizes, so
        // the bevel insets are added to the cell-based sizes.
        oGlass.setBorder(BorderFactory.createLoweredBevelBorder());
        oGlass.setDoubleBuffered(true);
        add(oGlass, BorderLayout.CENTER);
        
        //================ Панель информации ==============

        JComponent oInfoPane = new InfoPane(moGame);
        oInfoPane.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLoweredBevelBorder(),
            BorderFactory.createEmptyBorder(EMPTY_BORDER_SIZE, EMPTY_BORDER_SIZE, EMPTY_BORDER_SIZE, EMPTY_BORDER_SIZE)
        ));
        add(oInfoPane, BorderLayout.EAST);
        
        //================ Кнопки ================
        
        JComponent oButtonsPane = new ButtonsPane(moGame);
        add(oButtonsPane, BorderLayout.NORTH);
    
        // The action list is walked once here, so only actions present at construction get key
        // bindings.
        for (Iterator i = moGame.getActions().iterator(); i.hasNext();) {
            Object oAction = i.next();
            if (oAction instanceof AKeyAction) {
                ((AKeyAction) oAction).registerFor(this);
            }
        }
    }
}
