package ru.telbetra.games.javatris.actions;

import java.awt.event.ActionEvent;

import ru.telbetra.games.javatris.game.Javatris;

/**
 * Action activated by a timer event. 
 */
public class TimerAction extends AGameAction 
                         implements IActionNames { 
   
	/**
	 * Constructor.
	 * 
	 * @param aoGame related game.
	 */
    public TimerAction(Javatris aoGame) {
        super(TIMER_ACTION);
        setGame(aoGame);
    }
    
    /** 
     * Informs that the timer tick happens.
     */
    public void actionPerformed(ActionEvent aoEvent) {
   		Javatris oGame = getGame();
    	// Every tick is forwarded; unlike the key actions, pause state is not checked here.
    	oGame.timerTick();
    }
    
}
