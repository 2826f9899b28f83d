package ru.telbetra.games.javatris.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class access resources from class path. Can return resource URL
 * or just contents.
 *
 * @category Utils
 */
public class Resource {
	/**
	 * Path to the resource to access. Path is used by
	 * <code>Class.getResource()</code> so it MUST starts with "/".
	 */
	private String msPath;
	
	/**
	 * Class name, that is used by the Logger.
	 */
	private static final String LOGGER_NAME = 
			"ru.telbetra.games.javatris.util.Resource";

	/**
	 * Default log level.
	 */
	private static final Level DEF_LOG_LEVEL = Level.WARNING;
	
	/**
	 * Logger.
	 */
	private static Logger moLog = Logger.getLogger(LOGGER_NAME);

	/**
	 * Buffer's size for reading resource contents.
	 */
	private static final int BUF_SIZE = 1024;

	/**
	 * Constructs Resource object.
	 * @param asPath path to to resource.
	 */
	public Resource(String asPath) {
		msPath = asPath;
	}
	
	/**
	 * Returns resource URL.
	 * If resource not found returns null.
	 */
	public URL getURL() {
		URL oResult = Resource.class.getResource(msPath);
		if (oResult == null) {
			moLog.logp(DEF_LOG_LEVEL, "Resource", "getURL", "Couldn't find file: " + msPath);
		}
		return oResult;
	}
	
	/**
	 * Returns resource InputStream.
	 * If resource not found returns null.
	 */
	public InputStream getStream() throws IOException {
		InputStream oResult = null;
		URL oUrl = getURL();
		if (oUrl != null) {
			// The caller owns the opened stream and must close it; the same applies to the Reader
			// from getReader.
			oResult = oUrl.openStream();
		}
		return oResult;
	}
	
	/**
	 * Returns resource Reader.
	 * If resource not found returns null.
	 */
	public Reader getReader(String asCharSet) throws UnsupportedEncodingException, IOException {
		Reader oResult = null;
		InputStream oStream = getStream();
		if (oStream != null) {
			oResult = new InputStreamReader(oStream, asCharSet);
		}
		return oResult;
	}
	
	/**
	 * Returns resource string.
	 * If resource not found returns <code>null</code>.
	 */
	public String getString(String asCharSet) throws UnsupportedEncodingException {
		String sResult = null;
		try {
			// UnsupportedEncodingException is a subclass of IOException, so an unknown charset
			// name is caught below as well and yields null.
			Reader oReader = getReader(asCharSet);
			if (oReader != null) {
				oReader = new BufferedReader(oReader);
				char[] cBuf = new char[BUF_SIZE];
				StringBuffer sBuf = new StringBuffer();
				int iRead = 0;
				// Reads BUF_SIZE chars at a time until read returns -1 at end of stream. An empty
				// resource yields "" rather than null.
				while ((iRead = oReader.read(cBuf)) > 0) {
					sBuf.append(cBuf, 0, iRead);
				}
				sResult = sBuf.toString();
				oReader.close();
			}
		} catch (IOException e) {
			moLog.logp(DEF_LOG_LEVEL, "Resource", "getString",
						"IOExeption while reading " + msPath, e);
		}
		return sResult;
	}
	
}
