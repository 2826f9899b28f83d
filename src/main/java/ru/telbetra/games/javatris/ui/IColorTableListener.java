package ru.telbetra.games.javatris.ui;

import java.util.EventListener;

/**
 * Интерфейс слушателя поля цветов.
 *
 */
public interface IColorTableListener extends EventListener {
    
    /**
     * Вызывается при изменении модели.
     *
     * @param   oEvent  событие класса нотификации об изменении модели
     */
    public void colorTableChanged(ColorTableEvent oEvent);
    
}
