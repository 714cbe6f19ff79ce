package unnamed;

/** The network fetch producer: its pools and fetcher, and how results reach the consumer. */
public class FetchProducer {
    // A SizedBytePool, a MultiFacade whose delegate is a MemoryPool, and a TypeOps.
    public final Object bytePool;
    public final Object streamFactory;
    public final Object fetcher;

    public FetchProducer(Object bytePool, Object streamFactory, Object fetcher) {
        this.bytePool = bytePool;
        this.streamFactory = streamFactory;
        this.fetcher = fetcher;
    }

    public void handleIntermediateResult(PooledOutputStream out, FetchState state) {
        state.consumer.onNewResult(out.toByteArray(), false);
    }

    public void handleFinalResult(PooledOutputStream out, FetchState state) {
        state.consumer.onNewResult(out.toByteArray(), true);
    }
}
