package ru.telbetra.games.javatris.ui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import ru.telbetra.games.javatris.actions.IActionNames;
import ru.telbetra.games.javatris.game.Javatris;

/**
 * Панель стакана
 *
 */
public class GlassPane extends ColorTable {
    
    /** Объект игры */
    private Javatris moGame;
    
    /**
     * Создает панель стакана.
     *
     * @param   aoGame  объект игры
     */
    public GlassPane(Javatris aoGame) {
        super(aoGame.getGlass());
        moGame = aoGame;
            
        MouseInputAdapter oListener = new GlassMouseListener(this);
            
        addMouseMotionListener(oListener);
        addMouseListener(oListener);
    }
        
    /**
     * Слушатель событий мыши.
     * Осуществляет сдвиг фигуры.
     */
    private static class GlassMouseListener extends MouseInputAdapter {
        /** Объект обрамляющего класса */
        private final GlassPane moPane;
                
        /**
         * Создает слушатель событий мыши, осуществляющий сдвиг фигуры.
         */
        private GlassMouseListener(GlassPane aoPane) {
            moPane = aoPane;
        }
            
        /**
         * Обработчик события сдвига мыши.
         *
         * @param   oMouseEvent событие мыши
         */
        public void mouseMoved(MouseEvent oMouseEvent) {
            // With the mouse turned off in settings, movement and clicks are both ignored.
            if (!moPane.moGame.getSettings().isMouseEnabled()) {
                return;
            }
            int x = oMouseEvent.getX();
            // Only the horizontal position is used. Past the grid's right edge the column can
            // exceed the glass width, and moveTo receives it as is.
            x = pixelsToCells(x);
            // The block does not follow the mouse while the game is paused or the block has
            // stopped.
            if (!moPane.moGame.isPaused() && !moPane.moGame.isBlockStopped()) {
                moPane.moGame.getGlass().moveTo(x);
            }
        }
            
        /**
         * Обработчик события перетаскивания мыши.
         *
         * @param   oMouseEvent событие мыши
         */
        public void mouseDragged(MouseEvent oMouseEvent) {
            // Dragging moves the block the same way as plain movement.
            mouseMoved(oMouseEvent);
        }
            
        /**
         * Обработчик события щелчка мыши.
         *
         * @param   oMouseEvent событие мыши
         */
        public void mouseClicked(MouseEvent oMouseEvent) {
            if (!moPane.moGame.getSettings().isMouseEnabled()) {
                return;
            }
            // Drop is checked first, so if both settings name the same button, a click drops the
            // block.
            if (oMouseEvent.getButton() == moPane.moGame.getSettings().getDropMouseButton()) {
                // The action is invoked with a null event.
                moPane.moGame.getAction(IActionNames.DROP_ACTION).actionPerformed(null);
            }
            else if (oMouseEvent.getButton() == moPane.moGame.getSettings().getRotateMouseButton()) {
                moPane.moGame.getAction(IActionNames.ROTATE_ACTION).actionPerformed(null);
            }
        }
        
        /**
         * Преобразование координат курсора в координаты поля цветов.
         *
         * @param   aiX   координата курсора
         * @return  координата поля цветов
         */
        private int pixelsToCells(int aiX) {
            // Shift 10 and cell 20 turn x 55 into column 2. Division truncates toward zero, so x
            // from -9 to 9 gives 0, and only x of -10 and below needs the clamp.
            int x = (aiX - moPane.miXShift) / moPane.miCellSize;
            if(x < 0) x = 0;
            return x;
        }
        
    }
}
