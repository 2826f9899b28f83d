package ru.telbetra.games.javatris.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;

import ru.telbetra.games.javatris.util.Messages;

/** 
 * Модальное окно диалога с кнопкой OK, показ которого осущестляется прямым 
 * вызовом show().
 */
public class CommonDialog 
    extends JDialog {
    
    /** Программные сообщения  */
    private Messages moMsg = Messages.getInstance();
    /** Кнока OK */
    private JButton moOkButton;
    
    /**
     * Создает окно диалога.
     *
     * @param   asTitle         текст заголовка окна
     * @param   aoContentPane   содержимое диалогового окна
     */
    public CommonDialog(String asTitle, JComponent aoContentPane) {
        // Modal with no owner frame, so show() blocks until the dialog is disposed.
        super((JFrame) null, asTitle, true);
        
        JPanel oPanel = new JPanel(new BorderLayout());
        
        JPanel oBottomPanel = new JPanel();
        moOkButton = new JButton(moMsg.get("ok_button.text"));
        moOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK and the window close both dispose the dialog, so nothing is kept after it is
                // dismissed.
                dispose();
            }
        });
        oBottomPanel.add(moOkButton);
        
        oPanel.add(aoContentPane, BorderLayout.CENTER);
        oPanel.add(oBottomPanel, BorderLayout.SOUTH);
        setContentPane(oPanel);
        
        JRootPane oRoot = getRootPane();
        oRoot.setDefaultButton(moOkButton);
        oRoot.setWindowDecorationStyle(JRootPane.INFORMATION_DIALOG);
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
    
    /**
     * Показ окна диалога.
     *
     * Перекрывает вышестоящий show(), чтобы кнопка OK получила фокус перед показом
     */
    public void show() {
        // Packed first so the button is laid out and displayable when focus is requested.
        pack();
        moOkButton.requestFocusInWindow();
        // Blocks here, because the dialog is modal.
        super.show();
    }
    
}
