package ru.telbetra.games.javatris.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Абстрактный элемент UI, работающий по модели поля цветов.
 *
 */
public class ColorTable
    extends JComponent
    implements IColorTableListener {
    
    /** Модель даанных */
    protected IColorTableModel moModel;
    /** Размер клетки */
    protected int miCellSize;
    /** Голое расстояние по горизонтали от левого края панели до первого параллелепипеда */
    protected int miXShift = 0;
    /** Голое расстояние по вертикали от верхней границы панели до первого параллелепипеда */
    protected int miYShift = 0;
    
    /**
     * Создает прорисовщик цветов.
     *
     * @param   aoModel   модель даанных, на которой базируется создаваемая панель рисования цветов
     */
    public ColorTable(IColorTableModel aoModel) {
        moModel = aoModel;
        // Registered before any sizing so that model changes also recompute sizes and repaint.
        moModel.addColorTableListener(this);
        updateSizes();
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // The cell size is derived only here, from the actual component size, and is not
                // taken from the model's preferred size.
                updateCellSize();
            }
        });
    }
    
    /**
     * Вызывается при изменении модели.
     *
     * @param   aoEvent  событие
     */
    public void colorTableChanged(ColorTableEvent aoEvent) {
        // Sizes are recomputed first because the model's dimensions may have changed. A null
        // repaint rectangle repaints the whole component.
        updateSizes();
        repaint(cellsToPixels(aoEvent.getRepaintRect()));
    }
    
    /**
     * Отрисовка панели.
     *
     * @param   g   контекст рисования
     */
    protected void paintComponent(Graphics g) {
        // Only cells touching the clip are drawn. Pixels 20 to 50 with shift 5 and cell 15 give
        // columns 1 to 3, because the inclusive bound adds one cell at the edge. The cell size is
        // taken from the current size, as the first paint may come before componentResized.
        updateCellSize();
        Rectangle oRect = pixelsToCells(g.getClipBounds());
        for (int x = oRect.x; (x <= (oRect.x + oRect.width)) && (x < moModel.getWidth()); x++) {
            for (int y = oRect.y; (y <= (oRect.y + oRect.height)) && (y < moModel.getHeight()); y++) {
                int iXCoord = miXShift + x * miCellSize;
                int iYCoord = miYShift + y * miCellSize;
                g.setColor(moModel.getColor(x, y));
                g.fillRect(iXCoord, iYCoord, miCellSize, miCellSize);
            }
        }
    }
    
    /**
     * Отрисовка границы.
     * Метод определен, чтобы границы компонентов перемещались при изменении их размеров 
     * синхронно с ячейками, без "расползаний".
     *
     * @param   g   контекст рисования
     */
    protected void paintBorder(Graphics g) {
        // The border is drawn around the centered cell grid, not around the component bounds, so
        // it moves with the cells when the component is resized.
        Border oBorder = getBorder();
        if (oBorder != null) {
            Insets oInsets = getInsets();
            oBorder.paintBorder(
                this, 
                g 
                , miXShift - oInsets.left
                , miYShift - oInsets.top
                , miCellSize * moModel.getWidth() + oInsets.left + oInsets.right
                , miCellSize * moModel.getHeight() + oInsets.top + oInsets.bottom
            );
        }
    }
    
    /**
     * Setter-метод свойства Border.
     *
     * @param   aoBorder    граница, которая будет установлена
     */
    public void setBorder(Border aoBorder) {
        super.setBorder(aoBorder);
        // A new border changes the insets, which are part of every size bound.
        updateSizes();
    }
    
    /**
     * Обновляет предпочтительные/мминимальные/максимальные размеры компонента. 
     */
    protected void updateSizes() {
        // Each bound is the cell size times the model dimensions plus insets. A 28x4 model gives
        // 420x60 preferred, 84x12 minimum and 2800x400 maximum, plus insets.
        Insets oInsets = getInsets();
        int iWidth, iHeight;        
        iWidth = moModel.getPreferredCellSize() * moModel.getWidth();
        iHeight = moModel.getPreferredCellSize() * moModel.getHeight();
        iWidth += oInsets.left + oInsets.right;
        iHeight += oInsets.top + oInsets.bottom;
        setPreferredSize(new Dimension(iWidth, iHeight));
        iWidth = moModel.getMinimumCellSize() * moModel.getWidth();
        iHeight = moModel.getMinimumCellSize() * moModel.getHeight();
        iWidth += oInsets.left + oInsets.right;
        iHeight += oInsets.top + oInsets.bottom;
        setMinimumSize(new Dimension(iWidth, iHeight));
        iWidth = moModel.getMaximumCellSize() * moModel.getWidth();
        iHeight = moModel.getMaximumCellSize() * moModel.getHeight();
        iWidth += oInsets.left + oInsets.right;
        iHeight += oInsets.top + oInsets.bottom;
        setMaximumSize(new Dimension(iWidth, iHeight));
    }
      
    /**
     * Обновляет размеры клеток поля.
     */
    protected void updateCellSize() {
        // Model width and height must be positive, because they are divisors. Cells stay square,
        // using the smaller fit. 300x100 with insets of 2 and a 28x4 model gives cell 10, xShift
        // 10 and yShift 30, so the grid is centered.
        Insets oInsets = getInsets();
        int iCellWidth = (getWidth() - oInsets.left - oInsets.right) / moModel.getWidth();
        int iCellHeight = (getHeight() - oInsets.top - oInsets.bottom) / moModel.getHeight();
        miCellSize = (iCellWidth < iCellHeight) ? iCellWidth : iCellHeight;
        miXShift = oInsets.left + (getWidth() - oInsets.left - oInsets.right - miCellSize * moModel.getWidth()) / 2;
        miYShift = oInsets.top + (getHeight() - oInsets.top - oInsets.bottom - miCellSize * moModel.getHeight()) / 2;
    }
    
    /**
     * Преобразует Rectangle, заданный в единицах размеров клетки, в пиксельные единицы.
     *
     * @param   aoRect   Rectangle, заданный в единицах размеров клетки
     * @return  аналогичный Rectangle, заданный в пиксельных единицах
     */
    protected Rectangle cellsToPixels(Rectangle aoRect) {
        // With no rectangle, the whole component is returned.
        Rectangle oResult = new Rectangle(0, 0, getWidth(), getHeight());
        if (aoRect != null) {
            oResult.x = miXShift + aoRect.x * miCellSize;
            oResult.y = miYShift + aoRect.y * miCellSize;
            oResult.width = aoRect.width * miCellSize;
            oResult.height = aoRect.height * miCellSize;
        }
        return oResult;
    }
    
    /**
     * Преобразует Rectangle, заданный в пиксельных единицах, в единицы размеров клетки.
     *
     * @param   aoRect   Rectangle, заданный в пиксельных единицах
     * @return  аналогичный Rectangle, заданный в единицах размеров клетки
     */
    protected Rectangle pixelsToCells(Rectangle aoRect) {
        // With no rectangle, the whole model is returned. The width and height round up so a
        // partly covered cell is still included. Negative starts from a clip over the border are
        // clamped to 0.
        Rectangle oResult = new Rectangle(0, 0, moModel.getWidth(), moModel.getHeight());
        if (aoRect != null) {
            oResult.x = (aoRect.x - miXShift) / miCellSize;
            if(oResult.x < 0) oResult.x = 0;
            oResult.y = (aoRect.y - miYShift) / miCellSize;
            if(oResult.y < 0) oResult.y = 0;
            oResult.width = (aoRect.width + miCellSize - 1) / miCellSize;
            oResult.height = (aoRect.height + miCellSize - 1) / miCellSize;
        }
        return oResult;
    }
}
