/*
 * Panel that shows the records from the game's Settings in a four-column JTable: rank, player,
 * score and date. The nested model keeps no copy of the data. Every row count and cell value is
 * read from moGame.getSettings().getRecords() when the table asks, so the view follows the list as
 * it stands at each repaint. Column titles come from Messages, and preferred widths from
 * COLUMN_WIDTHS.
 */
package ru.telbetra.games.javatris.ui;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.game.RecordItem;
import ru.telbetra.games.javatris.util.Messages;

/**
    Top 10 scores content pane.
    Contains the table with hi-scores.
*/
public class Top10ContentPane extends JPanel {       
    
    private Javatris moGame;
    
    private Messages moMsg = Messages.getInstance();
    
    /**
     * Instance initializers run in declaration order, so moMsg is already set when these titles
     * are looked up.
     */
    private final String[] COLUMNS = new String[] {
        moMsg.get("top10_table.rate_column.name"), 
        moMsg.get("top10_table.player_column.name"), 
        moMsg.get("top10_table.score_column.name"), 
        moMsg.get("top10_table.date_column.name")
    };
    /**
     * One preferred width per column, applied by index. This array must be no longer than COLUMNS,
     * because getColumn fails past the last column.
     */
    private final int[] COLUMN_WIDTHS =  new int[] {
        25, 125, 85, 80
    };
    
    /**
        Builds the panel.
    */
    public Top10ContentPane(Javatris aoGame) {
        
        setLayout(new BorderLayout());
        
        moGame = aoGame;
        setOpaque(true);

        // The model receives this pane so it can reach COLUMNS and moGame.
        JTable oTable = new JTable(new Top10TableModel(this));
        for (int i = 0; i < COLUMN_WIDTHS.length; i++) {
            TableColumn oColumn = oTable.getColumnModel().getColumn(i);
            oColumn.setPreferredWidth(COLUMN_WIDTHS[i]);
        }
        
        // The table is not placed in a scroll pane, so its header would not show unless it is
        // added here separately.
        add(oTable.getTableHeader(), BorderLayout.NORTH);
        add(oTable, BorderLayout.CENTER);
        
        setBorder(BorderFactory.createLoweredBevelBorder());
    }    
    
    private static class Top10TableModel extends AbstractTableModel {
        
        private final Top10ContentPane contentPane;
        
        private Top10TableModel(Top10ContentPane contentPane) {
            this.contentPane = contentPane;
        }
        
        public int getColumnCount() {
            return contentPane.COLUMNS.length;
        }
        
        public String getColumnName(int columnIndex) {
            return contentPane.COLUMNS[columnIndex];
        }
        
        public int getRowCount() {
            // Row count is the current size of the records list.
            return contentPane.moGame.getSettings().getRecords().size();
        }
        
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object oResult = null;
            RecordItem oRecord = contentPane.moGame.getSettings().getRecords().get(rowIndex);
            switch (columnIndex) {
                // Rank is the row position plus one, so the first record shows 1. Column indexes
                // above 3 return null.
                case 0: oResult = new Integer(rowIndex + 1); break;
                case 1: oResult = oRecord.getName(); break;
                case 2: oResult = new Integer(oRecord.getScore()); break;
                case 3: oResult = oRecord.getDate(); break;
            }
            return oResult;
        }
        
        /**
         * Integer and Date column classes let JTable pick its number and date renderers. Any other
         * column index reports String.
         */
        public Class getColumnClass(int columnIndex) {
            Class oResult = String.class;
            switch (columnIndex) {
                case 0: oResult = Integer.class; break;
                case 1: oResult = String.class; break;
                case 2: oResult = Integer.class; break;
                case 3: oResult = Date.class; break;
            }
            return oResult;
        }
    }

}
