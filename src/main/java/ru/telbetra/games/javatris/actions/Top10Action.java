/*
 * Shows the Top 10 dialog from F3, ctrl T or an icon-only tool bar button; the game is paused
 * automatically first, and the dialog title comes from the message resources.
 */
package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.CommonDialog;
import ru.telbetra.games.javatris.ui.Top10ContentPane;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Action for showing the Top 10 dialog.
 */
public class Top10Action extends AToolBarAction 
					     implements IActionNames {
	
	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("F3"),
													 KeyStroke.getKeyStroke("ctrl T")};
												
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */
	public Top10Action(Javatris aoGame) {
		super(TOP10_ACTION);
		setGame(aoGame);
		// F3 becomes the accelerator that is displayed.
		setAccelerators(ACCELERATORS);
		setText("top10_button.text");
		setIcon("top10_button.icon");
		setToolTipText("top10_button.tooltip");
		// Each mode or show-text call re-runs setText and setIcon, and the final call with false
		// removes the button name.
		setToolBarMode(SHOW_SELECTIVE);
		setShowText(false);
	}

	/**
	 * Shows the Top 10 dialog.	 
	 */		
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();
		// This is the automatic pause, not the manual pause used by the Pause toggle.
		oGame.pauseAuto();
		JDialog oDialog = new CommonDialog(
			Messages.getInstance().get("top10_dialog.title"),	
			new Top10ContentPane(oGame));
		oDialog.show();
	}

}
