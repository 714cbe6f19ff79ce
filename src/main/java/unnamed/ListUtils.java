package unnamed;

/** ClassicTypeSystemContext's name for the list helpers of CollectionsExt. */
public class ListUtils extends CollectionsExt {
}
