/*
 * Static helper that returns the result of applying a Predicate to an object; a null predicate
 * throws NullPointerException.
 */
package androidx.core.util;

import java.util.function.Predicate;

public final class Predicate$$ExternalSyntheticBackport0 {
	public static boolean m(Predicate predicate, Object obj) {
		return predicate.test(obj);
	}
}
