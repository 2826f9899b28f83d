package ru.telbetra.games.javatris.ui;

/**
 * Интерфейс модели текстовки.
 *
 */
public interface ILabelModel {

    /**
     * Возвращает текст модели.
     *
     * @return  текст
     */
    public String getText();

    /**
     * Возвращает показатель выравнивания текста.
     *
     * @return  показатель выравнивания текста
     */
    public int getHorizontalAlignment();

    /**
     * Добавление слушателя событий.
     * О каких именно событиях может идти речь, можно догадаться по интерфейсу слушателя.
     *
     * @param  oListener   слушатель событий
     */
    public void addLabelListener(ILabelListener oListener);

    /**
     * Удаление слушателя событий.
     * О каких именно событиях может идти речь, можно догадаться по интерфейсу слушателя.
     *
     * @param  oListener   слушатель событий
     */
    public void removeLabelListener( ILabelListener oListener );

}
