package ru.telbetra.games.javatris.ui;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import ru.telbetra.games.javatris.util.Messages;

/**
 * Окно ввода имени игрока, установившего рекорд.
 *
 */
public class NewRecordDialog {
    
    /** Программные сообщения  */
    private Messages moMsg = Messages.getInstance();
    /** Текущее имя */
    private String msPlayer;

    /**
     * Создает окно ввода имени игрока.
     *
     * @param   asPlayer  текущее имя игрока
     */
    public NewRecordDialog(String asPlayer) {
        msPlayer = asPlayer;
    }
    
    /**
     * Отображение окна.
     *
     * @return нужную строку, которую либо ввел пользователь, либо старую
     */
    public String show() {
        String sOk = moMsg.get("ok_button.text");
        
        // The single OK option replaces the default option buttons. As the initial value its
        // button is the default one, and pressing it commits the typed name to the pane.
        final JOptionPane pane = new JOptionPane(moMsg.get("new_record_dialog.message"), JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, null, new Object[] {sOk}, sOk);
        
        // The input field starts with the current name, so confirming unchanged keeps it.
        pane.setWantsInput(true);
        pane.setInitialSelectionValue(msPlayer);
                
        final JDialog dialog = pane.createDialog(null, moMsg.get("new_record_dialog.title"));
        
        // Called after createDialog, so the input field gets the initial selection and focus.
        pane.selectInitialValue();
        
        dialog.show();
        // Also runs after the window was closed instead of OK. Disposing twice does no harm.
        dialog.dispose();
        
        Object value = pane.getInputValue();
        // If no string value was committed, the previous name is returned, never null.
        if (value == JOptionPane.UNINITIALIZED_VALUE || !(value instanceof String)) {
            return msPlayer;
        }
        return (String) value;
    }
}
