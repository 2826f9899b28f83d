package ru.telbetra.games.javatris.ui;

import java.awt.Color;

/**
 * Интерфейс модели, базирующейся на работе с полем цветов.
 *
 */
public interface IColorTableModel {

    /**
     * Возвращает ширину поля.
     *
     * @return  ширину поля
     */
    public int getWidth();
    
    /**
     * Возвращает высоту поля.
     *
     * @return  высоту поля
     */
    public int getHeight();
    
    /**
     * Значение цвета для переданных координат.
     *
     * @param   aiX координата X
     * @param   aiY координата Y
     * @return  значение цвета, подлежащего отображению в ячейке (aiX, aiY)
     */
    public Color getColor(int aiX, int aiY);
    
    /**
     * Возвращает минимальный размер клетки поля.
     *
     * @return  минимальный размер клетки в пикселях
     */    
    public int getMinimumCellSize();
    
    /**
     * Возвращает предпочтительный размер клетки поля.
     *
     * @return  предпочтительный размер клетки в пискелях
     */
    public int getPreferredCellSize();

    /**
     * Возвращает максимальный размер клетки поля.
     *
     * @return максимальный размер клетки в пикселях
     */
    public int getMaximumCellSize();
    
    /**
     * Добавление слушателя событий.
     * О каких именно событиях может идти речь, можно догадаться по интерфейсу слушателя.
     *
     * @param  oListener   слушатель событий
     */
    public void addColorTableListener(IColorTableListener oListener);
    
    /**
     * Удаление слушателя событий.
     * О каких именно событиях может идти речь, можно догадаться по интерфейсу слушателя.
     *
     * @param  oListener   слушатель событий
     */
    public void removeColorTableListener(IColorTableListener oListener);
    
}
