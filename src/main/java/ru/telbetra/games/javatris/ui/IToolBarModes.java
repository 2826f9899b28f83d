package ru.telbetra.games.javatris.ui;

/**
 * Настройки показа панели кнопок.
 *
 */
public interface IToolBarModes {
        
    /** Показывать только текст */
    public static final int SHOW_TEXT_ONLY = 1;
    /** Показывать только иконку */
    public static final int SHOW_ICON_ONLY = 2;
    /** Показывать иконку и текст */
    public static final int SHOW_ICON_AND_TEXT = 3;
    /** Показывать в режиме, выбранном пользователем */
    public static final int SHOW_SELECTIVE = 7;
}
