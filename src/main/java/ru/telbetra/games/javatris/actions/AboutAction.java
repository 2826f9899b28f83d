/*
 * Shows the About dialog from F1, ctrl H or a tool bar button, and pauses the game automatically
 * before the dialog is built.
 */
package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.AboutContentPane;
import ru.telbetra.games.javatris.ui.CommonDialog;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Action for showing the "About" dialog.
 */
public class AboutAction extends AToolBarAction 
						 implements IActionNames {

	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("F1"),
													 KeyStroke.getKeyStroke("ctrl H")}; 
	
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */
	public AboutAction(Javatris aoGame) {
		super(ABOUT_ACTION);
		setGame(aoGame);
		// F1, being the first stroke, also becomes the single accelerator shown for the action.
		setAccelerators(ACCELERATORS);
		setText("about_button.text");
		setIcon("about_button.icon");
		setToolTipText("about_button.tooltip");
		// Setting the mode re-runs setText and setIcon with the keys stored above, so those calls
		// must come first; the selective mode always keeps the icon.
		setToolBarMode(SHOW_SELECTIVE);
		// With show text off, the selective mode clears the button name and leaves the icon only.
		setShowText(false);
	}

	/**
	 * Shows the "About" dialog.
	 */	
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();
		// Play is paused before the dialog is created and shown.
		oGame.pauseAuto();
		JDialog oDialog = new CommonDialog(
			Messages.getInstance().get("about_dialog.title"),	
			new AboutContentPane(oGame));
		oDialog.show();
	}
}
