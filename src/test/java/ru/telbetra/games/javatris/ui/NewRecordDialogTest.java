package ru.telbetra.games.javatris.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.util.Messages;

/**
 * The dialog that asks a record holder's name.
 */
public class NewRecordDialogTest {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** Types a name and confirms it with the mouse or leaves by the close box */
    private String type(final String asName, final boolean abOk) {
        moSupport.answer(JDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                ((JTextField) TestSupport.find(aoDialog, JTextField.class, null)).setText(asName);
                if (abOk)
                    TestSupport.click(aoDialog, Messages.getInstance().get("ok_button.text"));
                else
                    aoDialog.dispatchEvent(new WindowEvent(aoDialog, WindowEvent.WINDOW_CLOSING));
            }
        });
        return new NewRecordDialog("root").show();
    }

    /** OK clicked returns the typed name */
    @Test
    public void okReturnsTypedName() {
        assertEquals("Alice", type("Alice", true));
    }

    /** The close box keeps the name offered */
    @Test
    public void closeKeepsOfferedName() {
        assertEquals("root", type("Alice", false));
    }
}
