/*
 * Checks MultiFacade's type-checker queries, constructor equality, intersections, upper-bound
 * erasure, annotation state lookup and capturing context, reusing the fixture types and builders
 * of TypeSystemJobsTest. Most tests share one default MultiFacade. The equality, erasure and
 * annotation tests each build their own around a matching table, an ErasureConfig or a
 * name-to-state map.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeSystemJobsTest.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class TypeCheckerJobsTest {
    final MultiFacade mf = new MultiFacade();
    static final TypeParam A = new TypeParam("A", 0, ProjectionVariance.INVARIANT);
    /**
     * ArrayList<String> with List<A> as its declared supertype; getAllSupertypes substitutes
     * String for A and follows List up to Any.
     */
    static final ConcreteSimpleType STRINGS = type(new ClassLike("ArrayList", List.of(A), false, false), List.of(listOf(typeOf(A))), false,
            new TypeProjection(ProjectionVariance.INVARIANT, STRING));

    /**
     * A type whose constructor is the parameter itself, with its upper bounds as supertypes.
     */
    static ConcreteSimpleType typeOf(TypeParam parameter) {
        return type(parameter, parameter.getUpperBounds(), false);
    }

    @Test
    public void typeCheckerQueries() {
        SimpleKotlinType nullableString = mf.makeNullable(STRING);
        assertEquals(STRING, mf.makeNonNullable(nullableString));
        UnwrappedKotlinType flexible = mf.createFlexibleType(STRING, nullableString);
        assertTrue(mf.isNonNullClassType(STRING));
        assertFalse(mf.isNonNullClassType(nullableString));
        assertTrue(mf.hasFlexibleNullability(flexible));
        // String..String? keeps one constructor in both bounds, so boundsDifferInConstructor is
        // false, while String..Any differs.
        assertFalse(mf.boundsDifferInConstructor(flexible));
        assertTrue(mf.boundsDifferInConstructor(mf.createFlexibleType(STRING, ANY)));
        assertSame(STRING, mf.lowerBoundIfFlexible(flexible));
        assertSame(nullableString, mf.upperBoundIfFlexible(flexible));
        assertSame(STRING.constructor, mf.typeConstructorOf(flexible));
        ConcreteSimpleType strings = listOf(STRING);
        // Index 1 is past the single argument, so the result is null rather than an exception.
        assertNull(mf.getArgumentOrNull(strings, 1));
        assertSame(strings.arguments.get(0), mf.getTypeArgument(strings, 0));
        ArgumentList list = new ArgumentList();
        list.add(new StarProjection(E));
        assertEquals(1, mf.argumentListSize(list));
        ArgumentListMarker unknown = new ArgumentListMarker() {
        };
        // An argument list of unknown kind makes both list queries throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> mf.getTypeArgument(unknown, 0));
        assertThrows(IllegalStateException.class, () -> mf.argumentListSize(unknown));
        DefinitelyNotNullType notNull = new DefinitelyNotNullType((ConcreteSimpleType) nullableString);
        // A definitely-not-null wrapper reports the nullable String it wraps as its lower bound; a
        // plain type serves as its own.
        assertSame(nullableString, mf.getLowerBoundOrSelf(notNull));
        assertSame(STRING, mf.getLowerBoundOrSelf(STRING));
        assertTrue(mf.isDefinitelyNotNullSimpleType(notNull) && mf.isDefinitelyNotNullType(notNull));
        assertFalse(mf.isDefinitelyNotNullSimpleType(STRING) || mf.isDefinitelyNotNullType(STRING));
        assertTrue(mf.isLazyType(new DeferredType(() -> STRING)));
        assertFalse(mf.isLazyType(STRING));
        CapturedTypeImpl captured = new CapturedTypeImpl(CaptureKind.FROM_EXPRESSION, new CapturedConstructor(list.get(0)), null, false);
        assertEquals(CaptureKind.FROM_EXPRESSION, mf.captureMode(captured));
        // A FROM_EXPRESSION capture counts as a new captured type, not an old one.
        assertTrue(mf.isNewCapturedType(captured));
        assertFalse(mf.isOldCapturedType(captured));
        assertEquals(Set.of(listOf(STRING), ANY), mf.getAllSupertypes(STRINGS));
        // The supertype strategy of List<String> maps E to String, so substituting a type of E
        // yields String.
        assertEquals(STRING, mf.supertypeStrategy(strings).substitution.safeSubstitute(typeOf(E), ProjectionVariance.INVARIANT));
        assertEquals("*", mf.starProjectionOf(typeOf(E)).toString());
        assertEquals(VarianceKind.OUT, mf.getVarianceKind(E));
        TypeParam t = new TypeParam("T", 0, ProjectionVariance.IN_VARIANCE);
        t.getUpperBounds().add(listOf(typeOf(t)));
        // T is bounded by List<T>, which mentions T's own constructor, so its bounds are
        // recursive; String's constructor does not appear there.
        assertTrue(mf.hasRecursiveBounds(t, typeOf(t).constructor));
        assertFalse(mf.hasRecursiveBounds(t, STRING.constructor));
        assertTrue(mf.isAnyConstructor(ANY.constructor));
        assertFalse(mf.isAnyConstructor(NOTHING.constructor));
        assertThrows(IllegalArgumentException.class, () -> mf.visitType(new SimpleMarker() {
        }));
    }

    @Test
    public void constructorEquality() {
        ConcreteSimpleType other = type(new ClassLike("Other", List.of(), false, false), List.of(), false);
        HashMap<TypeCtor, TypeCtor> matching = new HashMap<>();
        matching.put(other.constructor, STRING.constructor);
        MultiFacade equality = new MultiFacade(matching, ClassicTypeSystemContext.TYPE_3);
        // List<String> and List<Any> share one constructor. The matching table equates Other with
        // String in either direction, but not Any with Other. Two constructors without a
        // declaration compare their supertypes regardless of order. A CtorEquality that answers
        // true makes even Any and Other equal, and a foreign marker fails the requirement.
        assertTrue(equality.areEqualTypeConstructors(listOf(STRING).constructor, listOf(ANY).constructor));
        assertTrue(equality.areEqualTypeConstructors(STRING.constructor, other.constructor));
        assertTrue(equality.areEqualTypeConstructors(other.constructor, STRING.constructor));
        assertFalse(equality.areEqualTypeConstructors(ANY.constructor, other.constructor));
        assertTrue(equality.areEqualTypeConstructors(new TypeConstructor(null, List.of(STRING, NUMBER)), new TypeConstructor(null, List.of(NUMBER, STRING))));
        assertTrue(new MultiFacade(null, (CtorEquality) (a, b) -> true).areEqualTypeConstructors(ANY.constructor, other.constructor));
        assertEquals("Failed requirement.", assertThrows(IllegalArgumentException.class, () -> equality.areEqualTypeConstructors(ANY.constructor, new ConstructorMarker() {
        })).getMessage());
    }

    @Test
    public void intersections() {
        // An empty list is rejected. Any drops out beside String, List<String> beside
        // ArrayList<String>, and Nothing absorbs String. An error member yields a FallbackType,
        // and a flexible member yields a FlexibleType.
        assertThrows(IllegalArgumentException.class, () -> mf.intersectTypes(new ArrayList()));
        assertEquals(STRING, mf.intersectTypes(new ArrayList(List.of(ANY, STRING))));
        assertEquals(STRINGS, mf.intersectTypes(new ArrayList(List.of(listOf(STRING), STRINGS))));
        assertEquals(NOTHING, mf.intersectTypes(new ArrayList(List.of(NOTHING, STRING))));
        assertTrue(mf.intersectTypes(new ArrayList(List.of(STRING, new FallbackType(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, new String[0])))) instanceof FallbackType);
        assertTrue(mf.intersectTypes(new ArrayList(List.of(STRING, mf.createFlexibleType(NUMBER, ANY)))) instanceof FlexibleType);
    }

    @Test
    public void upperBoundErasure() {
        MultiFacade eraser = new MultiFacade(new ErasureConfig());
        ErasureOptions options = new ErasureOptions(null, null);
        TypeParam u = new TypeParam("U", 1, ProjectionVariance.INVARIANT);
        u.getUpperBounds().add(NUMBER);
        TypeParam t = new TypeParam("T", 0, ProjectionVariance.INVARIANT);
        t.getUpperBounds().add(listOf(typeOf(u)));
        // T <: List<U> with U <: Number erases to List<Number>, and erasing again with equal fresh
        // options returns the very same instance.
        KotlinTypeBase erased = eraser.getErasedUpperBound(t, options);
        assertEquals(listOf(NUMBER), erased);
        assertSame(erased, eraser.getErasedUpperBound(t, new ErasureOptions(null, null)));
        TypeParam self = new TypeParam("S", 0, ProjectionVariance.INVARIANT);
        self.getUpperBounds().add(listOf(typeOf(self)));
        // A self-referencing bound S <: List<S> erases to List<*>.
        assertEquals("kotlin.collections.List<*>", eraser.getErasedUpperBound(self, options).toString());
        TypeParam viaParameter = new TypeParam("V", 0, ProjectionVariance.INVARIANT);
        viaParameter.getUpperBounds().add(typeOf(u));
        // A bound that is another parameter is erased in turn: V <: U gives Number, and W with
        // bounds V then String also gives Number.
        assertEquals(NUMBER, eraser.getErasedUpperBound(viaParameter, options));
        TypeParam two = new TypeParam("W", 0, ProjectionVariance.INVARIANT);
        two.getUpperBounds().add(typeOf(viaParameter));
        two.getUpperBounds().add(STRING);
        assertEquals(NUMBER, eraser.getErasedUpperBound(two, options));
        TypeParam unbounded = new TypeParam("X", 0, ProjectionVariance.INVARIANT);
        // With no bounds, X erases to a CANNOT_COMPUTE_ERASED_BOUND FallbackType unless the
        // options carry a default, and the default List<String> comes back star-projected. A
        // parameter already in the options' set also yields a FallbackType.
        assertEquals(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, ((FallbackType) eraser.getErasedUpperBound(unbounded, options)).kind);
        assertEquals("kotlin.collections.List<*>", eraser.getErasedUpperBound(unbounded, new ErasureOptions(listOf(STRING), null)).toString());
        assertTrue(eraser.getErasedUpperBound(t, new ErasureOptions(null, Set.of(t))) instanceof FallbackType);
    }

    @Test
    public void nullabilityAnnotationStates() {
        MultiFacade states = new MultiFacade(Map.of("javax.annotation.Nonnull", "NOT_NULL"));
        MemoizedFunction stateOf = (MemoizedFunction) states.state;
        // The map becomes a memoized lookup from annotation name to state, with null for names it
        // lacks.
        assertEquals("NOT_NULL", stateOf.invoke("javax.annotation.Nonnull"));
        assertNull(stateOf.invoke("other"));
    }

    @Test
    public void capturingContext() {
        CheckerState state = mf.createCapturingContext();
        // The capturing context treats error and stub types as equal to anything and keeps this
        // MultiFacade and the default refiner.
        assertTrue(state.errorTypeEqualsToAnything && state.stubTypeEqualsToAnything);
        assertSame(mf, state.context);
        assertSame(DefaultRefiner.INSTANCE, state.refiner);
    }
}
