package ru.telbetra.games.javatris.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.util.Images;
import ru.telbetra.games.javatris.util.Messages;
import ru.telbetra.games.javatris.util.Resource;

/**
 * Content pane for "about" dialog.
 */
public class AboutContentPane extends JPanel
{
    /**
     * Pointer to the main game component.
     */
    private Javatris moGame;
    
    /**
     * Message patterns for about dialog.
     */
    private Messages moMsg = Messages.getInstance();
    
    /**
     * Images for about dialog.
     */
    private Images moImg = Images.getInstance();

    /**
     * Tab titles and resource names.
     */
    private String[][] TABS = 
    {
            {"about_dialog.license_tab.title", "/LICENSE.txt"},
            {"about_dialog.3rd_license_tab.title", "/THIRDPARTYLICENSE.txt"},
            {"about_dialog.notice_tab.title", "/NOTICE.txt"},
    };
    
    /**
     * Charset of the resources.
     */
    private static final String RES_CHARSET = "US-ASCII";
    
    /**
     * Rows in tab text area (for preferred size).
     */
    private static final int ROWS = 15;
    
    /**
     * Columns in tab text area (for preferred size).
     */
    private static final int COLS = 80;
    
    /**
     * Font size decreasing.
     */
    private static final int FONT_SIZE_DECREASE = 2;
    
    /**
     * Logger name.
     */
    private static final String LOGGER_NAME = 
            "ru.telbetra.games.javatris.ui.AboutContentPane";

    /**
     * Default logger level.
     */
    private static final Level DEF_LOG_LEVEL = Level.WARNING;

    /**
     * Logger.
     */
    private static Logger moLog = Logger.getLogger(LOGGER_NAME);

    /**
     * Constructor.
     *
     * @param aoGame    Pointer to the game component.
     */
    public AboutContentPane(Javatris aoGame) {
        setLayout(new BorderLayout());
        
        moGame = aoGame;
        // Opaque, so the panel paints its own background when used as a dialog content pane.
        setOpaque(true);

        //application name/version label
        JPanel oLabelPanel = new JPanel();
        // The big icon may be missing, and then the label shows no image.
        oLabelPanel.add(new JLabel(moImg.get("about_dialog.big_icon")));
        // VERSION and BUILD fill the first and second arguments of the "about_dialog.label"
        // pattern.
        oLabelPanel.add(new JLabel(
                moMsg.get("about_dialog.label", 
                new String[] {
                    Javatris.VERSION,
                    Javatris.BUILD
                })));
        add(oLabelPanel, BorderLayout.NORTH);
        
        JTabbedPane oTabs = new JTabbedPane();
        // One tab is added per TABS row, but a row whose resource yields no text adds no tab, so
        // the pane can have fewer tabs than rows.
        for (int i=0; i < TABS.length; i++) {
            addTab(oTabs, i);
        }
        add(oTabs, BorderLayout.CENTER);
    }

    /**
     * Add tab to the tabbed pane. 
     *
     * @param   aoTabPane   Tab pane.
     * @param   aiTab       Tab index in the TABS array.
     */
    private void addTab(JTabbedPane aoTabPane, int aiTab) {
        // Column 1 of TABS is the resource path, and column 0 is the message key for the tab
        // title.
        Resource oResource = new Resource(TABS[aiTab][1]);
        String sText = null;
        try {
            sText = oResource.getString(RES_CHARSET);
        } catch (UnsupportedEncodingException e) {
            moLog.logp(DEF_LOG_LEVEL, "AboutContentPane", "addTab", 
                    "Charset '" + RES_CHARSET + "' is not supported.");
            // The error is rethrown unchecked, so building the whole dialog fails rather than
            // showing it with a tab missing.
            throw new RuntimeException(e);
        }
        // A null text means no tab at all, not an empty one.
        if (sText != null) {
            // ROWS and COLS only set the preferred size, about 15 lines of 80 characters.
            JTextArea oText = new JTextArea(sText, ROWS, COLS);
            oText.setEditable(false);
            // Lines wrap at the area width, so long lines in the text files don't need horizontal
            // scrolling.
            oText.setLineWrap(true);
            oText.setFont(formatFont(oText.getFont()));
            JScrollPane oScroll = new JScrollPane(oText);
            aoTabPane.add(moMsg.get(TABS[aiTab][0]), oScroll);
        }
    }

    /**
     * Creates font for the text area.
     *
     * @param aoFont Default TextArea font.
     * @return Monospaced font of the same style and a smaller size.
     */
    private static Font formatFont(Font aoFont) {
        int iSize = aoFont.getSize();
        int iStyle = aoFont.getStyle();
        // The style is kept and the size drops by 2, so a 12-point default gives a 10-point
        // monospaced font.
        return new Font("Monospaced", iStyle, iSize - FONT_SIZE_DECREASE);
    }

}
