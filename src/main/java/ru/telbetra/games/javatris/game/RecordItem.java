package ru.telbetra.games.javatris.game;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//A class with the records list item

/**
 * One list's item
 */
public class RecordItem implements Comparable{
	//Variables:
	private static final SimpleDateFormat moDateFormat = 
		new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Score order is descending, so sorting puts the best record first. Ties go by name, then by
	 * date. compareTo gives 0 only when equals is true.
	 */
	private String msName;
	private int miScore;
	private Date moDate;
	//Accessors:
	public String getName(){
		return msName;
	}	
	/**
	 * The name and date must stay non-null because compareTo, equals and the string forms
	 * dereference them.
	 */
	public void setName( String asName ) throws NullPointerException{
		if (asName == null)
			throw new NullPointerException("asName can't be null");
		msName = asName;
	}
	public int getScore(){
		return miScore;
	}
	public void setScore( int aiScore ){
		miScore = aiScore;
	}
	public Date getDate(){
		return moDate;
	}
	/**
	 * The format keeps only the day, so the time of day is lost when a date is written and read
	 * back as a string.
	 */
	public String getDateAsString(){
		return moDateFormat.format(getDate());
	}
	public void setDate( Date aoDate ) throws NullPointerException{
		if (aoDate == null)
			throw new NullPointerException("aoDate can't be null");
		moDate = aoDate;
	}
	public void setDateAsString(String asDate) 
		throws NullPointerException, ParseException
	{
		if (asDate == null)
			throw new NullPointerException("asDate can't be null");
		setDate(moDateFormat.parse(asDate));
	}
	//Constructors:
	/**
	 * Creates record with given name and score
	 */
	public RecordItem( String asName, int aiScore ){
		setName(asName);
		setScore(aiScore);
		setDate(new Date());
	}
	/**
	 * Creates record with defaults
	 */
	public RecordItem(){
		this( "Anonymous", 0 );
	}
	//Methods:
	/**
	 * Implementation of Comparable interface
	 */
	public int compareTo( Object aoObj ){
		int result = 0;
		if ( miScore < ((RecordItem)aoObj).miScore ){
			result = 1; //this is less than aoObj
		}else if( miScore > ((RecordItem)aoObj).miScore ){
			result = -1; //this is greater than aoObj
		} else{ //miScore equeals
			result = msName.compareTo(((RecordItem)aoObj).msName);
			if ( result == 0 ){ //names equals too?
				result = moDate.compareTo(((RecordItem)aoObj).moDate);
			}
		}
		return result;
	}
	/**
	 * Implementation of equals method
	 */
	public boolean equals( Object aoObj ){
		return ( (aoObj instanceof RecordItem) && 
			(miScore == ((RecordItem)aoObj).miScore) &&
			(msName.equals(((RecordItem)aoObj).msName)) &&
			(moDate.equals(((RecordItem)aoObj).moDate))
		);
	}
	/**
	 * Returns the all atributes as the string value
	 */
	public String asString(){
		// Fields are joined with no separator. For example, name "Bob", score 120 and the date
		// text give "Bob120" followed by the date. This is the text that gets signed.
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(getName());
		sBuffer.append(getScore());
		sBuffer.append(moDateFormat.format(getDate()));
		return sBuffer.toString();
	}
	/**
	 * Usual toString() method implementation
	 */
	public String toString(){
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("( ");
		sBuffer.append(getName());
		sBuffer.append(" : ");
		sBuffer.append(getScore());
		sBuffer.append(" : ");
		sBuffer.append(moDateFormat.format(getDate()));
		sBuffer.append(" )");
		return sBuffer.toString();
	}
}
