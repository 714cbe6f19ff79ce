/*
 * Exercises the type-system queries of ClassicTypeSystemContext.TYPE_3 over a small fixture
 * hierarchy: Any, Nothing, String and Number under Any, and a List with one OUT_VARIANCE parameter
 * E. The static builders type and listOf assemble ConcreteSimpleType values and are shared with
 * TypeCheckerJobsTest. Tests cover nullability and flexible bounds, arguments and parameters,
 * constructor predicates and equality, captured, stub and deferred types, intersections and the
 * empty checker state.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class TypeSystemJobsTest {
    static final ClassicTypeSystemContext CTX = ClassicTypeSystemContext.TYPE_3;
    static final ConcreteSimpleType ANY = type(new ClassLike("kotlin.Any", List.of(), false, false), List.of(), false);
    static final ConcreteSimpleType NOTHING = type(new ClassLike("kotlin.Nothing", List.of(), true, false), List.of(), false);
    static final ConcreteSimpleType STRING = type(new ClassLike("kotlin.String", List.of(), true, false), List.of(ANY), false);
    static final ConcreteSimpleType NUMBER = type(new ClassLike("kotlin.Number", List.of(), false, false), List.of(ANY), false);
    static final TypeParam E = new TypeParam("E", 0, ProjectionVariance.OUT_VARIANCE);
    static final ClassLike LIST = new ClassLike("kotlin.collections.List", List.of(E), false, false);

    /**
     * Pairs the declaration with its supertypes in a new constructor; the varargs become the
     * argument list.
     */
    static ConcreteSimpleType type(Classifier declaration, List supertypes, boolean nullable, Object... arguments) {
        return new ConcreteSimpleType(new TypeConstructor(declaration, supertypes), List.of(arguments), nullable);
    }

    /**
     * Wraps the element in an invariant projection even though E is OUT_VARIANCE, with Any as the
     * supertype.
     */
    static ConcreteSimpleType listOf(KotlinTypeBase element) {
        return type(LIST, List.of(ANY), false, new TypeProjection(ProjectionVariance.INVARIANT, element));
    }

    @Test
    public void nullabilityBoundsAndFlexibleTypes() {
        ConcreteSimpleType nullableString = CTX.makeNullable(STRING);
        assertTrue(CTX.isMarkedNullable(nullableString));
        assertFalse(CTX.isMarkedNullable(CTX.makeNonNullable(nullableString)));
        assertTrue(CTX.isNonNullClassType(STRING));
        assertFalse(CTX.isNonNullClassType(nullableString));
        UnwrappedType flexible = CTX.createFlexibleType(STRING, nullableString);
        // makeSimpleNullable returns a flexible type unchanged, and a non-flexible type serves as
        // its own upper bound.
        assertSame(flexible, CTX.makeSimpleNullable(flexible));
        assertSame(STRING, CTX.lowerBoundIfFlexible(flexible));
        assertSame(nullableString, CTX.upperBoundIfFlexible(flexible));
        assertSame(STRING, CTX.upperBoundIfFlexible(STRING));
        assertTrue(CTX.hasFlexibleNullability(flexible));
        assertFalse(CTX.hasFlexibleNullability(STRING));
        assertFalse(CTX.boundsDifferInConstructor(flexible));
        assertTrue(CTX.boundsDifferInConstructor(CTX.createFlexibleType(STRING, ANY)));
        // An ordinary flexible type is not dynamic, whereas a DynamicType from Nothing to Any? is.
        assertNull(CTX.asDynamicType(flexible));
        assertNotNull(CTX.asDynamicType(new DynamicType(NOTHING, CTX.makeNullable(ANY))));
        DefinitelyNotNullType notNull = new DefinitelyNotNullType(nullableString);
        assertTrue(CTX.isDefinitelyNotNullType(notNull));
        assertFalse(CTX.isDefinitelyNotNullType(flexible));
        // The wrapper unwraps to the nullable String and is not itself marked nullable, and
        // makeNullable on it gives back a type equal to String?.
        assertSame(nullableString, CTX.unwrapDefinitelyNotNull(notNull));
        assertSame(nullableString, CTX.getLowerBoundOrSelf(notNull));
        assertFalse(CTX.isMarkedNullable(notNull));
        assertEquals(nullableString, CTX.makeNullable(notNull));
    }

    @Test
    public void argumentsAndParameters() {
        ConcreteSimpleType strings = listOf(STRING);
        assertEquals(1, CTX.argumentsCount(strings));
        assertSame(STRING, CTX.argumentType(CTX.getArgument(CTX.typeArguments(strings), 0)));
        assertNull(CTX.getArgumentOrNull(strings, 1));
        TypeArgumentArray array = new TypeArgumentArray();
        array.add(new StarProjection(E));
        assertEquals(1, CTX.argumentListSize(array));
        assertTrue(CTX.isStarProjection(CTX.getArgument(array, 0)));
        // A star projection takes its parameter's variance, OUT for E, while listOf's invariant
        // projection reports INV.
        assertEquals(VarianceKind.OUT, CTX.argumentVariance(array.get(0)));
        assertEquals(VarianceKind.INV, CTX.argumentVariance(CTX.argumentAt(strings, 0)));
        assertEquals(VarianceKind.OUT, CTX.parameterVariance(E));
        assertEquals(1, CTX.parametersCount(strings.constructor));
        assertSame(E, CTX.parameterAt(strings.constructor, 0));
        // A nullable copy of strings has identical arguments; a separately built List<String> does
        // not, though it looks the same.
        assertTrue(CTX.identicalArguments(strings, CTX.makeNullable(strings)));
        assertFalse(CTX.identicalArguments(strings, listOf(STRING)));
        TypeParam t = new TypeParam("T", 0, ProjectionVariance.INVARIANT);
        ConcreteSimpleType tType = type(t, List.of(), false);
        t.getUpperBounds().add(listOf(tType));
        // T's bound List<T> mentions tType's constructor, so the bounds are recursive; E has no
        // such bound.
        assertTrue(CTX.hasRecursiveBounds(t, tType.constructor));
        assertFalse(CTX.hasRecursiveBounds(E, tType.constructor));
        ArgumentListMarker unknown = new ArgumentListMarker() {
        };
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> CTX.getArgument(unknown, 0));
        // An unknown list kind fails with a message naming its type.
        assertTrue(e.getMessage().startsWith("unknown type argument list type: "));
        assertThrows(IllegalStateException.class, () -> CTX.argumentListSize(unknown));
    }

    @Test
    public void constructors() {
        ConcreteSimpleType strings = listOf(STRING);
        // A flexible type's constructor is that of its lower bound, String here.
        assertSame(STRING.constructor, CTX.typeConstructorOf(CTX.createFlexibleType(STRING, ANY)));
        assertTrue(CTX.areEqualConstructors(strings.constructor, listOf(ANY).constructor));
        // equals agrees with areEqualConstructors and rejects null on either side with an
        // IllegalArgumentException naming the parameter, 'a' or 'b'.
        assertTrue(CTX.equals(strings.constructor, listOf(ANY).constructor));
        assertFalse(CTX.equals(strings.constructor, STRING.constructor));
        assertEquals("Argument for @NotNull parameter 'a' of kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1.equals must not be null",
                assertThrows(IllegalArgumentException.class, () -> CTX.equals(null, STRING.constructor)).getMessage());
        assertTrue(assertThrows(IllegalArgumentException.class, () -> CTX.equals(STRING.constructor, null)).getMessage().contains("'b'"));
        assertTrue(CTX.isClassConstructor(strings.constructor));
        assertTrue(CTX.isFinalClassConstructor(STRING.constructor));
        assertFalse(CTX.isFinalClassConstructor(strings.constructor));
        // A constructor over the parameter E is a type-parameter constructor: it is denotable, yet
        // it is not a class constructor.
        TypeConstructor parameter = type(E, List.of(), false).constructor;
        assertTrue(CTX.isTypeParameterConstructor(parameter));
        assertFalse(CTX.isClassConstructor(parameter));
        assertTrue(CTX.isNothingConstructor(NOTHING.constructor));
        assertFalse(CTX.isNothingConstructor(ANY.constructor));
        assertTrue(CTX.isNothingType(NOTHING));
        assertEquals(List.of(ANY), CTX.supertypes(STRING.constructor));
        // A constructor with no declaration and a set of possible types returns that set from
        // possibleTypes, and it is neither an intersection, nor denotable, nor a classifier.
        TypeConstructor literal = new TypeConstructor(null, List.of(NUMBER));
        literal.possibleTypes = Set.of(STRING, NUMBER);
        ConcreteSimpleType literalType = new ConcreteSimpleType(literal, List.of(), false);
        assertEquals(Set.of(STRING, NUMBER), CTX.possibleTypes(literalType));
        assertFalse(CTX.isIntersectionConstructor(literal));
        assertFalse(CTX.isDenotable(literal));
        assertFalse(CTX.isClassifier(literal));
        assertTrue(CTX.isDenotable(parameter));
    }

    @Test
    public void capturedStubAndOtherKinds() {
        TypeProjection projection = new TypeProjection(ProjectionVariance.IN_VARIANCE, STRING);
        CapturedTypeImpl captured = new CapturedTypeImpl(CaptureKind.FOR_SUBTYPING, new CapturedConstructor(projection), STRING, true);
        assertTrue(CTX.isCapturedType(captured));
        // Captured-type checks look through a definitely-not-null wrapper, and asCapturedType
        // unwraps to the captured type.
        assertTrue(CTX.isCapturedType(new DefinitelyNotNullType(captured)));
        assertFalse(CTX.isCapturedType(STRING));
        assertSame(captured, CTX.asCapturedType(new DefinitelyNotNullType(captured)));
        assertSame(captured, CTX.capturedTypeOf(captured));
        assertTrue(CTX.isCapturedTypeImpl(captured));
        assertSame(STRING, CTX.capturedLowerType(captured));
        assertSame(projection, CTX.projection((CapturedConstructor) CTX.capturedConstructor(captured)));
        assertEquals(CaptureKind.FOR_SUBTYPING, CTX.captureMode(captured));
        assertFalse(CTX.isProjectionNotNull(captured));
        captured.projectionNotNull = true;
        // isProjectionNotNull follows the field, false until it is set; makeNonNullable keeps the
        // type captured.
        assertTrue(CTX.isProjectionNotNull(captured));
        assertTrue(CTX.isCapturedType(CTX.makeNonNullable(captured)));
        ConcreteSimpleType stub = type(E, List.of(), false);
        stub.stub = true;
        assertTrue(CTX.isStubType(stub));
        assertFalse(CTX.isStubType(STRING));
        assertTrue(CTX.isTypeVariableType(new TypeVariableType(STRING.constructor, false)));
        assertFalse(CTX.isTypeVariableType(STRING));
        assertTrue(CTX.supertypeStrategy(STRING) instanceof SupertypesPolicy);
        assertSame(STRING, CTX.refineType(STRING));
        DeferredType deferred = new DeferredType(() -> STRING);
        assertSame(STRING, CTX.unwrap(deferred));
        // unwrap resolves a DeferredType to String, while asSimpleType on the deferred type itself
        // gives null.
        assertNull(CTX.asSimpleType(deferred));
        assertSame(STRING, CTX.simpleTypeOf(STRING));
        CTX.visitType(STRING);
        UnwrappedType flexible = CTX.createFlexibleType(STRING, ANY);
        SimpleTypeMarker foreign = new SimpleTypeMarker() {
        };
        // visitType and visitFlexible accept known types. A foreign simple marker is rejected with
        // its class name in the message, and getType throws.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> CTX.visitTypeArguments(foreign)).getMessage().contains(foreign.getClass().getName()));
        CTX.visitFlexible(flexible);
        assertThrows(IllegalStateException.class, CTX::getType);
    }

    @Test
    public void intersections() {
        // An empty list fails with this message, and a single member comes back as the same
        // object.
        assertEquals("Expected some types", assertThrows(IllegalArgumentException.class, () -> CTX.createIntersectionType(new ArrayList())).getMessage());
        assertSame(STRING, CTX.createIntersectionType(new ArrayList(List.of(STRING))));
        // Duplicates and supertypes drop out. A non-null member makes the result non-null, while
        // all-nullable members give a nullable result.
        assertEquals(STRING, CTX.createIntersectionType(new ArrayList(List.of(ANY, STRING, STRING))));
        assertEquals(STRING, CTX.createIntersectionType(new ArrayList(List.of(CTX.makeNullable(STRING), ANY))));
        assertEquals(CTX.makeNullable(STRING), CTX.createIntersectionType(new ArrayList(List.of(CTX.makeNullable(STRING), CTX.makeNullable(ANY)))));
        // String and Number remain as a non-nullable intersection type whose supertypes keep input
        // order.
        UnwrappedType both = CTX.createIntersectionType(new ArrayList(List.of(STRING, NUMBER)));
        assertTrue(CTX.isIntersectionType((SimpleTypeMarker) both));
        assertEquals(List.of(STRING, NUMBER), CTX.supertypes(((ConcreteSimpleType) both).constructor));
        assertFalse(CTX.isMarkedNullable(both));
        assertTrue(CTX.isMarkedNullable(CTX.createIntersectionType(new ArrayList(List.of(CTX.makeNullable(STRING), CTX.makeNullable(NUMBER))))));
        UnwrappedType error = CTX.createIntersectionType(new ArrayList(List.of(STRING, ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, new String[0]))));
        // An error member turns the result into a FallbackType of kind
        // INTERSECTION_OF_ERROR_TYPES.
        assertEquals(ErrorKind.INTERSECTION_OF_ERROR_TYPES, ((FallbackType) error).kind);
        // A flexible member makes the result flexible. Its lower bound is the intersection of
        // Number and String, and its upper bound is Number, since Any? drops out.
        FlexibleType flexible = (FlexibleType) CTX.createIntersectionType(new ArrayList(List.of(NUMBER, CTX.createFlexibleType(STRING, CTX.makeNullable(ANY)))));
        assertTrue(CTX.isIntersectionType(flexible.lowerBound));
        assertEquals(NUMBER, flexible.upperBound);
    }

    @Test
    public void emptyTypeArgs() {
        // The empty checker state keeps CTX as its context, does not treat error types as equal to
        // anything, and uses the default preparator and refiner.
        CheckerState state = (CheckerState) CTX.createEmptyTypeArgs();
        assertSame(CTX, state.context);
        assertFalse(state.errorTypeEqualsToAnything);
        assertSame(DefaultPreparator.INSTANCE, state.preparator);
        assertSame(DefaultRefiner.INSTANCE, state.refiner);
    }
}
