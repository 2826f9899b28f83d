package ru.telbetra.games.javatris.ui;

import java.awt.Rectangle;
import java.util.EventObject;

/**
 * Событие изменения модели поля цветов.
 *
 */
public class ColorTableEvent
    extends EventObject {
    
    /** Прямоугольник, требующий перерисовки */
    private Rectangle moRepaintRect;
    
    /**
     * Создает событие.
     */
    public ColorTableEvent(Object aoSource) {
        // The repaint rectangle stays null, which ColorTable treats as a repaint of the whole
        // table.
        super(aoSource);
    }

    /**
     * Создает событие.
     *
     * @param   aoRepaintRect    прямоугольник, требующий перерисовки
     */
    public ColorTableEvent(Object aoSource, Rectangle aoRepaintRect) {
        super(aoSource);
        moRepaintRect = aoRepaintRect;
    }
    
    /**
     * Setter-метод свойства repaintRect.
     *
     * @param   aoRepaintRect    новое значение свойства
     */
    public void setRepaintRect(Rectangle aoRepaintRect) {
        // Given in cells, not pixels. The receiving ColorTable converts it.
        moRepaintRect = aoRepaintRect;
    }
    
    /**
     * Getter-метод свойства repaintRect.
     *
     * @return  значение свойства
     */
    public Rectangle getRepaintRect() {
        return moRepaintRect;
    }
    
}
