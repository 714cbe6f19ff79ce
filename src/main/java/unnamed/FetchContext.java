package unnamed;

/**
 * The context of a fetch: the listener that hears about producers, and where the result came from.
 */
public class FetchContext {
    public final FetchListener listener;
    public String origin;
    public String originSubcategory;

    public FetchContext(FetchListener listener) {
        this.listener = listener;
    }

    public void setOrigin(String origin, String subcategory) {
        this.origin = origin;
        this.originSubcategory = subcategory;
    }
}
