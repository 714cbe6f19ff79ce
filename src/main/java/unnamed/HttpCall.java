// One HTTP call; callbacks are told which call they answer.
package unnamed;

public class HttpCall {
}
