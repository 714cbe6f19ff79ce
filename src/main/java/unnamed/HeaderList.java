package unnamed;

/** HTTP headers in order, given as alternating names and values. */
public class HeaderList {
    private final String[] namesAndValues;

    public HeaderList(String... namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int i) {
        return namesAndValues[2 * i];
    }

    public String value(int i) {
        return namesAndValues[2 * i + 1];
    }
}
