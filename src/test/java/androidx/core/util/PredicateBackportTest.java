/*
 * Asserts that a call with an equality lambda yields true for a matching argument and false for
 * another, and that a null lambda raises NullPointerException.
 */
package androidx.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PredicateBackportTest {

    @Test
    public void appliesThePredicateAndRefusesNone() {
        assertTrue(Predicate$$ExternalSyntheticBackport0.m(o -> o.equals("a"), "a"));
        assertFalse(Predicate$$ExternalSyntheticBackport0.m(o -> o.equals("a"), "b"));
        assertThrows(NullPointerException.class, () -> Predicate$$ExternalSyntheticBackport0.m(null, "a"));
    }
}
