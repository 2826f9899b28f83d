package ru.telbetra.games.javatris.util;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Image keeper. 
 *
 * @category Utils
 */
public class Images {
	/**
	 * Logger.
	 */
	private static Logger moLog = null;
	
	/**
	 * Class name, that is used by the Logger.
	 */
	private static final String LOGGER_NAME = 
			"ru.telbetra.games.javatris.util.Images";

	/**
	 * Default log level.
	 */
	private static final Level DEF_LOG_LEVEL = Level.WARNING;
	
	/**
	 * Instances map.
	 */
	private static Map mmapInstances = new HashMap();

	/**
	 * Base name of resource bundle.
	 */
	private static final String RES_BASE =
			"ru.telbetra.games.javatris.resources.images.IMG";
	
	/**
	 * Relative path to the image files
	 */
	private static final String IMG_PATH =
			"/ru/telbetra/games/javatris/resources/images/";

	/**
	 * Locale.
	 */
	private Locale moLocale = null;
	
	/**
	 * Resource bundle.
	 */
	private ResourceBundle moBundle = null;
	

	/**
	 * Constructor for this class. <code>getInstance()</code>
	 * methods should be used instead of this.
	 */
	protected Images() {
	}
	
	/**
	 * Constructor for this class. <code>getInstance()</code>
	 * methods should be used instead of this.
	 */
	protected Images(Locale aoLocale) {
		super();
		moLocale = aoLocale;
		moLog = Logger.getLogger(LOGGER_NAME);
		try {
			// On failure moBundle stays null and the instance is still created; get checks for
			// that instead of the constructor throwing.
			moBundle = ResourceBundle.getBundle(RES_BASE, aoLocale);
		} catch (MissingResourceException e) {
			moLog.logrb(DEF_LOG_LEVEL, "Images", "constructor", RES_BASE,
						"Can't load " + RES_BASE + " properties", e);
		}
	}
	
	/**
	 * Returns instance of Images that works with default locale.
	 */
	public static Images getInstance() {
		return getInstance(Locale.getDefault());
	}
	
	/**
	 * Returns instance of Images that works with the given locale.
	 */
	public static Images getInstance(Locale aoLocale) {
		// Instances are cached per locale, including those whose bundle failed to load, so a later
		// get on such an instance logs and returns null every time.
		if (mmapInstances.get(aoLocale) != null) {
			return (Images)mmapInstances.get(aoLocale);
		}
		// A null locale is never cached, because ResourceBundle.getBundle throws
		// NullPointerException for it before the put.
		Images oImg = new Images(aoLocale);
		mmapInstances.put(aoLocale, oImg);
		return oImg;
	}
	
	/**
	 * Returns the locale of this images.
	 */
	public Locale getLocale() {
		return moLocale;
	}
	
	/**
	 * Returns image by name. If image is missing then null is returned.
	 */
	public ImageIcon get(String asImgName) {
		ImageIcon oResult = null;
		if (moBundle == null) {
			moLog.logrb(DEF_LOG_LEVEL, "Messages", "get", RES_BASE,
						"Resources " + RES_BASE + " are not loaded.");
			return oResult;
		}
		try {
			String sPath = moBundle.getString(asImgName);
			// Bundle values are taken as names relative to IMG_PATH unless they start with "/", so
			// "block.png" becomes "/ru/telbetra/games/javatris/resources/images/block.png".
			if (!sPath.startsWith("/")) {
				sPath = IMG_PATH + sPath;
			}
			oResult = createImageIcon(sPath);
		} catch (MissingResourceException e) {
			moLog.logrb(DEF_LOG_LEVEL, "Images", "get", RES_BASE,
						"Image '" + asImgName + "' not found.");
		}
		return oResult;
	}

	/**
	* Returns an ImageIcon, or null if the path was invalid. 
	*/
	protected ImageIcon createImageIcon(String path) {
		// With a leading "/", Class.getResource resolves from the class path root rather than this
		// class's package.
		URL imgURL = Images.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			moLog.logp(DEF_LOG_LEVEL, "Images", "createImageIcon", "Couldn't find file: " + path);             
			return null;
		}
	}

}
