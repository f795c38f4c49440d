package app.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StageTypeTest {

    @Test
    public void codesFindTheirTypeAndUnknownCodesFallBackToTheFirst() {
        assertSame(StageType.TE_HUI, StageType.fromCode(6));
        assertSame(StageType.MU_YING, StageType.fromCode(-1));
        assertSame(StageType.MY_STAGE_ONE, StageType.fromCode(99));
        assertEquals("4092", StageType.tagByCode(7));
        assertEquals("4040", StageType.tagByCode(99));
    }

    @Test
    public void muYingSharesItsTagWithTheSecondStage() {
        assertEquals(StageType.MY_STAGE_TWO.tag, StageType.MU_YING.tag);
        assertSame(StageType.MY_STAGE_TWO, StageType.fromCode(1));
    }
}
