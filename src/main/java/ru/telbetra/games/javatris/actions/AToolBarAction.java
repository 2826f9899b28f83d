package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.IToolBarModes;
import ru.telbetra.games.javatris.util.Images;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Base class for tool bar actions. Contain methods for setting 
 * icon, text message, tool tip and tool bar (tool bar button) mode.
 */
public abstract class AToolBarAction extends AKeyAction 
                                     implements IToolBarModes { 

	/** 
	 * Key for the tool bar show mode.
	 */
	public static final String TOOL_BAR_MODE = "ToolBarMode";
	
	/** 
	 * Key for a flag if the button's text should
	 * appear close to the icon. 
	 */
	public static final String SHOW_TEXT = "ShowText";
		
	/** Message resources. */
	private Messages moMsg = Messages.getInstance();
	
	/** Image resources. */
	private Images moImg = Images.getInstance();
	
	/** Message resource key for tool bar button text.*/
	private String msTextKey;
	
	/** Message resource key for tool bar button icon key.*/
	private String msIconKey;
	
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
	public AToolBarAction(Javatris aoGame,
						  String asCommand,
						  KeyStroke[] aoAccelerators,
						  String asText,
						  String asIcon,
						  String asToolTip,
						  int aiShowMode,
						  boolean abShowText) throws NullPointerException {
		// setAccelerators throws NullPointerException for a null accelerator array.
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
	public AToolBarAction(String asCommand) {
		super(asCommand);
	}
	
	/**
	 * Set tool bar button text. The method uses
	 * message resource
	 *  
	 * @param asKey key for message resource.
	 */
	public void setText(String asKey) {
		// The key is kept so mode and show-text changes can re-derive NAME; before the first
		// setText it is null and is passed to Messages as is.
		msTextKey = asKey;
	    String sText = moMsg.get(msTextKey);
	    int iShowMode = getToolBarMode(); 
	    // Text shows in modes 1 and 3, and in mode 7 only with show-text on; every other mode
	    // clears NAME. The lookup runs either way.
	    if ((iShowMode == SHOW_TEXT_ONLY) ||
	        (iShowMode == SHOW_ICON_AND_TEXT) ||
	        ((iShowMode == SHOW_SELECTIVE) && isShowText()))
	        putValue(NAME, sText);                        
	    else
	        putValue(NAME, null);		
	}
		
	/**
	 * Set tool bar button icon. The method uses
	 * {@link Images}
	 *  
	 * @param asKey key for Image resource
	 */
	public void setIcon(String asKey) {
		msIconKey = asKey;
	    ImageIcon oIcon = moImg.get(msIconKey);
	    int iShowMode = getToolBarMode(); 
	    // The icon shows in modes 2, 3 and 7 whatever show-text says, e.g. mode 7 with show-text
	    // off gives an icon without text.
	    if ((iShowMode == SHOW_ICON_ONLY) || 
	        (iShowMode == SHOW_ICON_AND_TEXT) ||
	        (iShowMode == SHOW_SELECTIVE))
	        putValue(SMALL_ICON, oIcon);
	    else
	        putValue(SMALL_ICON, null);		
	}
	
	/**
	 * Set tool bar button tool tip.
	 *  
	 * @param asKey key for tool tip message resource
	 */
	public void setToolTipText(String asKey) {
	    // The tool tip key is not kept, so mode changes leave the tool tip as it is.
	    String sToolTip = moMsg.get(asKey);            
	    putValue(SHORT_DESCRIPTION, sToolTip);	
	}
		
	/**
	 * Get current tool bar button mode.
	 * If tool bar policy was not set,
	 * returns mode 3 as default.
	 * 
	 * @return <code>int</code> value
	 */
	public int getToolBarMode() {
		Integer oMode = (Integer) getValue(TOOL_BAR_MODE);
		// Unset defaults to 3, where both text and icon are shown.
		return (oMode != null ? oMode.intValue() : SHOW_ICON_AND_TEXT);
	}
	
	/**
	 * Set show mode for this action.
	 * Set text message & icon after the mode was changed
	 * 
	 * @param aiMode integer value from {@link IToolBarModes}
	 */
	public void setToolBarMode(int aiMode) {
	    // NAME and SMALL_ICON derive from the mode, so both are re-applied right after it changes.
	    putValue(TOOL_BAR_MODE, new Integer(aiMode));
	    setText(msTextKey);
	    setIcon(msIconKey);
	}
		
	/**
	 * Check if the show text policy is set. 
	 * 
	 * @return <code>boolean</code> value.
	 */
	public boolean isShowText() {
		Boolean oShowText = (Boolean) getValue(SHOW_TEXT);
		// Unset defaults to true.
		return (oShowText != null ? oShowText.booleanValue() : true);
	}
	
	/**
	 * Sets show text policy. If this policy is set. the text of
	 * the tool bar button (if tool bar mode is 7)
	 * will show up. After setting policy
	 * tries to reset text message & icon.
	 * 
	 * @param abShowText whether the text is shown near the icon
	 */
	public void setShowText(boolean abShowText) {
	    // Only mode 7 reads this flag, but text and icon are both re-applied anyway.
	    putValue(SHOW_TEXT, new Boolean(abShowText));
	    setText(msTextKey);
	    setIcon(msIconKey);
	}
	
	/** 
	 * Handle game action.
	 */
	public abstract void actionPerformed(ActionEvent aoEvent);
}
