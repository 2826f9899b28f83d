import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import ru.telbetra.games.javatris.launch.Applet;

/**
 * An example applet host, not part of the game: it does the part of a browser
 * for launch/Applet. It creates the applet, calls init(), shows the applet in a
 * window and calls start(); it calls stop() when the window is iconified and
 * start() when it is restored, as a browser does when the page is hidden and
 * shown again.
 */
public class AppletHost {

    /**
     * Runs the applet in a window.
     */
    public static void main(String[] asArgs) {
        final Applet oApplet = new Applet();
        oApplet.init();

        JFrame oFrame = new JFrame("Applet");
        oFrame.getContentPane().add(oApplet);
        oFrame.addWindowListener(new WindowAdapter() {
            public void windowIconified(WindowEvent e) {
                oApplet.stop();
            }
            public void windowDeiconified(WindowEvent e) {
                oApplet.start();
            }
        });
        oFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        oFrame.pack();
        oFrame.show();
        // A browser gives the applet the keyboard focus, so that its key listener hears keys.
        oApplet.requestFocus();
        oApplet.start();
    }
}
