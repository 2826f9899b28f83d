/*
 * Starts a new game from F2, ctrl N or a tool bar button that shows both its icon and its text.
 */
package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Action for starting the new game.
 */
public class NewGameAction extends AToolBarAction 
						   implements IActionNames {
	
	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("F2"),
													 KeyStroke.getKeyStroke("ctrl N")};
												
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */	
	public NewGameAction(Javatris aoGame) {
		super(NEW_GAME_ACTION);
		setGame(aoGame);
		setAccelerators(ACCELERATORS);
		setText("new_button.text");
		setIcon("new_button.icon");
		setToolTipText("new_button.tooltip");
		// Re-applies the text and icon keys stored above under the selective mode.
		setToolBarMode(SHOW_SELECTIVE);
		// Show text on keeps the button name next to the icon, unlike the About, Settings and Top
		// 10 buttons.
		setShowText(true);
	}

	/**
	 * Starts a new game.	 
	 */		
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();				
		// Unlike the block actions, this runs without any paused or stopped check.
		oGame.startNewGame();
	}
}
