/*
 * Drives MultiFacade's network fetch path against a FetchProducer built on a SizedBytePool and a
 * MemoryPool, with every listener and consumer callback written to one log. Tests check streaming
 * with progress, buffer release after a failed read, and the order of cancellation and failure
 * reports. They also check how releasing cache entries moves them into ResourceCache exclusives or
 * a StreamExchange's pending keys.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import org.junit.Test;

public class NetworkJobsTest {
    final List<Object> log = new ArrayList<>();
    final FetchContext context = new FetchContext(new FetchListener() {
        public void onProducerCancel(FetchContext c, String p) { log.add("cancel " + p); }
        public void onProducerError(FetchContext c, String p, Throwable e, Map<String, String> x) { log.add("error " + e.getMessage()); }
        public void onUltimateProducerReached(FetchContext c, String p, boolean ok) { log.add("ultimate " + ok + " " + c.origin); }
    });
    final FetchState state = new FetchState(new FetchConsumer() {
        public void onNewResult(byte[] b, boolean last) { log.add(new String(b) + last); }
        public void onProgressUpdate(float p) { log.add(p); }
        public void onFailure(Throwable e) { log.add("failure " + context.origin); }
        public void onCancellation() { log.add("cancelled"); }
    }, context);
    final SizedBytePool bytePool = new SizedBytePool();
    final MemoryPool memory = new MemoryPool(64, 1024);
    final MultiFacade fetch = new MultiFacade(state, new FetchProducer(bytePool, new MultiFacade(memory, null), new TypeOps()));

    // Serves the text two bytes a read, then ends or fails.
    static InputStream source(String text, boolean fail) {
        // Caps each read at 2 bytes; once the data runs out, a failing source throws instead of
        // returning -1.
        return new ByteArrayInputStream(text.getBytes()) {
            public int read(byte[] b) throws IOException {
                int n = read(b, 0, 2);
                if (n < 0 && fail) throw new IOException("boom");
                return n;
            }
        };
    }

    @Test
    public void streamsResponseWithProgress() throws IOException {
        fetch.streamNetworkResponse(source("abcd", false), 4);
        // With an expected length of 4, each 2-byte read emits the bytes so far, then progress 2/4
        // = 0.5 and 4/4 = 1, before a final result marked last.
        assertEquals(List.of("abfalse", 0.5f, "abcdfalse", 1f, "abcdtrue"), log);
        assertTrue(state.fetchCompleteTime > 0);
        assertEquals(1, bytePool.free.size());
        assertEquals(64, memory.free.get(0).length);
        log.clear();
        fetch.streamNetworkResponse(source("abc", false), 0);
        // With length 0, progress after 2 bytes is 1 - exp(-2/50000), about 0.00004, and the fifth
        // log entry is the final abctrue.
        assertEquals(1 - Math.exp(-2 / 50000.0), (Float) log.get(1), 1e-6);
        assertEquals("abctrue", log.get(4));
    }

    @Test
    public void failedStreamStillReleasesBuffers() {
        assertThrows(IOException.class, () -> fetch.streamNetworkResponse(source("ab", true), 0));
        // The read error propagates after one result and one progress update, the completion time
        // stays 0, and both buffers are still returned to their pools.
        assertEquals(2, log.size());
        assertEquals("abfalse", log.get(0));
        assertEquals(0, state.fetchCompleteTime);
        assertEquals(1, bytePool.free.size());
        assertEquals(1, memory.free.size());
    }

    @Test
    public void fetchCancellationAndFailureReportInOrder() {
        fetch.onNetworkFetchCancellation();
        fetch.onNetworkFetchFailure(new IOException("down"));
        // Cancellation reaches the listener before the consumer. Failure logs the error, then the
        // ultimate-producer report with origin still null, and the consumer then sees origin
        // network.
        assertEquals(List.of("cancel NetworkFetchProducer", "cancelled", "error down", "ultimate false null", "failure network"), log);
        assertEquals("default", context.originSubcategory);
    }

    CacheEntry entry(String value, int clients, StreamExchange target) {
        // The resource reference logs its value when released, so the log shows when an entry's
        // resource is closed.
        CacheEntry e = new CacheEntry(new CacheKey(), new ResourceReference(value, log::add), new EntryObserver(target));
        e.clientCount = clients;
        return e;
    }

    @Test
    public void releaseMovesToExclusivesAndEvicts() {
        ResourceCache cache = new ResourceCache(() -> 1);
        StreamExchange target = new StreamExchange(null);
        CacheEntry a = entry("A", 2, target), b = entry("B", 1, target), c = entry("C", 1, target);
        new MultiFacade(a, cache).release(null);
        assertTrue(cache.exclusives.isEmpty());
        new MultiFacade(a, cache).release(null);
        // A starts with 2 clients, so the first release leaves it in use and the second queues its
        // key on the target without closing it. Releasing b then closes A's resource and leaves b
        // alone in exclusives. The orphaned c is closed at once, and releasing it again throws.
        assertEquals(Set.of(a.key), target.pendingKeys);
        assertTrue(log.isEmpty());
        new MultiFacade(b, cache).release(null);
        assertEquals(List.of("A"), log);
        assertEquals(Set.of(b.key), cache.exclusives.keySet());
        c.isOrphan = true;
        new MultiFacade(c, cache).release(null);
        assertEquals(List.of("A", "C"), log);
        assertEquals(2, target.pendingKeys.size());
        assertThrows(IllegalStateException.class, () -> new MultiFacade(c, cache).release(null));
    }
}
