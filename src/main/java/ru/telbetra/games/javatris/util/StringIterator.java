package ru.telbetra.games.javatris.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This iterator provides iterating over strings that starts with given prefix.
 */
public class StringIterator implements Iterator {
	/* Instance fields */

	/** The source iterator. */
	protected Iterator moIterator;
	/**
	 * The next object in the iteration,
	 * or <code>null</code> if there are no more
	 * objects in the iteration.
	 */
	protected Object moNext;

	/* Static Constructors */

	/**
	 * Returns iterator that iterates over collection and skip elements
	 * that have different prefix than desired.
	 * @param aoCollection collection to iterate
	 * @param asPrefix prefix to match
	 */
	public static Iterator startsWith(Collection aoCollection, String asPrefix) {
		// Nothing is read from the collection until hasNext or next is first called.
		return new StartsWithIterator(aoCollection.iterator(), asPrefix);
	}

	/* Constructor */

	/**
	 * Creates a new StringIterator.
	 * @param aoIterator the original iterator
	 */
	protected StringIterator(Iterator aoIterator) {
		moIterator = aoIterator;
	}

	/* Instance Methods */

	/**
	 * Return <code>true</code> if the source iterator has more elements.
	 * @return <code>true</code> if calling {@link #next()} would return an element
	 */
	public boolean hasNext() {
		// Safe to call repeatedly: the found element is cached in moNext and later handed out by
		// next.
		if (moNext == null) {
			moNext = findNext();
		}
		return (moNext != null);
	}

	/**
	 * Returns the next element in the filtered iteration.
	 *
	 * @throws NoSuchElementException
	 *  if {@link #hasNext()} would return false.
	 */
	public Object next() throws NoSuchElementException {
		if (moNext == null) {
			// If there is no 'next' object cached, find the next in
			// the decorated iterator
			moNext = findNext();
		}

		Object oResult = moNext;
		if (moNext == null) {
			// If 'next' is still null, there are no more elements to return.
			throw new NoSuchElementException();
		}
		// Look ahead for the following matching element.
		moNext = findNext();
		return oResult;
	}

	/**
	 * Find next matching object from iterator.
	 * @return next matching object or <code>null</code> if there are no more in the iterator.
	 */
	private Object findNext() {
		Object oResult = null;
		// Search for a matching object in the decorated iterator.
		for (; !match(oResult) && moIterator.hasNext(); ) {
			oResult = moIterator.next();
		}
		// If the current element doesn't match the predicate,
		// then we know there were no matching objects and the
		// entire search failed.
		if (!match(oResult)) {
			oResult = null;
		}
		// Otherwise the current object is the one were looking for,
		// so we should cache it as the next object to return.
		return oResult;
	}

	/**
	 * @throws UnsupportedOperationException
	 */
	public void remove() throws UnsupportedOperationException, IllegalStateException {
		// The source has already moved past the returned element because of the look-ahead, so
		// delegating removal would affect the wrong element.
		throw new UnsupportedOperationException();
	}

	public String toString() {
		return getClass().getName() + "[" +
				"iterator=" + moIterator +
				",iterator.hasNext=" + moIterator.hasNext() +
				",next=" + moNext +
				",match(next)=" + match(moNext) +
				"]";
	}

	/**
	 * This method matches all non-null objects.
	 */
	protected boolean match(Object aoObject) {
		return (aoObject != null);
	}

	/**
	 * This iterator provides iterating over strings that starts with given prefix.
	 */
	protected static class StartsWithIterator extends StringIterator {

		/**
		 * Prefix to match.
		 */
		protected String msPrefix;

		public StartsWithIterator(Iterator aoIterator, String asPrefix) {
			super(aoIterator);
			msPrefix = asPrefix;
		}

		protected boolean match(Object aoObject) {
			// Elements are compared by their toString() text, so non-String elements can match
			// too. An empty prefix matches every non-null element.
			return aoObject != null && aoObject.toString().startsWith(msPrefix);
		}
	}
}
