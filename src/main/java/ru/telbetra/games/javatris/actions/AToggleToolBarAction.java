package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.IToolBarModes;

/**
 * Base class for toggle button tool bar action.
 * Allows check of the toggle button state.
 */
public abstract class AToggleToolBarAction extends AToolBarAction
                                           implements IToolBarModes {

	/** 
	 * Selected state of the toggle button 
	 * for this icon action. 
	 */
	public static final String SELECTED = "Selected";
	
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
	 * @param asText text messages key
	 * @param asIcon icon key
	 * @param asToolTip toolTip key
	 * @param aiShowMode tool bar mode from {@link IToolBarModes}
	 * @param abShowText shows the text near the icon
	 */	
	public AToggleToolBarAction(Javatris aoGame,
								String asCommand,
								KeyStroke[] aoAccelerators,
								String asText,
								String asIcon,
								String asToolTip,
								int aiShowMode,
								boolean abShowText) {
		// Text and icon are set before the mode, so they first use the default mode 3;
		// setToolBarMode and setShowText then re-derive both from the stored keys.
		super(asCommand);
		setGame(aoGame);
	    setAccelerators(aoAccelerators);
	    setText(asText);
	    setIcon(asIcon);
	    setToolTipText(asToolTip);
	    setToolBarMode(aiShowMode);
	    setShowText(abShowText);	        	        	        	        	    	    	    
	}

	/**
	 * Construct and initialize an action
	 * without game to handle. You'll need to specify
	 * game using #setGame method later.
	 * 
	 * @param asCommand command for the action-command key
	 * @see AGameAction#setGame()
	 */
	public AToggleToolBarAction(String asCommand) {
		// Mode, text and icon stay unset here; getToolBarMode then reports 3 and isShowText
		// reports true.
		super(asCommand);
	}

	/**
	 * Set selected state of the toggle button.
	 * 
	 * @param abSelected if this param is <code>true</code> - selected.
	 */
	public void setSelected(boolean abSelected) {
		// Stored in the value table, so property listeners are notified; in this class only
		// isSelected reads it.
		putValue(SELECTED, new Boolean(abSelected));		
	}

	/**
	 * Return selected state of the toggle button.
	 * 
	 * @return <code>boolean</code> value - is button is selected.
	 */
	public boolean isSelected() {
		Boolean oSelected = (Boolean) getValue(SELECTED);
		// An unset value reads as not selected.
		return (oSelected != null ? oSelected.booleanValue() : false);
	}
	
	/** 
	 * Handle game action.
	 */
	public abstract void actionPerformed(ActionEvent aoEvent);
	
}
