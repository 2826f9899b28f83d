package ru.telbetra.games.javatris.ui;

import javax.swing.JLabel;

/**
 * Текстовка, сгенерированная по модели.
 *
 */
public class ModeledLabel extends JLabel implements ILabelListener {

    /** Модель данных */
    protected ILabelModel moModel;

    /**
     * Создает текстовку по модели.
     *
     * @param   aoModel    модель данных текстовки
     */
    public ModeledLabel(ILabelModel aoModel) {
        super();
        moModel = aoModel;
        // Registered before the initial text is read, so later changes reach this label.
        moModel.addLabelListener(this);
        setText(moModel.getText());
        setHorizontalAlignment(moModel.getHorizontalAlignment());
    }

    /**
     * Вызывается при изменении модели.
     *
     * @param   aoEvent  событие
     */
    public void labelChanged(LabelEvent aoEvent) {
        // Text carried in the event is applied on its own. Alignment is reread only when the event
        // has no text.
        if (aoEvent.getText() != null) {
            setText(aoEvent.getText());
        }
        else {
            setText(moModel.getText());
            setHorizontalAlignment(moModel.getHorizontalAlignment());
        }
    }

}
