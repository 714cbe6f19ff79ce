/*
 * Answers type-system queries by forwarding them to TypeSystemUtils, often after reducing a type
 * to its simple form or to one bound of a flexible type. It also offers static helpers that parse
 * HTTP Content-Range values and binary-search a sorted byte table of dot-joined names. The int
 * typeId chosen at construction is the only per-instance state. It selects how getReturnType and
 * convertValue behave, so each shared TYPE_n constant acts as its own mode. The WebView provider
 * methods always throw, and lock and unlock do nothing.
 */
package unnamed;

import com.facebook.soloader.SoLoader;

import expo.modules.kotlin.types.folly.FollyDynamicExtensionConverter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * One object serves as type-system context, value converter, WebView provider, lock handle and
 * native library loader; these roles share no state beyond typeId.
 */
public final class
ClassicTypeSystemContext
implements TypeSystemContext,
        TypeCheckerContext,
        WebViewProviderFactory,
        TypeSystemInferenceContext,
        ValueConverter,
        TypeConstructorEquality,
        DescriptorFilter,
        LockHandle,
        TypedValue,
        NativeLibraryLoader {
    /**
     * Starts null; no method here assigns it, and the same holds for loader.
     */
    public static ClassicTypeSystemContext instance = null;
    /**
     * Shared instances keyed by typeId; only ids 5 and 6 change the behaviour of getReturnType and
     * convertValue, and every other id takes the default branches.
     */
    public static final ClassicTypeSystemContext TYPE_3 = new ClassicTypeSystemContext(3);
    public static final ClassicTypeSystemContext TYPE_5 = new ClassicTypeSystemContext(5);
    public static final ClassicTypeSystemContext TYPE_6 = new ClassicTypeSystemContext(6);
    public static final ClassicTypeSystemContext TYPE_7 = new ClassicTypeSystemContext(7);
    public static final ClassicTypeSystemContext TYPE_8 = new ClassicTypeSystemContext(8);
    public static final ClassicTypeSystemContext TYPE_9 = new ClassicTypeSystemContext(9);
    public static final ClassicTypeSystemContext TYPE_10 = new ClassicTypeSystemContext(10);
    public static final ClassicTypeSystemContext TYPE_11 = new ClassicTypeSystemContext(11);
    public static final ClassicTypeSystemContext TYPE_12 = new ClassicTypeSystemContext(12);
    public static final ClassicTypeSystemContext TYPE_13 = new ClassicTypeSystemContext(13);
    /**
     * Zero-length array returned by every call to getSupportedFeatures; being empty, it has
     * nothing a caller could change, so one instance serves all calls.
     */
    public static final String[] NO_FEATURES = new String[0];
    public static Loader loader = null;
    public static final SharedLock sharedLock = new SharedLock();
    public static final ClassicTypeSystemContext TYPE_2 = new ClassicTypeSystemContext(2);
    /**
     * Mode selector fixed at construction: 5 means STRING return kind and byte-array conversion, 6
     * means MAP return kind and map rejection, and anything else means UNKNOWN and identity
     * conversion.
     */
    public final int typeId;

    /**
     * Fixes typeId at 29, which matches neither 5 nor 6, so this instance uses the default
     * branches of getReturnType and convertValue; the Settings argument is not stored.
     */
    public ClassicTypeSystemContext(Settings settings) {
        this.typeId = 29;
    }

    /**
     * Stores the id unchanged with no range check, so any int is accepted and unknown ids fall to
     * the default cases.
     */
    public ClassicTypeSystemContext(int typeId) {
        this.typeId = typeId;
    }

    // Throws for a null argument of equals: index 1 names parameter "b", any other "a".
    public static void reportNotNullArgument(int n) {
        // Slot 0 takes the parameter name, slot 1 the class path and slot 2 the method name,
        // filling the three %s placeholders in order.
        Object[] formatArgs = new Object[3];
        switch (n) {
            case 1: {
                formatArgs[0] = "b";
                break;
            }
            default: {
                formatArgs[0] = "a";
            }
        }
        formatArgs[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        formatArgs[2] = "equals";
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", formatArgs);
        throw new IllegalArgumentException(message);
    }

    // Binary search over newline-separated entries in buffer for the dot-joined labels starting at labelIndex.
    public static final String findInRange(byte[] buffer, byte[][] patterns, int labelIndex) {
        // The search window [low, high) holds byte offsets into buffer, not entry indexes; it
        // shrinks until it is empty or an exact entry is found.
        int high = buffer.length;
        int low = 0;
        while (low < high) {
            int end;
            // mid can land anywhere inside an entry, but never on the newline that closes the
            // window; walking back to the previous newline, or to -1 at the very start, finds the
            // first byte of the entry containing it.
            int mid = (low + high - 1) / 2;
            while (mid > -1 && buffer[mid] != 10) {
                --mid;
            }
            int start = mid + 1;
            int offset = 1;
            // Scans forward from the entry's second byte to its closing newline, so every entry,
            // including the last, must be at least one byte long and end with a newline, or the
            // index runs past the buffer.
            while (buffer[end = start + offset] != 10) {
                ++offset;
            }
            int entryLength = end - start;
            // The key is read label by label from patterns[labelIndex] onward, with a dot emitted
            // between labels; expectDot marks that the next key byte is that dot.
            int patternIndex = labelIndex;
            int expectDot = 0;
            int byteInLabel = 0;
            int entryIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                if (expectDot != 0) {
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    labelByte = patterns[patternIndex][byteInLabel] & 0xFF;
                }
                byte b = buffer[start + entryIndex];
                // Bytes are compared as unsigned values; a negative difference means the key sorts
                // before this entry, and a positive one means it sorts after.
                if ((compareResult = (labelByte - (b & 0xFF))) != 0) break;
                ++entryIndex;
                ++byteInLabel;
                // Stops once the entry is used up; the key may still have bytes left, and the
                // length check below settles that case.
                if (entryIndex == entryLength) {
                    break;
                }
                if (patterns[patternIndex].length != byteInLabel) continue;
                // The last label is exhausted, so the whole key matched a prefix of the entry.
                if (patternIndex == patterns.length - 1) {
                    break;
                }
                ++patternIndex;
                // Set to -1 rather than 0 because the increment after the dot comparison brings it
                // back to 0 for the next label's first byte.
                byteInLabel = -1;
                expectDot = 1;
            }
            // The key is smaller, so only bytes before this entry stay in the window; high becomes
            // the newline that precedes it.
            if (compareResult < 0) {
                high = mid;
                continue;
            }
            // All compared bytes were equal, so the order depends on how many bytes each side
            // still has. Key [co, uk] against entry co.uk matches all five bytes, leaving 0 and 0,
            // so co.uk is returned. Key [com] against entry co leaves 0 entry bytes and 1 key
            // byte, so the search moves past co.
            if (compareResult <= 0) {
                int entryRemaining = entryLength - entryIndex;
                // Counts key bytes still unread in the current label plus all later labels; the
                // dots that would join those later labels are not added.
                int remaining = patterns[patternIndex].length - byteInLabel;
                for (int i = patternIndex + 1; i < patterns.length; ++i) {
                    remaining += patterns[i].length;
                }
                // A key that shares the entry's prefix but is shorter sorts before it.
                if (remaining < entryRemaining) {
                    high = mid;
                    continue;
                }
                if (remaining > entryRemaining) {
                    low = end + 1;
                    continue;
                }
                // On an exact match the result is the entry itself, decoded as UTF-8.
                return new String(buffer, start, entryLength, StandardCharsets.UTF_8);
            }
            // The key is larger, so the search continues after this entry's newline.
            low = end + 1;
        }
        // The window emptied without an exact match.
        return null;
    }

    /**
     * Reverses the open-end marker used by parseContentRange: Integer.MAX_VALUE prints as an empty
     * string and any other value as its decimal digits, so 99 gives "99".
     */
    public static final String rangeEndToString(int value) {
        return value == Integer.MAX_VALUE ? "" : String.valueOf(value);
    }

    /**
     * Splits the header with ByteRange.SEPARATOR_PATTERN and builds a ByteRange; a null header
     * gives null rather than an error.
     */
    public static ByteRange parseContentRange(String header) {
        if (header == null) return null;
        try {
            Pattern pattern = (Pattern) ByteRange.SEPARATOR_PATTERN.getValue();
            String[] parts = pattern.split(header);
            // Exactly four parts are required: the unit, which must be bytes, then start, end and
            // total length.
            Checks.require(parts.length == 4);
            Checks.require(Equality.areEqual(parts[0], "bytes"));
            int start = Integer.parseInt(parts[1]);
            int end = Integer.parseInt(parts[2]);
            int total = Integer.parseInt(parts[3]);
            // Requires start <= end < total; a single byte such as 0-0 passes, an end before its
            // start fails, and so does an end equal to total.
            Checks.require(end >= start);
            Checks.require(total > end);
            // An end at the last byte of the resource becomes Integer.MAX_VALUE, an open end: with
            // total 200, end 199 is stored as MAX_VALUE while end 99 stays 99.
            int rangeEnd = end < total - 1 ? end : Integer.MAX_VALUE;
            return new ByteRange(start, rangeEnd);
        }
        catch (IllegalArgumentException e) {
            // parseInt failures are NumberFormatException, a subclass of IllegalArgumentException,
            // so malformed numbers are rethrown here with the whole header quoted and the original
            // exception as cause.
            String message = String.format("Invalid Content-Range header value: \"%s\"", header);
            throw new IllegalArgumentException(message, e);
        }
    }

    @Override
    public boolean areEqualConstructors(ConstructorMarker first, ConstructorMarker second) {
        return TypeSystemUtils.areEqualConstructors(first, second);
    }

    public TypeArgs createEmptyTypeArgs() {
        return Equality.newTypeArgs(false, this, null, 24);
    }

    /**
     * True only when the constructor is a class constructor and the type is not nullable; the
     * constructor comes from typeConstructorOf, which also accepts flexible types.
     */
    @Override
    public boolean isNonNullClassType(SimpleTypeMarker type) {
        return TypeSystemUtils.isClassConstructor(typeConstructorOf(type)) && !TypeSystemUtils.isNullableSimpleType(type);
    }

    /**
     * Replaces a definitely-not-null wrapper with the type it wraps; any other input is returned
     * as is but must be a SimpleType, or the cast throws ClassCastException.
     */
    public SimpleType getLowerBoundOrSelf(SimpleTypeMarker type) {
        DefinitelyNotNullType notNull = TypeSystemUtils.asDefinitelyNotNull(type);
        if (notNull != null) {
            ConcreteSimpleType original = notNull.original;
            if (original != null) {
                return original;
            }
        }
        return (SimpleType) type;
    }

    /**
     * A type that is not simple is never counted as captured; a simple one is first unwrapped by
     * getLowerBoundOrSelf, so a captured type inside a definitely-not-null wrapper still counts.
     */
    @Override
    public boolean isCapturedType(SimpleTypeMarker type) {
        ConcreteSimpleType simple = TypeSystemUtils.asSimpleType(type);
        return (simple != null ? TypeSystemUtils.asCapturedType(this, getLowerBoundOrSelf(simple)) : null) != null;
    }

    @Override
    public boolean isIntersectionType(SimpleTypeMarker type) {
        return TypeSystemUtils.isIntersection(TypeSystemUtils.typeConstructor(type));
    }

    /**
     * Compares the nullability marks of the two bounds; a non-flexible type is its own lower and
     * upper bound, so it always gives false.
     */
    @Override
    public boolean hasFlexibleNullability(UnwrappedType type) {
        return TypeSystemUtils.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeSystemUtils.isMarkedNullable(upperBoundIfFlexible(type));
    }

    /**
     * Checks the index first: one below 0, or at or beyond argumentsCount, yields null instead of
     * being passed on.
     */
    @Override
    public TypeArgumentMarker getArgumentOrNull(SimpleTypeMarker type, int n) {
        if (n >= 0 && n < TypeSystemUtils.argumentsCount(type)) {
            return TypeSystemUtils.getArgument(type, n);
        }
        return null;
    }

    @Override
    public boolean isTypeVariableType(TypeMarker type) {
        return type instanceof TypeVariableType;
    }

    @Override
    public ConcreteSimpleType lowerBound(FlexibleType flexible) {
        return TypeSystemUtils.lowerBound(flexible);
    }

    @Override
    public void visitType(SimpleTypeMarker type) {
        TypeSystemUtils.visitType(type);
    }

    @Override
    public boolean isStarProjection(TypeArgumentMarker argument) {
        return TypeSystemUtils.isStarProjection(argument);
    }

    @Override
    public ConcreteSimpleType upperBound(FlexibleType flexible) {
        return TypeSystemUtils.upperBound(flexible);
    }

    @Override
    public boolean loadLibrary(String libraryName) {
        return SoLoader.loadLibrary(libraryName, 0);
    }

    @Override
    public FlexibleType asFlexibleType(TypeMarker type) {
        return TypeSystemUtils.asFlexibleType(type);
    }

    /**
     * Prefers the flexible type's lower bound; otherwise the type must be simple, because getClass
     * on a null result throws NullPointerException for any other kind.
     */
    @Override
    public ConcreteSimpleType lowerBoundIfFlexible(TypeMarker type) {
        FlexibleType flexible = TypeSystemUtils.asFlexibleType(type);
        if (flexible != null) {
            ConcreteSimpleType lower = TypeSystemUtils.lowerBound(flexible);
            if (lower != null) {
                return lower;
            }
        }
        ConcreteSimpleType simple = TypeSystemUtils.asSimpleType(type);
        simple.getClass();
        return simple;
    }

    @Override
    public UnwrappedType capturedLowerType(CapturedTypeMarker captured) {
        return TypeSystemUtils.capturedLowerType(captured);
    }

    /**
     * A simple type gives its own constructor; anything else gives the constructor of its flexible
     * lower bound.
     */
    @Override
    public TypeConstructor typeConstructorOf(TypeMarker type) {
        ConcreteSimpleType simple = TypeSystemUtils.asSimpleType(type);
        return TypeSystemUtils.typeConstructor(simple == null ? this.lowerBoundIfFlexible(type) : simple);
    }

    @Override
    public Collection supertypes(ConstructorMarker constructor) {
        return TypeSystemUtils.supertypes(constructor);
    }

    @Override
    public boolean isDenotable(ConstructorMarker constructor) {
        return TypeSystemUtils.isDenotable(constructor);
    }

    @Override
    public ConcreteSimpleType lowerBoundOf(FlexibleType flexible) {
        return TypeSystemUtils.lowerBound(flexible);
    }

    @Override
    public TypeConstructor typeConstructor(SimpleTypeMarker type) {
        return TypeSystemUtils.typeConstructor(type);
    }

    @Override
    public CapturedConstructorMarker capturedConstructor(CapturedTypeMarker captured) {
        return TypeSystemUtils.capturedConstructor(captured);
    }

    @Override
    public boolean isDefinitelyNotNullType(TypeMarker type) {
        ConcreteSimpleType simple = TypeSystemUtils.asSimpleType(type);
        return (simple != null ? TypeSystemUtils.asDefinitelyNotNull(simple) : null) != null;
    }

    @Override
    public boolean isNothingConstructor(ConstructorMarker constructor) {
        return TypeSystemUtils.isNothing(constructor);
    }

    @Override
    public ConcreteSimpleType unwrapDefinitelyNotNull(SimpleTypeMarker type) {
        return TypeSystemUtils.unwrapDefinitelyNotNull(type);
    }

    @Override
    public ConcreteSimpleType asSimpleType(TypeMarker type) {
        return TypeSystemUtils.asSimpleType(type);
    }

    /**
     * Unwraps a definitely-not-null wrapper first, so the capture check sees the inner type.
     */
    @Override
    public CapturedTypeMarker asCapturedType(SimpleTypeMarker type) {
        return TypeSystemUtils.asCapturedType(this, this.getLowerBoundOrSelf(type));
    }

    /**
     * A null argument goes to reportNotNullArgument, with index 0 for a and 1 for b, which throws
     * IllegalArgumentException naming that parameter; otherwise the constructors' own equals
     * decides.
     */
    @Override
    public boolean equals(TypeConstructor a, TypeConstructor b) {
        if (a == null) {
            ClassicTypeSystemContext.reportNotNullArgument(0);
            throw null;
        }
        if (b == null) {
            ClassicTypeSystemContext.reportNotNullArgument(1);
            throw null;
        }
        return a.equals(b);
    }

    @Override
    public boolean isClassifier(ConstructorMarker constructor) {
        return TypeSystemUtils.isClassifier(constructor);
    }

    @Override
    public UnwrappedType unwrap(TypeMarker type) {
        return TypeSystemUtils.unwrap(type);
    }

    @Override
    public ConcreteSimpleType simpleTypeOf(AbstractType type) {
        return TypeSystemUtils.asSimpleType(type);
    }

    @Override
    public UnwrappedType argumentType(TypeArgumentMarker argument) {
        return TypeSystemUtils.argumentType(this, argument);
    }

    @Override
    public boolean isProjectionNotNull(CapturedTypeMarker captured) {
        return TypeSystemUtils.isProjectionNotNull(captured);
    }

    @Override
    public void visitTypeArguments(SimpleTypeMarker type) {
        TypeSystemUtils.visitTypeArguments(type);
    }

    @Override
    public boolean isClassConstructor(ConstructorMarker constructor) {
        return TypeSystemUtils.isClassConstructor(constructor);
    }

    @Override
    public int parametersCount(ConstructorMarker constructor) {
        return TypeSystemUtils.parametersCount(constructor);
    }

    @Override
    public boolean isDefinitelyNotNullSimpleType(SimpleTypeMarker type) {
        return TypeSystemUtils.asDefinitelyNotNull(type) != null;
    }

    @Override
    public boolean hasRecursiveBounds(TypeParameterMarker parameter, ConstructorMarker constructor) {
        return TypeSystemUtils.hasRecursiveBounds(parameter, constructor);
    }

    /**
     * Dispatches on the list's concrete form: a SimpleType reads its own arguments and a
     * TypeArgumentArray indexes its elements; any other form is reported through
     * Failures.throwWith with the list and its class.
     */
    @Override
    public TypeArgumentMarker getArgument(TypeArgumentListMarker list, int n) {
        if (list instanceof SimpleType) {
            return TypeSystemUtils.getArgument((TypeMarker) list, n);
        }
        if (list instanceof TypeArgumentArray) {
            return ((TypeArgumentArray) list).get(n);
        }
        StringBuilder stringBuilder = new StringBuilder("unknown type argument list type: ").append(list);
        Failures.throwWith(stringBuilder, ClassRefs.FACTORY.classOf(list.getClass()));
        return null;
    }

    @Override
    public int argumentsCount(TypeMarker type) {
        return TypeSystemUtils.argumentsCount(type);
    }

    /**
     * True when the descriptor's annotations lack AnnotationNames.MARKER; the context argument is
     * not consulted.
     */
    @Override
    public boolean isUnannotated(DeclarationContext context, AnnotatedDescriptor descriptor) {
        return !descriptor.getAnnotations().hasAnnotation(AnnotationNames.MARKER);
    }

    /**
     * Only typeId 6 gives MAP and 5 gives STRING; case 5 is last, so it needs no break, and every
     * other id, such as 29 from the Settings constructor, gives UNKNOWN.
     */
    @Override
    public ReturnKind getReturnType() {
        ReturnKind kind;
        switch (this.typeId) {
            default: {
                kind = ReturnKind.UNKNOWN;
                break;
            }
            case 6: {
                kind = ReturnKind.MAP;
                break;
            }
            case 5: {
                kind = ReturnKind.STRING;
            }
        }
        return kind;
    }

    /**
     * Always throws UnsupportedOperationException; this object supplies no WebView statics.
     */
    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Always throws IllegalStateException, whatever the typeId.
     */
    @Override
    public AbstractType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Always the shared NO_FEATURES array, so feature checks against this provider find nothing.
     */
    @Override
    public String[] getSupportedFeatures() {
        return NO_FEATURES;
    }

    @Override
    public boolean isFinalClassConstructor(ConstructorMarker constructor) {
        return TypeSystemUtils.isFinalClassConstructor(constructor);
    }

    @Override
    public boolean isCapturedTypeImpl(CapturedTypeMarker captured) {
        return captured instanceof CapturedTypeImpl;
    }

    @Override
    public VarianceMarker argumentVariance(TypeArgumentMarker argument) {
        return TypeSystemUtils.argumentVariance(argument);
    }

    /**
     * Mirrors lowerBoundIfFlexible using the upper bound, with the same NullPointerException for
     * inputs that are neither flexible nor simple.
     */
    @Override
    public ConcreteSimpleType upperBoundIfFlexible(TypeMarker type) {
        FlexibleType flexible = TypeSystemUtils.asFlexibleType(type);
        if (flexible != null) {
            ConcreteSimpleType upper = TypeSystemUtils.upperBound(flexible);
            if (upper != null) {
                return upper;
            }
        }
        ConcreteSimpleType simple = TypeSystemUtils.asSimpleType(type);
        simple.getClass();
        return simple;
    }

    @Override
    public TypeArgumentMarker argumentAt(TypeMarker type, int n) {
        return TypeSystemUtils.getArgument(type, n);
    }

    @Override
    public boolean isStubType(SimpleTypeMarker type) {
        return TypeSystemUtils.isStubType(type);
    }

    @Override
    public boolean isNothingType(SimpleTypeMarker type) {
        return TypeSystemUtils.isNothing(TypeSystemUtils.typeConstructor(type));
    }

    /**
     * Same dispatch as getArgument, except that the first test accepts any SimpleTypeMarker rather
     * than only SimpleType; unknown list forms are reported the same way.
     */
    @Override
    public int argumentListSize(TypeArgumentListMarker list) {
        if (list instanceof SimpleTypeMarker) {
            return TypeSystemUtils.argumentsCount((TypeMarker) list);
        }
        if (list instanceof TypeArgumentArray) return ((TypeArgumentArray) list).size();
        StringBuilder stringBuilder = new StringBuilder("unknown type argument list type: ").append(list);
        Failures.throwWith(stringBuilder, ClassRefs.FACTORY.classOf(list.getClass()));
        return 0;
    }

    /**
     * False for a non-flexible type, whose bounds are both the type itself; true when a flexible
     * type's lower and upper bounds have different constructors.
     */
    @Override
    public boolean boundsDifferInConstructor(TypeMarker type) {
        return !Equality.areEqual(TypeSystemUtils.typeConstructor(this.lowerBoundIfFlexible(type)), TypeSystemUtils.typeConstructor(this.upperBoundIfFlexible(type)));
    }

    /**
     * Does nothing, and neither does unlock, so these calls need no pairing.
     */
    @Override
    public void lock() {
    }

    /**
     * Both nullability changes go through withNullability, with false here and true in
     * makeNullable.
     */
    @Override
    public ConcreteSimpleType makeNonNullable(SimpleTypeMarker type) {
        return TypeSystemUtils.withNullability(type, false);
    }

    @Override
    public CapturedTypeMarker capturedTypeOf(ConcreteSimpleType type) {
        return TypeSystemUtils.asCapturedType(this, type);
    }

    @Override
    public ConcreteSimpleType makeNullable(SimpleTypeMarker type) {
        return TypeSystemUtils.withNullability(type, true);
    }

    @Override
    public boolean isMarkedNullable(TypeMarker type) {
        return TypeSystemUtils.isMarkedNullable(type);
    }

    @Override
    public void visitFlexible(TypeMarker type) {
        TypeSystemUtils.asFlexibleType(type);
    }

    /**
     * Accepts any type and constructor and does nothing.
     */
    @Override
    public void checkConstructor(SimpleTypeMarker type, ConstructorMarker constructor) {
    }

    @Override
    public boolean isTypeParameterConstructor(ConstructorMarker constructor) {
        return TypeSystemUtils.isTypeParameterConstructor(constructor);
    }

    /**
     * Throws like the other WebView entry points; no WebView is ever created here.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebViewHost host) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Behaviour depends on typeId. With 5 the value is taken as a byte array and handed to
     * FollyDynamicExtensionConverter.put, and null gives null. With 6 a non-null value is
     * reported through ConversionErrors.mapNotSupported, and null is returned. Every other id
     * returns the object unchanged.
     */
    @Override
    public Object convertValue(Object object) {
        switch (this.typeId) {
            default: {
                return object;
            }
            case 5: {
                // The cast throws ClassCastException if anything other than a byte array reaches
                // the type-5 branch.
                byte[] bytes = (byte[]) object;
                return bytes != null ? FollyDynamicExtensionConverter.put(bytes) : null;
            }
            case 6: {
                if (object != null) {
                    ConversionErrors.mapNotSupported();
                }
                return null;
            }
        }
    }

    @Override
    public TypeArgumentListMarker typeArguments(SimpleTypeMarker type) {
        return TypeSystemUtils.typeArguments(type);
    }

    @Override
    public CaptureMode captureMode(CapturedTypeMarker captured) {
        return TypeSystemUtils.captureMode(captured);
    }

    @Override
    public SupertypeStrategy supertypeStrategy(SimpleTypeMarker type) {
        return TypeSystemUtils.supertypeStrategy(this, type);
    }

    /**
     * Builds the intersection of the given unwrapped types; an empty list is reported through
     * Errors.error, and a single type is returned as is via ListUtils.single.
     */
    @Override
    public UnwrappedType createIntersectionType(ArrayList types) {
        int count = types.size();
        if (count == 0) {
            Errors.error("Expected some types");
            return null;
        }
        if (count != 1) {
            ArrayList lowerBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types));
            // These ints act as booleans; the error flag stays 1 once any element is an error
            // type.
            int containsErrorType = 0;
            int containsFlexibleType = 0;
            for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                if (containsErrorType == 0 && !Checks.isErrorType(type)) {
                    containsErrorType = 0;
                } else {
                    containsErrorType = 1;
                }
                ConcreteSimpleType lower;
                // Each element contributes its lower bound: a simple type is its own, a flexible
                // type gives its lowerBound, and any other kind goes to Failures.unreachable.
                if (type instanceof ConcreteSimpleType) {
                    lower = (ConcreteSimpleType) type;
                } else {
                    if (!(type instanceof FlexibleType)) {
                        Failures.unreachable();
                        return null;
                    }
                    lower = ((FlexibleType) type).lowerBound;
                    containsFlexibleType = 1;
                }
                lowerBounds.add(lower);
            }
            // Any error type in the input makes the whole result an error type, whose argument is
            // the list's string form.
            if (containsErrorType != 0) {
                String[] arguments = new String[]{types.toString()};
                return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, arguments);
            }
            TypeIntersector intersector = TypeIntersector.INSTANCE;
            // With no flexible input, intersecting the lower bounds alone gives the answer.
            if (containsFlexibleType == 0) {
                return intersector.intersect(lowerBounds);
            }
            // Otherwise a second pass collects each input's upperIfFlexible result, and the result
            // is a flexible type spanning intersect(lowers) to intersect(uppers), so the bounds of
            // flexible inputs carry into the intersection.
            ArrayList upperBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types));
            for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                upperBounds.add(FlexibleTypes.upperIfFlexible(type));
            }
            return TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
        }
        return (UnwrappedType) ListUtils.single(types);
    }

    @Override
    public UnwrappedType createFlexibleType(SimpleType lower, SimpleType upper) {
        return TypeSystemUtils.createFlexibleType(this, lower, upper);
    }

    @Override
    public DynamicTypeMarker asDynamicType(TypeMarker type) {
        return TypeSystemUtils.asDynamicType(type);
    }

    @Override
    public TypeMarker refineType(TypeMarker type) {
        return TypeSystemUtils.refineType(this, type);
    }

    @Override
    public ConcreteSimpleType upperBoundOf(FlexibleType flexible) {
        return TypeSystemUtils.upperBound(flexible);
    }

    @Override
    public void unlock() {
    }

    /**
     * Converts the parameter's declared VarianceKind through TypeFactory.toVariance.
     */
    @Override
    public VarianceMarker parameterVariance(TypeParameterMarker parameter) {
        return TypeFactory.toVariance(parameter.getVarianceKind());
    }

    @Override
    public boolean identicalArguments(SimpleTypeMarker first, SimpleTypeMarker second) {
        return TypeSystemUtils.identicalArguments(first, second);
    }

    @Override
    public Set possibleTypes(SimpleTypeMarker type) {
        return TypeSystemUtils.possibleTypes(this, type);
    }

    @Override
    public TypeParameterMarker parameterAt(ConstructorMarker constructor, int n) {
        return TypeSystemUtils.parameterAt(constructor, n);
    }

    @Override
    public TypeArgumentMarker projection(CapturedConstructor constructor) {
        return TypeSystemUtils.projection(constructor);
    }

    @Override
    public boolean isIntersectionConstructor(ConstructorMarker constructor) {
        return TypeSystemUtils.isIntersection(constructor);
    }

    /**
     * Only simple types gain nullability; flexible or other types, and a null result from
     * withNullability, leave the input unchanged.
     */
    public TypeMarker makeSimpleNullable(TypeMarker type) {
        ConcreteSimpleType simple = TypeSystemUtils.asSimpleType(type);
        if (simple != null) {
            ConcreteSimpleType nullable = TypeSystemUtils.withNullability(simple, true);
            if (nullable != null) {
                return nullable;
            }
        }
        return type;
    }
}
