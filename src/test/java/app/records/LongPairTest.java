package app.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public final class LongPairTest {
    @Test
    public void equalOnlyWhenBothFieldsMatch() {
        assertEquals(new LongPair(3, 7), new LongPair(3, 7));
        assertNotEquals(new LongPair(3, 7), new LongPair(3, 8));
        assertNotEquals(new LongPair(3, 7), new LongPair(4, 7));
        assertEquals("3/7", new LongPair(3, 7).toString());
    }
}
