package ru.telbetra.games.javatris.ui;

import java.util.EventObject;

/**
 * Событие изменения модели текстовки.
 *
 */
public class LabelEvent
    extends EventObject {
    
    /** Текст модели текстовки */
    private String msText;
    
    /**
     * Возвращает текст модели текстовки на момент возникновения события.
     *
     * @return  текст модели текстовки на момент возникновения события
     */
    public String getText() {
        return msText;
    }
    
    /**
     * Создает событие.
     */
    public LabelEvent(Object aoSource) {
        // Text stays null, which ModeledLabel treats as a signal to reread both the text and the
        // alignment from the model.
        super(aoSource);
    }

    /**
     * Создает событие.
     *
     * @param   asText    текст модели текстовки
     */
    public LabelEvent(Object aoSource, String asText) {
        super(aoSource);
        // The text as it was when the event was created. It can differ from what the model returns
        // later.
        msText = asText;
    }
    
    
}
