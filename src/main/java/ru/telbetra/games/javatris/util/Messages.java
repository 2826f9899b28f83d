package ru.telbetra.games.javatris.util;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Messages keeper. Retrieves the resource bundle. 
 *
 * @category Utils
 */
public class Messages {
	/**
	 * Logger.
	 */
	private static Logger moLog = null;
	
	/**
	 * Class name, that is used by the Logger.
	 */
	private static final String LOGGER_NAME = 
			"ru.telbetra.games.javatris.util.Messages";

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
			"ru.telbetra.games.javatris.resources.messages.MSG";
	
	/**
	 * Not found message.
	 */
	private static final String NOT_FOUND = "NOMESSAGE";
	
	/**
	 * Charset that used to encode message string in the file.
	 */
	private static final String PROP_CHARSET = "UTF-8";
	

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
	protected Messages() {
	}
	
	/**
	 * Constructor for this class. <code>getInstance()</code>
	 * methods should be used instead of this.
	 */
	protected Messages(Locale aoLocale) {
		super();
		moLocale = aoLocale;
		moLog = Logger.getLogger(LOGGER_NAME);
		try {
			moBundle = ResourceBundle.getBundle(RES_BASE, aoLocale);
		} catch (MissingResourceException e) {
			moLog.logrb(DEF_LOG_LEVEL, "Messages", "constructor", RES_BASE,
						"Can't load " + RES_BASE + " properties", e);
		}
	}
	
	/**
	 * Returns instance of Messages that works with default locale.
	 */
	public static Messages getInstance() {
		return getInstance(Locale.getDefault());
	}
	
	/**
	 * Returns instance of Messages that works with the given locale.
	 */
	public static Messages getInstance(Locale aoLocale) {
		// One instance per locale, as in Images; a failed bundle load is cached too.
		if (mmapInstances.get(aoLocale) != null) {
			return (Messages)mmapInstances.get(aoLocale);
		}
		Messages oMsg = new Messages(aoLocale);
		mmapInstances.put(aoLocale, oMsg);
		return oMsg;
	}
	
	/**
	 * Returns the locale of this messages.
	 */
	public Locale getLocale() {
		return moLocale;
	}
	
	/**
	 * Returns message by name. If message is missing then 
	 * the message name itself is returned.
	 */
	public String get(String asMsgName) {
		// Falls back to the key itself, so a missing message or bundle shows its name instead of
		// null.
		String sResult = asMsgName;
		if (moBundle == null) {
			moLog.logrb(DEF_LOG_LEVEL, "Messages", "get", RES_BASE,
						"Resources " + RES_BASE + " are not loaded.");
			return sResult;
		}
		try {
			sResult = moBundle.getString(asMsgName);
			// Every value is re-decoded because the files are written in PROP_CHARSET but the
			// bundle reads them as ISO-8859-1.
			sResult = decodeResourceString(sResult, PROP_CHARSET);
		} catch (MissingResourceException e) {
			moLog.logrb(DEF_LOG_LEVEL, "Messages", "get", RES_BASE,
						"Message '" + asMsgName + "' not found.");
		} catch (UnsupportedEncodingException e) {
			moLog.logp(DEF_LOG_LEVEL, "Messages", "get",
					  "Charset '" + PROP_CHARSET + "' is not supported.");
			// UTF-8 is a charset every Java platform must support, so this is not expected. It is
			// rethrown unchecked to keep get free of checked exceptions.
			throw new RuntimeException(e);
		}
		return sResult;
	}

	/**
	 * Returns formatted message by name. If message is missing then 
	 * the message name itself is formatted and returned.
	 * @param asMsgName message ID
	 * @param aoArguments arguments for formatting
	 */
	public String get(String asMsgName, Object[] aoArguments) {
		String sResult = asMsgName;
		if (moBundle == null) {
			moLog.logrb(DEF_LOG_LEVEL, "Messages", "get", RES_BASE,
						"Resources " + RES_BASE + " are not loaded.");
		} else {
			try {
				sResult = moBundle.getString(asMsgName);
				sResult = decodeResourceString(sResult, PROP_CHARSET);
			} catch (MissingResourceException e) {
				moLog.logrb(DEF_LOG_LEVEL, "Messages", "get", RES_BASE,
							"Message '" + asMsgName + "' not found.");
			} catch (UnsupportedEncodingException e) {
				moLog.logp(DEF_LOG_LEVEL, "Messages", "get",
						  "Charset '" + PROP_CHARSET + "' is not supported.");
				throw new RuntimeException(e);
			}
		}
		// Formatting also runs on the fallback key. MessageFormat treats {n} as argument slots and
		// single quotes as escapes, so "it''s {0}" with {"x"} gives "it's x".
		sResult = MessageFormat.format(sResult, aoArguments);
		return sResult;
	}
	
	/**
	 * Corrects the ResourceBundle incorrect string encoding.
	 * 
	 * Utilities that use the ResourceBundle for storing resources in 
	 * domestic languages often produce corrupt strings:
	 * ResourceBundle reads the strings in ISO-8859-1 encoding
	 * and the string is usually corrupted: looks like 'Ñ„Ã±Ã°Ã³Ã±Ã±ÃŸÃ³ÃÃ¬Ãƒ'.
	 * This method corrects such strings: the corrupt string is reencoded
	 * to ISO-8859-1 to recover the byte array and then decoded in desirable
	 * charset to produce correct string.
	 * @param asString string read from the resource bundle
	 * @param asCharset charset the string was actually written in
	 * @return the correctly decoded string
	 * @throws UnsupportedEncodingException if the charset is not supported
	 */
	public static String decodeResourceString(String asString, String asCharset)
									throws UnsupportedEncodingException {
		// Property values are read as ISO-8859-1, one char per byte, so encoding back gives the
		// original bytes. For example, "é" written in UTF-8 is bytes C3 A9. It is read as the two
		// chars "Ã©", turned back into C3 A9 and decoded to "é".
		byte[] baBuf = asString.getBytes("ISO-8859-1");
		return new String(baBuf, asCharset);
	}

}
