package unnamed;

/** One HTTP call; callbacks are told which call they answer. */
public class HttpCall {
}
