package unnamed;

/** Receives a fetch's results: the bytes so far, progress, and how it ended. */
public interface FetchConsumer {
    void onNewResult(byte[] bytes, boolean isLast);

    void onProgressUpdate(float progress);

    void onFailure(Throwable error);

    void onCancellation();
}
