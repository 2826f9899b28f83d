package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Action for rotating the current block.
 */
public class RotateAction extends AKeyAction 
						  implements IActionNames {
	
	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("UP"),
													 KeyStroke.getKeyStroke("KP_UP")};
												
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */
	public RotateAction(Javatris aoGame) {
		super(ROTATE_ACTION);
		setGame(aoGame);
		setAccelerators(ACCELERATORS);
	}

	/**
	 * Rotates the current block.	 
	 */	
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();		
		// Ignored while the game is paused or the block is stopped; whether the block can turn is
		// left to the glass.
		if (oGame.isPaused() || oGame.isBlockStopped()) return;
		oGame.getGlass().rotate();
	}
}
