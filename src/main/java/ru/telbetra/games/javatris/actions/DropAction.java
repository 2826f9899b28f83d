/*
 * Drops the current block when Down, keypad Down or Space is pressed, as long as the game is not
 * paused and the block has not stopped.
 */
package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Action for dropping the block.
 */
public class DropAction extends AKeyAction 
						implements IActionNames {

	/**
	 * Key accelerators.
	 */
	private static final KeyStroke[] ACCELERATORS = {KeyStroke.getKeyStroke("DOWN"),
													 KeyStroke.getKeyStroke("KP_DOWN"),
													 KeyStroke.getKeyStroke("SPACE")};
												
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */
	public DropAction(Javatris aoGame) {
		super(DROP_ACTION);
		setGame(aoGame);
		// Down becomes the displayed accelerator, and registerFor binds all three strokes.
		setAccelerators(ACCELERATORS);
	}

	/**
	 * Drops current block.	 
	 */	
	public void actionPerformed(ActionEvent aoEvent) {
		Javatris oGame = getGame();		
		// The key does nothing during a pause or for a block that has already stopped.
		if (oGame.isPaused() || oGame.isBlockStopped()) return;
		oGame.dropBlock();
	}
}
