package unnamed;

/** A type parameter with the options it is erased under: the key of memoized erasures. */
public record ErasureKey(TypeParam parameter, ErasureOptions options) {
}
