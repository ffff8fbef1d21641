// Stand-in for the maker's debug library: hands messages on to java.util.logging.
package de.aldenor.sys.funclib.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Protokolliert Fehler- und Detailmeldungen
 */
public final class Debug {

	private final Logger _logger;

	private Debug(final Logger logger) {
		_logger = logger;
	}

	/**
	 * @return Logger der aufrufenden Klasse
	 */
	public static Debug getLogger() {
		return new Debug(Logger.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getName()));
	}

	public void error(final String message, final Throwable throwable) {
		_logger.log(Level.SEVERE, message, throwable);
	}

	public void fine(final String message, final Throwable throwable) {
		_logger.log(Level.FINE, message, throwable);
	}
}
