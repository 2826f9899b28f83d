package ru.telbetra.games.javatris.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;

import org.apache.commons.codec.digest.DigestUtils;

import ru.telbetra.games.javatris.ui.ILabelModel;
import ru.telbetra.games.javatris.ui.LabelEvent;

/**
 * The records list object
 */
public class RecordsList{
    //Constants:
	/** The maximum number of successfull records */
    public static final int SIZE = 10;
    
    //Variables:
    /** The sync sign prefix */
    private static final String SECRET = "<RECORDS_SIGN_SECRET>";
    /** List with current records*/
    private List moRecords = new ArrayList(SIZE);
    /** List with proposed to put RecordItems */
    private List moToPut = new ArrayList();

    /** The best score UI model */
    private ScoreModel moScoreModel = new ScoreModel();
    /** The best player UI model */
    private PlayerModel moPlayerModel = new PlayerModel();
    
    /** Returns the records count */
    public int size(){
        return moRecords.size();
    }
    
    /** Returns the record item by it's index*/
    public RecordItem get(int aiIndex){
        return (RecordItem)moRecords.get(aiIndex);
    }
    
    /** Returns the iterator for this records list */
    public Iterator iterator(){
        return Collections.unmodifiableList(moRecords).iterator();
    }
    
    /** Proposes RecordItem for adding to the records list */
    public void put(RecordItem aoItem){
        // Items only queue here. They reach the list only through commit().
        moToPut.add(aoItem);
    }
    
    /** 
     * Sets the proposed to put RecordItem's to current list.
     * @return true if the records list is changed
     */
    public boolean commit(){
        // Merges queued items with current records, sorts best first and keeps the top SIZE.
        // subList needs at least SIZE items, which holds because Settings fills the list with SIZE
        // defaults.
        boolean bResult = false;
        List oTempList = new ArrayList(moRecords);
        oTempList.addAll(moToPut);
        Collections.sort(oTempList);
        oTempList = oTempList.subList(0, SIZE);
        // The list is unchanged when every kept item was already present by equals. Either way
        // the queue is emptied, so no later commit takes its items again.
        bResult = ! moRecords.containsAll(oTempList);
        moToPut.clear();
        if ( bResult ){
            moRecords = oTempList;
            moScoreModel.fireLabelEvent(new LabelEvent(moScoreModel,moScoreModel.getText()));
            moPlayerModel.fireLabelEvent(new LabelEvent(moPlayerModel,moPlayerModel.getText()));
        }
        return bResult;
    }
    
    /** 
     * Sets the proposed to put RecordItem's to current list,
     * but only if their signature is equal to given.
     * For obtaining the signature getSign() method should be used.
     * @return true if the records list is changed
     */
    public boolean commit(String asSign){
        boolean bResult = false;
        // The signature is taken over the queued items, not the current records. The caller must
        // sign exactly what was put. Items that don't match are dropped, so no later commit()
        // takes them.
        String sSign = getSign(moToPut);
        if (sSign.equals(asSign))
            bResult = commit();
        else
            moToPut.clear();
        return bResult;
    }
    
    /**
     * Obtain the signature for current records list.
     */
    public String getSign(){
        return getSign(moRecords);
    }
    
    /**
     * Obtain the signature for given list
     */
    private String getSign(List aoList){
        StringBuffer oBuf = new StringBuffer();
        oBuf.append(SECRET);
        Iterator i = aoList.iterator();
        while(i.hasNext()){
            RecordItem oItem = (RecordItem)i.next();
            oBuf.append(oItem.asString());
        }
        // MD5 over SECRET followed by each item's asString(), in list order, so reordering the
        // items changes the signature.
        return DigestUtils.md5Hex(oBuf.toString());
    }
    
    /**
     * Returns true if given score is completely new record
     */
    public boolean isNewRecord(int aiScore){
		// Needs a non-empty list. The last entry is the worst, and a score only equal to it does
		// not count as a new record.
		int iWorse = get(size()-1).getScore();
		return aiScore > iWorse;
    }
    
    public ILabelModel getBestScoreModel(){
        return moScoreModel;
    }
    
    public ILabelModel getBestPlayerModel(){
        return moPlayerModel;
    }
    
    /**
     * The score (count of points) of the best scoring player.
     */
    private class ScoreModel extends ALabelModel{
        public String getText() {
            if (moRecords.isEmpty())
                return "0";
            // Index 0 holds the best record because commit() keeps the list sorted best first.
            return String.valueOf(((RecordItem)moRecords.get(0)).getScore());
        }
        public int getHorizontalAlignment() {
            return SwingConstants.RIGHT;
        }
        
        /**
         * It's public, so that we can do this.
         */
        public void fireLabelEvent(LabelEvent aoEvent){
            super.fireLabelEvent(aoEvent);
        }
    };
    
    /**
     * The name of the best scoring player.
     */
    private class PlayerModel extends ALabelModel{
        public String getText() {
            if (moRecords.isEmpty())
                return "Anonymous";
            return ((RecordItem)moRecords.get(0)).getName();
        }
        public int getHorizontalAlignment() {
            return SwingConstants.RIGHT;
        }

        /**
         * It's public, so that we can do this.
         */
        public void fireLabelEvent(LabelEvent aoEvent){
            super.fireLabelEvent(aoEvent);
        }
    };
}
