package ru.telbetra.games.javatris.ui;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import ru.telbetra.games.javatris.actions.IActionNames;
import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.util.Images;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Panel with buttons.
 * 
 * @see Javatris
 * @see ToolBarButton
 * @see ToggleToolBarButton
 */
public class ButtonsPane extends JToolBar implements IToolBarModes
{
    /**
     * Pointer to the main game component.
     */
    private Javatris moGame;

    /**
     * Message getter.
     */
    private Messages moMsg;
    
    /**
     * Image getter.
     */
    private Images moImg;
    
    /**
     * New game button.
     */
    private JButton moNewButton;

    /**
     * Setup button.
     */
    private JButton moSetupButton;

    /**
     * Top 10 button.
     */
    private JButton moTop10Button;

    /**
     * Pause button.
     */
    private JToggleButton moPauseButton;

    /**
     * About button.
     */
    private JButton moAboutButton;

    /**
     * Buttons show mode.
     */
    private int miShowMode = SHOW_SELECTIVE;
    
    /**
     * Constructor, creates and setups all buttons.
     */
    public ButtonsPane(Javatris aoGame) {
        moGame = aoGame;
        moMsg = Messages.getInstance();
        moImg = Images.getInstance();

        // The toolbar stays fixed in place and can't be dragged out into its own window.
        setFloatable(false);//removing possubility to move buttons

        // Each button takes its behaviour and enabled state from the game's named action, so all
        // buttons depend on the engine defining these names.
        moNewButton = new ToolBarButton(
            moGame.getAction(IActionNames.NEW_GAME_ACTION));
        add(moNewButton);

        moPauseButton = new ToggleToolBarButton(
            moGame.getAction(IActionNames.PAUSE_GAME_ACTION));
        add(moPauseButton);

        addSeparator();

        moSetupButton = new ToolBarButton(
            moGame.getAction(IActionNames.SETTINGS_ACTION));
        add(moSetupButton);

        addSeparator();

        moTop10Button = new ToolBarButton(
            moGame.getAction(IActionNames.TOP10_ACTION));
        add(moTop10Button);

        moAboutButton = new ToolBarButton(
            moGame.getAction(IActionNames.ABOUT_ACTION));
        add(moAboutButton);
    }
    
    /**
     * Updates button's text, icon and tool tip according to the show mode.
     * If neither the icon nor the message for the text key is found,
     * the key itself is shown as the text.
     * 
     * @param aoButton Button which text and icon we want to set.
     * @param asText Message key of the button text.
     * @param asIcon Image key of the button icon.
     * @param asToolTip Message key of the button tool tip.
     * @param abShowText Decide to show text in mode 7 or not.
     */
    private void prepareButton(AbstractButton aoButton, 
            String asText, String asIcon, String asToolTip, 
            boolean abShowText) {

        ImageIcon oIcon = moImg.get(asIcon);
        String sText = moMsg.get(asText);
        // A lookup that returns the key itself counts as not found.
        boolean textFound = !(asText.equals(sText));
        String sToolTip = moMsg.get(asToolTip);
        // Text is shown in modes 1 and 3, and in mode 7 only when abShowText is set. Icons are
        // shown in modes 2, 3 and 7.
        if (miShowMode == SHOW_TEXT_ONLY ||
            miShowMode == SHOW_ICON_AND_TEXT ||
            ( miShowMode == SHOW_SELECTIVE && abShowText) ) {
            // With neither an icon nor a message, the raw key is shown, so the button is never
            // blank.
            if ( (oIcon == null) && (!textFound) ) {
                aoButton.setText(asText);
            } else {
                if (textFound) {
                    aoButton.setText(sText);
                }
            }
        }
        if (miShowMode == SHOW_ICON_ONLY ||
            miShowMode == SHOW_ICON_AND_TEXT ||
            miShowMode == SHOW_SELECTIVE ) {
            // A missing icon sets null and clears any icon the button already had.
            aoButton.setIcon(oIcon);
        }
        aoButton.setToolTipText(sToolTip);
        // A click on a button doesn't take keyboard focus.
        aoButton.setFocusable(false);
    }
    
}
