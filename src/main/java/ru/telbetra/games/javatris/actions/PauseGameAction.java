package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Action for pausing the game.
 */
public class PauseGameAction extends AToggleToolBarAction 
						     implements IActionNames {
	
	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("F5"),
													 KeyStroke.getKeyStroke("ctrl P")};
												
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */	
	public PauseGameAction(Javatris aoGame) {
		super(PAUSE_GAME_ACTION);
		setGame(aoGame);
		setAccelerators(ACCELERATORS);
		setText("pause_button.text");
		setIcon("pause_button.icon");
		setToolTipText("pause_button.tooltip");
		setToolBarMode(SHOW_SELECTIVE);
		setShowText(false);
	}

	/**
	 * Pause/resume the game.
	 * Set the selected mode for the toggle button.	 
	 */	
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();		
		// The branch follows the game's pause state, not SELECTED, and SELECTED is then set to
		// match, so the toggle stays in step with the game.
		if (oGame.isPaused()) {
			oGame.resumeManual();
			setSelected(false);
		} else {
			oGame.pauseManual();
			setSelected(true);
		}		
	}
}
