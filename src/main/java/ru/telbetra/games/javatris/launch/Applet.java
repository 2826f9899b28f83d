package ru.telbetra.games.javatris.launch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

import ru.telbetra.games.javatris.actions.IActionNames;
import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.ContentPane;
import ru.telbetra.games.javatris.util.Images;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Applet for playing game.
 */
public class Applet extends JApplet
{
    /**
     * Logger.
     */
    private static Logger moLog = null;

    /**
     * Logger name.
     */
    private static final String LOGGER_NAME = "ru.telbetra.games.javatris.launch.Applet";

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
     * Game engine.
     */
    private Javatris moGame = null;
    
    /**
     * Initialization
     */
    public void init() {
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
        moGame = new Javatris();
        
        //initialize
        moLog = Logger.getLogger(LOGGER_NAME);
        // These are kept in static fields, so creating a second applet replaces the instances the
        // first one stored.
        moMsg = Messages.getInstance();
        moImg = Images.getInstance();
        
        //setting look and feel
        JFrame.setDefaultLookAndFeelDecorated(true);
        // These flags are global and only affect frames and dialogs created after this call, such
        // as dialogs opened later from the game.
        JDialog.setDefaultLookAndFeelDecorated(true);

        //creating GUI
        ContentPane oContent = new ContentPane(moGame);
        // The whole game UI is built around the engine created above, so the engine must exist
        // before this pane.
        setContentPane(oContent);
        
        //adding key handler
        addKeyListener(new MyKeyListener(this));
    }
    
    /**
     * Start game if the applet is active.
     */
    public void start() {
        // The applet container calls this each time the applet becomes active, so the automatic
        // game resumes then.
        moGame.resumeAuto();
    }
    
    /**
     * Stops game if the applet is not active.
     */
    public void stop() {
        // Called when the applet becomes inactive; it pairs with resumeAuto in start.
        moGame.pauseAuto();
    }
    
    /**
     * Listener for keys.
     * Any pressed key rotates the block.
     */
    private static class MyKeyListener extends KeyAdapter {
        
        /**
         * Applet instance.
         */
        private final Applet applet;
        
        /**
         * Constructor.
         *
         * @param applet Applet instance
         */
        private MyKeyListener(Applet applet) {
            // The listener is static, so it keeps the applet explicitly to reach the game engine.
            this.applet = applet;
        }
        
        /**
         * This method calls when key is pressed.
         * 
         * @param aoEvent Event object
         */
        public void keyPressed(KeyEvent aoEvent) {
            // Every key press is printed to standard output.
            System.out.println("keyPressed: " + aoEvent);
            // Whatever key is pressed, the rotate action runs, and it gets a null event rather
            // than the key event.
            applet.moGame.getAction(IActionNames.ROTATE_ACTION).actionPerformed(null);
        }
    };
}
