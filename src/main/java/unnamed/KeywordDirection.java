package unnamed;

/** A gradient direction given as a corner keyword, whose angle follows the view's aspect ratio. */
public class KeywordDirection implements GradientDirection {
    public final DirectionKeyword keyword;

    public KeywordDirection(DirectionKeyword keyword) {
        this.keyword = keyword;
    }
}
