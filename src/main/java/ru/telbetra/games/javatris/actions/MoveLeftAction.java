package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Action for moving the current block to left.
 */
public class MoveLeftAction extends AKeyAction 
							implements IActionNames {
	
	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("LEFT"),
													 KeyStroke.getKeyStroke("KP_LEFT")};
												
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */
	public MoveLeftAction(Javatris aoGame) {
		super(MOVE_LEFT_ACTION);
		setGame(aoGame);
		setAccelerators(ACCELERATORS);
	}

	/**
	 * Moves the current block left.	 
	 */	
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();		
		// Ignored while the game is paused or the block is stopped; whether the block can actually
		// move is left to the glass.
		if (oGame.isPaused() || oGame.isBlockStopped()) return;
		oGame.getGlass().moveLeft();
	}
	
}
