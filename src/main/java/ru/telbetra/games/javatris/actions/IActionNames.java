package ru.telbetra.games.javatris.actions;

/**
 * Names of actions.
 */
public interface IActionNames {

	/** For timer event handling.*/	
	public static final String TIMER_ACTION        = "TimerAction";
	
	/** For block moving */
	public static final String MOVE_LEFT_ACTION    = "MoveLeftAction";
	/**
	 * Each value serves as the action command and as the InputMap and ActionMap key in
	 * registerFor, so values must stay distinct among actions registered on one component.
	 */
	public static final String MOVE_RIGHT_ACTION   = "MoveRightAction";

	/** For block rotating. */
	public static final String ROTATE_ACTION       = "RotateAction";

	/** For block dropping. */
	public static final String DROP_ACTION         = "DropAction";

	/** For game start. */
	public static final String NEW_GAME_ACTION     = "NewGameAction";
	
	/** For pausing/resuming. */
	public static final String PAUSE_GAME_ACTION   = "PauseGameAction";
	
	/** For settings setting. */
	public static final String SETTINGS_ACTION     = "SettingsAction";
	
	/** For top 10 browsing. */
	public static final String TOP10_ACTION        = "Top10Action";
	
	/** For showing the About dialog. */
	public static final String ABOUT_ACTION        = "AboutAction";
	

}
