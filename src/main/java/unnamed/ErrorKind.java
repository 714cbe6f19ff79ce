package unnamed;

/** Why an error type was made. */
public enum ErrorKind {
    INTERSECTION_OF_ERROR_TYPES, CANNOT_COMPUTE_ERASED_BOUND
}
