/*
 * Starts the server once in the test JVM, looks up its stub, and checks membership, counting and
 * clearing through remote calls.
 */
package search10;

import static org.junit.Assert.*;

import java.rmi.registry.LocateRegistry;
import org.junit.BeforeClass;
import org.junit.Test;

public class RemoteBloomFilterImplTest {

    /**
     * Both tests share this remote filter, so state left by one test carries into the other.
     */
    private static RemoteBloomFilter filter;
    private final int[][] added = {{1, 2}, {3}};

    @BeforeClass
    public static void start() throws Exception {
        // Set before main exports the object, so the stub it hands out points at localhost.
        System.setProperty("java.rmi.server.hostname", "localhost");
        RemoteBloomFilterImpl.main(new String[0]);
        filter = (RemoteBloomFilter) LocateRegistry.getRegistry(RemoteBloomFilter.PORT)
                .lookup(RemoteBloomFilter.SERVICE_NAME);
    }

    @Test
    public void findsAddedAndCounts() throws Exception {
        filter.refresh(100);
        filter.addHistory(added);
        filter.addHistory(new int[][] {{4}});
        assertTrue(filter.inHistory(added));
        assertTrue(filter.inHistory(new int[][] {{4}}));
        // A differently shaped array gives a different deepHashCode, so its positions are expected
        // not to be all set.
        assertFalse(filter.inHistory(new int[][] {{1}, {2, 3}}));
        // The count is exactly 2 because refresh reset it before the two additions.
        assertEquals(2, filter.getCurrentSize());
    }

    @Test
    public void refreshEmpties() throws Exception {
        filter.addHistory(added);
        filter.refresh(100);
        assertFalse(filter.inHistory(added));
        // Shows that refresh resets the counter as well as the bits.
        assertEquals(0, filter.getCurrentSize());
    }
}
