/*
 * Opens the settings dialog from F9, ctrl O or an icon-only tool bar button; the game is paused
 * automatically first and saved afterwards.
 */
package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.SettingsDialog;

/**
 * Action for showing the settings dialog.
 */
public class SettingsAction extends AToolBarAction 
						    implements IActionNames {

	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("F9"),
													 KeyStroke.getKeyStroke("ctrl O")};
	
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */
	public SettingsAction(Javatris aoGame) {
		super(SETTINGS_ACTION);
		setGame(aoGame);
		setAccelerators(ACCELERATORS);
		setText("setup_button.text");
		setIcon("setup_button.icon");
		setToolTipText("setup_button.tooltip");
		// setText and setIcon must run before this, because the mode change re-applies the keys
		// they stored.
		setToolBarMode(SHOW_SELECTIVE);
		setShowText(false);
	}

	/**
	 * Shows the settings dialog.	 
	 */	
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();		
		// Pauses the game before the dialog appears.
		oGame.pauseAuto();
		// The dialog is given the object returned by getSettings.
		JDialog oDialog = new SettingsDialog(oGame.getSettings());
		oDialog.show();
		// Saving runs only once show has returned.
		oGame.save();
    }
}
