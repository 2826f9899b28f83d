package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Abstract action - handler.
 * Keeps reference to the game and <code>Action</code> attributes.
 */
public abstract class AGameAction extends AbstractAction {
	
    /**
     * Game. Keys used in this HashMap are also used in the HashMap
     * contained in this {@link AbstractAction} base class, so
     * external definitions may also affect behaviour.	
     */
	public static final String GAME = "Javatris";
	
    /**
     * Construct and initialize an action.
     * A #setEnabled call on the contructed action
     * should be made separetly (e.g. in the constructor 
     * of the derived class).
     * 
     * @param aoGame game
     * @param asCommand command for the action-command key
     * @see AGameAction#setGame()
     */
	public AGameAction(Javatris aoGame, String asCommand) {
		this(asCommand);
		setGame(aoGame);
	}
	
	/**
	 * Construct and initialize an action
	 * without game to handle.
	 * You’ll need to call #setGame() later.
	 * 
	 * @param asCommand command for the action-command key
	 * @see AGameAction#setGame()
	 */
	public AGameAction(String asCommand) {
		super();
		putValue(Action.ACTION_COMMAND_KEY, asCommand);	
	}
	
	/**
	 * Set game.
	 */
	public void setGame(Javatris aoGame){
		// The game lives in the AbstractAction value table under GAME, so a putValue(GAME, ...)
		// from anywhere replaces it and notifies property listeners.
		putValue(GAME, aoGame);
	}
	
	/**
	 * Get game.
	 */
	public Javatris getGame() {
		// Returns null until setGame is called; a non-Javatris value stored under GAME makes this
		// cast throw ClassCastException.
		return (Javatris) getValue(GAME);
	}
	
	/**
	 * Handle game action.
	 */
	public abstract void actionPerformed(ActionEvent aoEvent);		

}
