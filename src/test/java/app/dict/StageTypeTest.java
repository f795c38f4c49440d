/*
 * Checks StageType's code lookup: a known code gives its constant, an unknown code such as 99
 * falls back to MY_STAGE_ONE, and a code maps to a tag string.
 */
package app.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StageTypeTest {

    @Test
    public void codesFindTheirTypeAndUnknownCodesFallBackToTheFirst() {
        assertSame(StageType.TE_HUI, StageType.fromCode(6));
        assertSame(StageType.MY_STAGE_ONE, StageType.fromCode(99));
        assertEquals("4092", StageType.tagByCode(7));
    }
}
