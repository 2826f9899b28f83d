package ru.telbetra.games.javatris.actions;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Base class for actions invoked by key pressing.
 */
public abstract class AKeyAction extends AGameAction {

	/**
	 * Array of accelerator keys.
	 */
	public static final String ACCELERATOR_KEY_ARRAY = "AcceleratorKeyArray";
	
	/**
	 * Construct and initialize an action.
	 * A #setEnabled call on the contructed action
	 * should be made separetly (e.g. in the constructor 
	 * of the derived class).
	 * 
	 * @param aoGame game
	 * @param asCommand command for the action-command key
	 * @param aoAccelerators array of <code>KeyStroke</code>s
	 * 		that invoke the action.
	 * @see AGameAction#setGame()
	 */
	public AKeyAction(Javatris aoGame, String asCommand, KeyStroke[] aoAccelerators) {
		super(asCommand);
		setGame(aoGame);
		setAccelerators(aoAccelerators);
	}
	
	/**
	 * Construct and initialize an action
	 * without game to handle. You'll need to specify
	 * game using #setGame method later.
	 * 
	 * @param asCommand command for the action-command key
	 * @see AGameAction#setGame()
	 */
	public AKeyAction(String asCommand) {
		super(asCommand);
	}

	/**
	 * Set key combinations that can invoke the action.
	 * @param aoAccelerators accelerators to associate to this action
	 */
	public void setAccelerators(KeyStroke[] aoAccelerators) {
		// Only the first keystroke becomes the standard ACCELERATOR_KEY; an empty array leaves any
		// earlier one in place, and a null array throws NullPointerException.
		if (aoAccelerators.length > 0)
			putValue(Action.ACCELERATOR_KEY, aoAccelerators[0]);
		// The array itself is stored, so later edits to it show in getAccelerators and
		// registerFor.
		putValue(ACCELERATOR_KEY_ARRAY, aoAccelerators);						
	}

	/** 
	 * Get key combinations that can invoke the action.
	 * 
	 * @return <code>KeyStroke[]</code>
	 */
	public KeyStroke[] getAccelerators() {
		return (KeyStroke[]) getValue(ACCELERATOR_KEY_ARRAY);
	}
	
	/**
	 * Register action for specified component. Registartion
	 * makes sense only if at least one accelerator key is specified.
	 * 
	 * @param aoComponent componenet for which to register action.
	 */
	public void registerFor(JComponent aoComponent) {
		InputMap oMap = aoComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// setAccelerators must have been called first; otherwise oKeys is null and the loop
		// throws.
		KeyStroke[] oKeys = (KeyStroke[]) getValue(ACCELERATOR_KEY_ARRAY);
		for(int i = 0; i < oKeys.length; i++)
			oMap.put(oKeys[i], getValue(Action.ACTION_COMMAND_KEY));		
		aoComponent.getActionMap().put(getValue(Action.ACTION_COMMAND_KEY), this);				
	}
}
