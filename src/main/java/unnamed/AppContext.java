package unnamed;

/** An app's context for services: the host that holds its React context. */
public class AppContext {
    public final AppContextHost host;

    public AppContext(AppContextHost host) {
        this.host = host;
    }
}
