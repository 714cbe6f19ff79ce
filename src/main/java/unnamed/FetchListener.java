package unnamed;

import java.util.Map;

/** Hears how the producers of a fetch end: cancelled, failed, or the last one reached. */
public interface FetchListener {
    void onProducerCancel(FetchContext context, String producerName);

    void onProducerError(FetchContext context, String producerName, Throwable error, Map<String, String> extras);

    void onUltimateProducerReached(FetchContext context, String producerName, boolean successful);
}
