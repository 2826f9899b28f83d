package ru.telbetra.games.javatris.ui;

import java.util.EventListener;

/**
 * Интерфейс слушателя для текстовки.
 *
 */
public interface ILabelListener extends EventListener {
    
    /**
     * Вызывается при изменении текстовки.
     *
     * @param   oEvent  событие класса нотификации об изменении текстовки
     */
    public void labelChanged(LabelEvent oEvent);
    
}
