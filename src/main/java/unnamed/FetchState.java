package unnamed;

/** The state of one network fetch: who gets the results, its context, and when it completed. */
public class FetchState {
    public final FetchConsumer consumer;
    public final FetchContext context;
    public long fetchCompleteTime;

    public FetchState(FetchConsumer consumer, FetchContext context) {
        this.consumer = consumer;
        this.context = context;
    }
}
