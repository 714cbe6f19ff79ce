package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

/** The group values of the Matcher a MultiFacade keeps: group 0 first, a missing group as "". */
public class SubstitutionList extends AbstractList<String> {
    private final Matcher matcher;

    public SubstitutionList(MultiFacade facade) {
        this.matcher = (Matcher) facade.delegate;
    }

    @Override
    public int size() {
        return matcher.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String value = matcher.group(index);
        return value != null ? value : "";
    }
}
