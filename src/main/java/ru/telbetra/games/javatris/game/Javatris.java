package ru.telbetra.games.javatris.game;

import java.awt.Color;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Timer;

import ru.telbetra.games.javatris.actions.AToggleToolBarAction;
import ru.telbetra.games.javatris.actions.AboutAction;
import ru.telbetra.games.javatris.actions.DropAction;
import ru.telbetra.games.javatris.actions.IActionNames;
import ru.telbetra.games.javatris.actions.MoveLeftAction;
import ru.telbetra.games.javatris.actions.MoveRightAction;
import ru.telbetra.games.javatris.actions.NewGameAction;
import ru.telbetra.games.javatris.actions.PauseGameAction;
import ru.telbetra.games.javatris.actions.RotateAction;
import ru.telbetra.games.javatris.actions.SettingsAction;
import ru.telbetra.games.javatris.actions.TimerAction;
import ru.telbetra.games.javatris.actions.Top10Action;
import ru.telbetra.games.javatris.ui.ColorTableEvent;
import ru.telbetra.games.javatris.ui.IColorTableListener;
import ru.telbetra.games.javatris.ui.IColorTableModel;
import ru.telbetra.games.javatris.ui.NewRecordDialog;
import ru.telbetra.games.javatris.util.Images;
import ru.telbetra.games.javatris.util.Messages;

//A class with pure model of javatris application data and behavior

/**
 * This is the main class of the pure mode of the game.
 */
public class Javatris implements IActionNames{
    //Constants:
    
    /** The version of the game */
    public static final String VERSION;
    static {
        // A missing bundle or missing key makes getString throw MissingResourceException. The
        // finally block assigns both finals exactly once either way, so they fall back to
        // "unknown" instead of the class failing to load. BUILD may be assigned here before its
        // declaration because the use is only the left side of an assignment.
        String sVersion = "unknown";
        String sBuild = "unknown";
        try {
            ResourceBundle oBundle = ResourceBundle.getBundle(
                "ru.telbetra.games.javatris.Version");
            sVersion = oBundle.getString("version");
            sBuild = oBundle.getString("build");
        } catch (MissingResourceException e) {
            System.err.println("Javatris: Can't load file version properties");
            System.err.println(e);
        } finally {
            VERSION = sVersion;
            BUILD = sBuild;
        }
    };
    /**
     * The build number of the game.
     */
    public static final String BUILD;
    
    /* UI Objects: */
    /** The game space */
    private Glass moGlass = new Glass(this);
    /** The game score counter */
    private Counter moScore = new Counter();
    /** The count of lines removed */
    private Counter moLines = new Counter();
    /** The level of game speed */
    private Counter moLevel = new LevelCounter();
    /** The next block */
    private Block moNextBlock = null;
    /** The wrapper for the next block */
    private NextBlockWrapper moNextBlockWrapper = new NextBlockWrapper();
    /** Random numbers generator */
    private Random moRandom = null;
    /** Config settings */
    private Settings moSettings = new Settings();
    /** Actions map */
    private Map moActions = new HashMap();
    
    /* State variables: */
    
    /** The timer for the periodic actions */
    private Timer moTimer = null;
    /** True, if block is stopped */
    private boolean mbBlockStopped = false;
    /** True, if the user drops the block */
    private boolean mbDropping = false;
    /** The initial game level */
    private int miInitLevel;
    /** True, if the game is paused by the user */
    private boolean mbPausedManual = false;
    /** True, if the game is paused automatically */
    private boolean mbPausedAuto = false;
    /** The player name as taken from the system user name property */
    private String msDefPlayer = "";
    
    /* Saver: */
    
    /** Saves and loads the settings and records */
    private ISaver moSaver;

    
    /*...Constants: */
    
    /** The logger name */
    public static final String LOGGER_NAME =
        "ru.telbetra.games.javatris.game.Javatris";
    /** The default logging level */
    public static final Level DEF_LOG_LEVEL = Level.WARNING;
    /** Common logger */
    private static Logger moLog = Logger.getLogger(LOGGER_NAME);
    /** Common messages obtainer */
    private static Messages moMsg = Messages.getInstance();
    /** Common images obtainer */
    private static Images moImg = Images.getInstance();
    
    
    /**
     * Creates a new Javatris instance without storing its state.
     */
    public Javatris(){
        this( new Random(), null );
    }
    
    /**
     * Creates a new Javatris instance with given storing state provider.
     */
    public Javatris( ISaver aoSaver ){
        this( new Random(), aoSaver );
    }
    
    /**
     * Creates a new Javatris instance with given random numbers generator
     * and without storing state.
     */
    public Javatris( Random aoRandom ){
        this( aoRandom, null );
    }
    
    /**
     * Creates a new Javatris instance with given random numbers generator
     * and storing state provider.
     */
    public Javatris( Random aoRandom, ISaver aoSaver ){
        // Order matters. initActions() must run before the Timer is built, because the timer takes
        // TimerAction from the map. load() runs before startNewGame() so the new game reads the
        // loaded settings. moTimer must exist before startNewGame(), which calls moTimer.stop().
        moRandom = aoRandom;
        moSaver = aoSaver;
        // Sets the preview block first, so the wrapper has a block to answer size and colour
        // queries before any view asks.
        setNextBlock( new Block( this ) );
        initActions();
        load();
        moTimer = new Timer(
            moSettings.getTimerDelay(moLevel.get()),
            getAction(TIMER_ACTION) );
        // If the property lookup throws SecurityException, the default player name stays "".
        try{
            msDefPlayer = System.getProperty( "user.name" );
        } catch (SecurityException se){
            moLog.logp(Level.INFO, "Javatris", "<init>", "Can't get user name.", se);
        }

        startNewGame();
    }
    
    /* Property providers: */
    
    /**
     * Returns the game space.
     */
    public Glass getGlass(){
        return moGlass;
    }
    
    /**
     * Returns the game score counter.
     */
    public Counter getScore(){
        return moScore;
    }

    /**
     * Returns the count of lines removed.
     */
    public Counter getLines(){
        return moLines;
    }
    
    /**
     * Returns the level of game speed.
     */
    public Counter getLevel(){
        return moLevel;
    }

    /**
     * Returns the next block.
     */
    Block getNextBlock(){
        return moNextBlock;
    }
    
    /**
     * Returns the model of the next block.
     */
    public IColorTableModel getNextBlockModel(){
        return moNextBlockWrapper;
    }
    
    /**
     * Sets the next block.
     */
    private void setNextBlock( Block aoBlock ){
        // Listening on the new block makes the wrapper re-fire its changes to the views. The
        // explicit event below makes views redraw at once for the swapped block.
        moNextBlock = aoBlock;
        moNextBlock.addColorTableListener(moNextBlockWrapper);
        moNextBlockWrapper.colorTableChanged( new ColorTableEvent(moNextBlockWrapper) );
    }
    
    /**
     * The wrapper for next block to provide AColorTableModel
     */
    private class NextBlockWrapper extends AColorTableModel implements IColorTableListener{
        /**
         * When preview is off, every cell reports colour 0, but the width and height still follow
         * the real next block.
         */
        public Color getColor(int aiX, int aiY){
            if ( moSettings.isBlockPreview() )
                return moNextBlock.getColor(aiX, aiY);
            return moSettings.getColor(0);
        }
        public int getWidth(){ return moNextBlock.getWidth(); }
        public int getHeight(){ return moNextBlock.getHeight(); }
        public int getPreferredCellSize(){ return moNextBlock.getPreferredCellSize(); }
        public int getMinimumCellSize(){ return moNextBlock.getMinimumCellSize(); }
        public int getMaximumCellSize(){ return moNextBlock.getMaximumCellSize(); }
        public void colorTableChanged(ColorTableEvent aoEvent){ fireColorTableEvent(aoEvent); }
    };
    
    /**
     * Returns random numbers generator.
     */
    Random getRandom(){
        return moRandom;
    }
    
    /**
     * Returns the game settings.
     */
    public Settings getSettings(){
        return moSettings;
    }
    
    /**
     * Returns the action associated with given name.
     */
    public Action getAction( String asName ){
        // Returns null for a name not registered in initActions().
        return (Action)moActions.get(asName);
    }
    
    /**
     * Returns the read-only collection of all javatris actions.
     */
    public Collection getActions(){
        return Collections.unmodifiableCollection(moActions.values());
    }
    
    
    /* Action-serving methods: */
    
    /**
     * The method is called by the timer when it's reporting in every tick.
     * The method moves down the block or puts in on the bottom of glass.
     * If a block is stopped on the bottom the method removes the full lines,
     * increment the level and count it's delay. If new game is not started,
     * it also puts the next block on the glass.
     */
    public void timerTick(){
        // Each tick either lets the stopped block settle or moves the falling block one row down.
        if (mbBlockStopped){
            // plant() returns the number of lines removed, which indexes the line-score table
            // (0..4). For example, 2 lines add 100 points.
            int iLines = moGlass.plant();
            moLines.add(iLines);
            
            moScore.add(moSettings.getScoreForLines(iLines));

            // The level is recomputed after the line count grows, so the new timer delay applies
            // from the next tick.
            setNextLevel();

            // If the next block cannot be placed, the game is over and a new one starts
            // immediately.
            if (!putNextBlock()){ //if game over
                startNewGame();
            }
        } else {
            // An empty glass means no block is in play yet, so one is placed instead of moved.
            if (moGlass.isEmpty())
                putNextBlock();
            else{
                // moveDown() returns false when the block cannot go lower. The block is then
                // marked stopped and plants on the following tick.
                mbBlockStopped = ! moGlass.moveDown();
                if (mbDropping){
                    // Every row fallen in drop mode earns the drop score, which defaults to 1
                    // point.
                    moScore.add( moSettings.getScoreForDrop() ); //add drop score
                    if (mbBlockStopped)
                        stopDrop();
                }
            }
        }
    }
    
    /**
     * This method starts new game, save the score if it is a new record,
     * clears the glass, reset the counters and delay.
     */
    public void startNewGame(){
        // Stopping the timer first keeps ticks from advancing the game while the record dialog is
        // shown and the board is rebuilt.
        moTimer.stop();
        // The record check must come before the score is reset to 0.
        if (moSettings.getRecords().isNewRecord(moScore.get())){
            insertNewRecord();
        }
        // putNextBlock() awards the block score, but the score is reset right after, so the first
        // block of a game earns nothing.
        setNextBlock( new Block(this) );
        moGlass.clear();
        putNextBlock();
        
        moScore.set(0);
        moLines.set(0);
        // The level restarts from the configured starting level, and setNextLevel() keeps it as
        // the base offset.
        miInitLevel = moSettings.getNewLevel();
        moLevel.set(miInitLevel);
        moTimer.setDelay( moSettings.getTimerDelay(moLevel.get()) );
        
        resume();
    }

    /**
     * This method is called if the player gets a new record.
     * It creates the NewRecordDialog to get the player's name
     * and commits score to records table.
     */
    private void insertNewRecord(){
        NewRecordDialog oDialog = new NewRecordDialog(msDefPlayer);
        String sPlayer = oDialog.show();
        // null means the dialog was cancelled and nothing is recorded. Otherwise the name becomes
        // the default for the next record.
        if (sPlayer != null){
            msDefPlayer = sPlayer;
            RecordItem oRecord = new RecordItem(sPlayer, moScore.get());
            RecordsList oRecords = moSettings.getRecords();
            oRecords.put(oRecord);
            oRecords.commit();
            save();
        }
    }
    
    /**
     * Starts block dropping mode.
     * Sets the timer delay and initial delay to the drop delay
     * and restarts the timer.
     */
    public void dropBlock(){
        // The initial delay is set too, so the first drop step does not wait a full level delay.
        // With the default drop delay of 0, the timer fires as fast as it can.
        mbDropping = true;
        moTimer.setDelay(moSettings.getDropDelay());
        moTimer.setInitialDelay(moSettings.getDropDelay());
        moTimer.restart();
    }
    
    /**
     * Pauses the game.
     * The game can only be resumed after user's resume
     * command.
     */
    public void pauseManual(){
        mbPausedManual = true;
        pause();
    }
    
    /**
     * Pauses the game.
     * The game can be resumed after user's resume
     * command or automatically.
     */
    public void pauseAuto(){
        mbPausedAuto = true;
        pause();
    }

    /**
     * Resumes the game paused by user.
     */
    public void resumeManual(){
        resume();
    }

    /**
     * Resumes the game paused by window manager.
     * If the game was paused manually, no actions is taken.
     */
    public void resumeAuto(){
        // A manual pause wins over an automatic resume, so only the user can end it. resume()
        // clears both pause flags.
        if ( ! mbPausedManual )
            resume();
    }

    /**
     * Returns true if the game is paused by user or window manager.
     */
    public boolean isPaused(){
        return mbPausedManual || mbPausedAuto;
    }

    /**
     * Returns true if a block is stopped.
     */
    public boolean isBlockStopped(){
        return mbBlockStopped;
    }
    
    /**
     * Saves the objects states with the saver (if it is set).
     */
    public void save(){
        if (moSaver != null){
            moSaver.save(moSettings);
            moSaver.save(moSettings.getRecords());
        }
    }

    /**
     * Loads the objects states with the saver (if it is set).
     */
    public void load(){
        if (moSaver != null){
            moSaver.load(moSettings);
            moSaver.load(moSettings.getRecords());
        }
    }

    /**
     * Sets the state saver object.
     */
    public void setSaver(ISaver aoSaver){
        moSaver = aoSaver;
    }
    
    /* Logic colleagues: */
    
    /**
     * Stops the block dropping mode. Changes
     * delay to the current level value. Called from timerTick() method,
     * when block is stopped.
     */
    private void stopDrop(){
        // Restores the level speed once the dropped block has landed.
        mbDropping = false;
        moTimer.setDelay( moSettings.getTimerDelay(moLevel.get()) );
    }
    
    /* Colleagues: */
    
    /**
     * Creates the actions.
     */
    private void initActions(){
        moActions.put(TIMER_ACTION, new TimerAction(this));
        moActions.put(MOVE_LEFT_ACTION, new MoveLeftAction(this));
        moActions.put(MOVE_RIGHT_ACTION, new MoveRightAction(this));
        moActions.put(ROTATE_ACTION, new RotateAction(this));
        moActions.put(DROP_ACTION, new DropAction(this));
        moActions.put(NEW_GAME_ACTION, new NewGameAction(this));
        moActions.put(PAUSE_GAME_ACTION, new PauseGameAction(this));
        moActions.put(SETTINGS_ACTION, new SettingsAction(this));
        moActions.put(TOP10_ACTION, new Top10Action(this));
        moActions.put(ABOUT_ACTION, new AboutAction(this));
    }

    /**
     * Puts next block on glass.
     * Clears the stopped and dropping flags,
     * puts new next block and
     * adds some score to current counter.
     * @return true - next block successfully put
     * false - game is over.
     */
    private boolean putNextBlock(){
        // On failure nothing changes, so the caller can treat false as game over.
        boolean bResult = moGlass.put(moNextBlock);
        if (bResult){
            setNextBlock(new Block(this));
            mbBlockStopped = false;
            mbDropping = false;
            moScore.add(moSettings.getScoreForBlock());
        }
        return bResult;
    }
    
    /**
     * Sets the game level according to the removed lines count
     * and sets new delay according to it.
     */
    private void setNextLevel(){
        // Example: 45 lines with 20 lines per level from start level 2 gives 45/20 + 2 = 4, a 700
        // ms delay. LevelCounter caps the level at 10, so the delay index stays inside the table.
        int iNextLevel = moLines.get()/moSettings.getLinesForLevel() + miInitLevel;
        moLevel.set(iNextLevel);
        moTimer.setDelay( moSettings.getTimerDelay(moLevel.get()) );
    }

    /**
     * Pauses the game. Calls by pauseAuto() or pauseManual()
     * methods.
     */
    private void pause(){
        // Relies on PauseGameAction being an AToggleToolBarAction, otherwise the cast throws
        // ClassCastException. The toggle state mirrors the pause state.
        moTimer.stop();
        ((AToggleToolBarAction)getAction(PAUSE_GAME_ACTION)).setSelected(true);
    }

    /**
     * Resumes the game. Calls by startNewGame() or resumeAuto()
     * or resumeManual() methods.
     */
    private void resume(){
        mbPausedManual = false;
        mbPausedAuto = false;
        moTimer.start();
        ((AToggleToolBarAction)getAction(PAUSE_GAME_ACTION)).setSelected(false);
    }
}
