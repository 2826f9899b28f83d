/*
 * Holds the game's configuration: the starting level, the preview and rotation flags, the colour
 * table, the records list, and the tables of timer delays and scores. Javatris reads these values
 * on every tick, when a line is cleared and when a new game starts. The constructor fills in all
 * defaults and seeds the records list.
 */
package ru.telbetra.games.javatris.game;

import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * This is the game references and constants
 */
public class Settings implements IGameLevels, IBlockColors{

	//Variables:
	private int miNewLevel = 1;
	private boolean mbBlockPreview = true;
	private boolean mbRotationClockwise = true;
	private Color[] maColors = { Color.BLACK, Color.DARK_GRAY,
		Color.PINK, Color.YELLOW, Color.WHITE, Color.CYAN,
		Color.BLUE, Color.GREEN, Color.RED };
	private RecordsList moRecords = new RecordsList();

	private int[] miDelays;
	private int miDropDelay;
	private int[] miLineScores;
	private int miBlockScore;
	private int miDropScore;
	private int miLinesForLevel;

	private boolean mbMouseEnabled;
	private int miDropMouseButton;
	private int miRotateMouseButton;
	
	//Accessors:
	public int getNewLevel(){
		return miNewLevel;
	}
	/**
	 * Out-of-range values are clamped rather than rejected, so 0 becomes MIN_LEVEL and 99 becomes
	 * MAX_LEVEL.
	 */
	public void setNewLevel(int aiNewLevel){
		if (aiNewLevel < MIN_LEVEL)
			miNewLevel = MIN_LEVEL;
		else if (aiNewLevel > MAX_LEVEL)
			miNewLevel = MAX_LEVEL;
		else
			miNewLevel = aiNewLevel;
	}
	public boolean isBlockPreview(){
		return mbBlockPreview;
	}
	public void setBlockPreview(boolean abBlockPreview){
		mbBlockPreview = abBlockPreview;
	}
	public boolean isRotationClockwise(){
		return mbRotationClockwise;
	}
	public void setRotationClockwise(boolean abRotationClockwise){
		mbRotationClockwise = abRotationClockwise;
	}
	/**
	 * An index outside MIN_COLOR..MAX_COLOR gives null, and setColor ignores such an index.
	 */
	public Color getColor(int aiColor){
		Color oResult = null;
		if (aiColor >= MIN_COLOR && aiColor <= MAX_COLOR)
			oResult = maColors[aiColor];
		return oResult;
	}
	public void setColor(int aiColor, Color aoColor){
		if (aiColor >= MIN_COLOR && aiColor <= MAX_COLOR)
			maColors[aiColor] = aoColor;
	}
	public RecordsList getRecords(){
		return moRecords;
	}
	//Methods:
	/**
	 * Returns the timer delay for given level
	 */
	public int getTimerDelay(int aiLevel){
		// There is no bounds check: the level is used directly as an index into miDelays.
		return miDelays[aiLevel];
	}
	/**
	 * Returns the timer delay while dropping
	 */
	public int getDropDelay(){
		return miDropDelay;
	}
	/**
	 * Returns the score for given count of lines
	 */
	public int getScoreForLines(int aiLines){
		// aiLines is the count from Glass.plant; it must be an index into miLineScores, which has
		// five entries.
		return miLineScores[aiLines];
	}
	/**
	 * Returns the score for new block
	 */
	public int getScoreForBlock(){
		return miBlockScore;
	}
	/**
	 * Returns the score for one line of "dropping"
	 */
	public int getScoreForDrop(){
		return miDropScore;
	}
	/**
	 * Returns the count of lines for next level
	 */
	public int getLinesForLevel(){
		return miLinesForLevel;
	}
	public boolean isMouseEnabled(){
		return mbMouseEnabled;
	}
	public void setMouseEnabled(boolean abMouseEnabled){
		mbMouseEnabled = abMouseEnabled;
	}
	public int getDropMouseButton(){
		return miDropMouseButton;
	}
	public void setDropMouseButton(int aiDropMouseButton){
		miDropMouseButton = aiDropMouseButton;
	}
	public int getRotateMouseButton(){
		return miRotateMouseButton;
	}
	public void setRotateMouseButton(int aiRotateMouseButton){
		miRotateMouseButton = aiRotateMouseButton;
	}
	//Constructors:
    public Settings(){
        // RecordsList.commit keeps subList(0, SIZE), so at least SIZE items must be queued.
        // isNewRecord also reads the last entry, so the list must not be empty.
        for (int i = 0; i < RecordsList.SIZE; i++)
            moRecords.put(new RecordItem());
        moRecords.commit();
        // The index is the level: level 1 waits 1000 ms per tick and level 10 waits 100 ms.
        miDelays = new int[]{ 0, 1000, 900, 800, 700, 600, 500, 
			400, 300, 200, 100 };
		miDropDelay = 0;
		// Indexed by lines cleared at once; for example, 3 lines score 1000.
		miLineScores = new int[]{ 0, 10, 100, 1000, 10000 };
		miBlockScore = 5;
		miDropScore = 1;
		// Starting at level 1 with 45 lines cleared gives 45/20+1 = level 3.
		miLinesForLevel = 20;
        
		mbMouseEnabled = true;
		miDropMouseButton = MouseEvent.BUTTON1;
		miRotateMouseButton = MouseEvent.BUTTON3;
    }
}
