package ru.telbetra.games.javatris.launch;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.ContentPane;
import ru.telbetra.games.javatris.util.Images;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Applications for playing game.
 * For application launching main method is used.
 */
public class Application
{
    /**
     * Logger.
     */
    private static Logger moLog = null;

    /**
     * Logger name.
     */
    private static final String LOGGER_NAME = "ru.telbetra.games.javatris.launch.Application";

    /**
     * Default logger level.
     */
    private static final Level DEF_LOG_LEVEL = Level.WARNING;
    
    /**
     * Messages from resource.
     */
    private static Messages moMsg = null;

    /**
     * Images from resource.
     */
    private static Images moImg = null;
    
    /**
     * Applications entry point.
     */
    public static void main(String[] args) {
        //print license
        System.out.println("JAJI v." + Javatris.VERSION + 
                "." + Javatris.BUILD + 
                "  Copyright (C) 2005  Ivan Sample aka Sampler");
        System.out.println("JAJI comes with ABSOLUTELY NO WARRANTY");
        System.out.println("This is free software, and you are welcome " +
                "to redistribute it");
        System.out.println("under certain conditions. For details see " +
                "LICENSE.txt.");
        System.out.println("");
        
        //initializing game engine
        Javatris oGame = new Javatris(new PreferencesSaver());
        
        //log
        moLog = Logger.getLogger(LOGGER_NAME);
        // The messages must be loaded before the frame is created, because its title comes from
        // "frame.title".
        moMsg = Messages.getInstance();
        moImg = Images.getInstance();
        
        //setting look and feel
        JFrame.setDefaultLookAndFeelDecorated(true);
        // This must stay before the JFrame is created below, since the flag only affects frames
        // and dialogs created afterwards.
        JDialog.setDefaultLookAndFeelDecorated(true);
        
        //creating GUI
        JFrame oFrame = new JFrame(moMsg.get("frame.title"));
        ContentPane oContent = new ContentPane(oGame);
        ImageIcon oIcon = moImg.get("frame.icon");
        // The icon resource may be missing, in which case the frame keeps the platform default
        // icon.
        if (oIcon != null) {
            oFrame.setIconImage(oIcon.getImage());
        }
        oFrame.setContentPane(oContent);
        // The frame keeps the size that pack gives it from the content pane.
        oFrame.setResizable(false);
        oFrame.addWindowListener(new GameWindowListener(oGame));
        
        // Must run after the content pane is set, or the frame is sized without its content.
        oFrame.pack();//sizes the frame to its content pane
        oFrame.show();
    }
    
    /**
     * Handler for all windows events connected with the game.
     */
    static class GameWindowListener extends WindowAdapter {
        
        /**
         * Game instance.
         */
        private Javatris moGame;
        
        /**
         * Constructor.
         *
         * @param aoGame    Game instance.
         */
        public GameWindowListener(Javatris aoGame) {
            // The same engine instance is shared with the content pane, so pausing here pauses the
            // game shown in the window.
            moGame = aoGame;
        }
        
        /**
         * This metod is invoked when window is requested to be closed.
         * 
         * @param e Window event object
         */
        public void windowClosing(WindowEvent e) {
            //saving scores and settings
            moGame.save();
            
            // This ends the JVM at once, so the save above must come first or scores and settings
            // are lost.
            System.exit(0);
        }
        
        /**
         * This metod is invoked when window is minimized.
         * 
         * @param e Window event object
         */
        public void windowIconified(WindowEvent e) {
            // Minimizing usually also deactivates the window, so pauseAuto may run twice in a row.
            moGame.pauseAuto();
        }
        
        /**
         * This metod is invoked when window is maximized (restored).
         * 
         * @param e Window event object
         */
        public void windowDeiconified(WindowEvent e) {
            // Restoring usually also activates the window, so resumeAuto may run twice in a row.
            moGame.resumeAuto();
        }
        
        /**
         * This metod is invoked when window is deactivated.
         * 
         * @param e Window event object
         */
        public void windowDeactivated(WindowEvent e) {
            // Switching to another window pauses the game even while it stays visible.
            moGame.pauseAuto();
        }
        
        /**
         * This metod is invoked when window is activated.
         * 
         * @param e Window event object
         */
        public void windowActivated(WindowEvent e) {
            // Every time the window gets focus, the game resumes through resumeAuto.
            moGame.resumeAuto();
        }
        
    };
}
