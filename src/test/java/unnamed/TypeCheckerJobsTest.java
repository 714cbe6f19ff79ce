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
    static final ConcreteSimpleType STRINGS = type(new ClassLike("ArrayList", List.of(A), false, false), List.of(listOf(typeOf(A))), false,
            new TypeProjection(ProjectionVariance.INVARIANT, STRING));

    static ConcreteSimpleType typeOf(TypeParam parameter) {
        return type(parameter, parameter.getUpperBounds(), false);
    }

    @Test
    public void typeCheckerQueries() {
        SimpleKotlinType nullableString = mf.upperTypeOf(STRING);
        assertEquals(STRING, mf.lowerTypeOf(nullableString));
        UnwrappedKotlinType flexible = mf.intersectPair(STRING, nullableString);
        assertTrue(mf.isDenotableType(STRING));
        assertFalse(mf.isDenotableType(nullableString));
        assertTrue(mf.differsInNullability(flexible));
        assertFalse(mf.isMismatched(flexible));
        assertTrue(mf.isMismatched(mf.intersectPair(STRING, ANY)));
        assertSame(STRING, mf.flexibleLowerBound(flexible));
        assertSame(nullableString, mf.lowerOrExpand(flexible));
        assertSame(STRING.constructor, mf.toTypeConstructorKey(flexible));
        ConcreteSimpleType strings = listOf(STRING);
        assertNull(mf.getArgument(strings, 1));
        assertSame(strings.arguments.get(0), mf.getTypeArgument(strings, 0));
        ArgumentList list = new ArgumentList();
        list.add(new StarProjection(E));
        assertEquals(1, mf.argumentListSize(list));
        ArgumentListMarker unknown = new ArgumentListMarker() {
        };
        assertThrows(IllegalStateException.class, () -> mf.getTypeArgument(unknown, 0));
        assertThrows(IllegalStateException.class, () -> mf.argumentListSize(unknown));
        DefinitelyNotNullType notNull = new DefinitelyNotNullType((ConcreteSimpleType) nullableString);
        assertSame(nullableString, mf.resolveClassType(notNull));
        assertSame(STRING, mf.resolveClassType(STRING));
        assertTrue(mf.hasAnnotation(notNull) && mf.isInlineClass(notNull));
        assertFalse(mf.hasAnnotation(STRING) || mf.isInlineClass(STRING));
        assertTrue(mf.isLazyType(new DeferredType(() -> STRING)));
        assertFalse(mf.isLazyType(STRING));
        CapturedTypeImpl captured = new CapturedTypeImpl(CaptureKind.FROM_EXPRESSION, new CapturedConstructor(list.get(0)), null, false);
        assertEquals(CaptureKind.FROM_EXPRESSION, mf.toTypeMatch(captured));
        assertTrue(mf.isIntegerLiteral(captured));
        assertFalse(mf.isPrimitiveKind(captured));
        assertEquals(Set.of(listOf(STRING), ANY), mf.getAllSupertypes(STRINGS));
        assertEquals(STRING, mf.getTypeName(strings).substitution.safeSubstitute(typeOf(E), ProjectionVariance.INVARIANT));
        assertEquals("*", mf.getDefaultTypes(typeOf(E)).toString());
        assertEquals(VarianceKind.OUT, mf.getVarianceKind(E));
        TypeParam t = new TypeParam("T", 0, ProjectionVariance.IN_VARIANCE);
        t.getUpperBounds().add(listOf(typeOf(t)));
        assertTrue(mf.isSubtypeOf(t, typeOf(t).constructor));
        assertFalse(mf.isSubtypeOf(t, STRING.constructor));
        assertTrue(mf.isDynamicSuper(ANY.constructor));
        assertFalse(mf.isDynamicSuper(NOTHING.constructor));
        assertThrows(IllegalArgumentException.class, () -> mf.reportUnresolved(new SimpleMarker() {
        }));
    }

    @Test
    public void constructorEquality() {
        ConcreteSimpleType other = type(new ClassLike("Other", List.of(), false, false), List.of(), false);
        HashMap<TypeCtor, TypeCtor> matching = new HashMap<>();
        matching.put(other.constructor, STRING.constructor);
        MultiFacade equality = new MultiFacade(matching, ClassicTypeSystemContext.TYPE_3);
        assertTrue(equality.areEqualTypes(listOf(STRING).constructor, listOf(ANY).constructor));
        assertTrue(equality.areEqualTypes(STRING.constructor, other.constructor));
        assertTrue(equality.areEqualTypes(other.constructor, STRING.constructor));
        assertFalse(equality.areEqualTypes(ANY.constructor, other.constructor));
        assertTrue(equality.areEqualTypes(new TypeConstructor(null, List.of(STRING, NUMBER)), new TypeConstructor(null, List.of(NUMBER, STRING))));
        assertTrue(new MultiFacade(null, (CtorEquality) (a, b) -> true).areEqualTypes(ANY.constructor, other.constructor));
        assertEquals("Failed requirement.", assertThrows(IllegalArgumentException.class, () -> equality.areEqualTypes(ANY.constructor, new ConstructorMarker() {
        })).getMessage());
    }

    @Test
    public void intersections() {
        assertThrows(IllegalArgumentException.class, () -> mf.intersectTypes(new ArrayList()));
        assertEquals(STRING, mf.intersectTypes(new ArrayList(List.of(ANY, STRING))));
        assertEquals(STRINGS, mf.intersectTypes(new ArrayList(List.of(listOf(STRING), STRINGS))));
        assertEquals(NOTHING, mf.intersectTypes(new ArrayList(List.of(NOTHING, STRING))));
        assertTrue(mf.intersectTypes(new ArrayList(List.of(STRING, new FallbackType(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, new String[0])))) instanceof FallbackType);
        assertTrue(mf.intersectTypes(new ArrayList(List.of(STRING, mf.intersectPair(NUMBER, ANY)))) instanceof FlexibleType);
    }

    @Test
    public void upperBoundErasure() {
        MultiFacade eraser = new MultiFacade(new ErasureConfig());
        ErasureOptions options = new ErasureOptions(null, null);
        TypeParam u = new TypeParam("U", 1, ProjectionVariance.INVARIANT);
        u.getUpperBounds().add(NUMBER);
        TypeParam t = new TypeParam("T", 0, ProjectionVariance.INVARIANT);
        t.getUpperBounds().add(listOf(typeOf(u)));
        KotlinTypeBase erased = eraser.invokeTypeParameter(t, options);
        assertEquals(listOf(NUMBER), erased);
        assertSame(erased, eraser.invokeTypeParameter(t, new ErasureOptions(null, null)));
        TypeParam self = new TypeParam("S", 0, ProjectionVariance.INVARIANT);
        self.getUpperBounds().add(listOf(typeOf(self)));
        assertEquals("kotlin.collections.List<*>", eraser.invokeTypeParameter(self, options).toString());
        TypeParam viaParameter = new TypeParam("V", 0, ProjectionVariance.INVARIANT);
        viaParameter.getUpperBounds().add(typeOf(u));
        assertEquals(NUMBER, eraser.invokeTypeParameter(viaParameter, options));
        TypeParam two = new TypeParam("W", 0, ProjectionVariance.INVARIANT);
        two.getUpperBounds().add(typeOf(viaParameter));
        two.getUpperBounds().add(STRING);
        assertEquals(NUMBER, eraser.invokeTypeParameter(two, options));
        TypeParam unbounded = new TypeParam("X", 0, ProjectionVariance.INVARIANT);
        assertEquals(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, ((FallbackType) eraser.invokeTypeParameter(unbounded, options)).kind);
        assertEquals("kotlin.collections.List<*>", eraser.invokeTypeParameter(unbounded, new ErasureOptions(listOf(STRING), null)).toString());
        assertTrue(eraser.invokeTypeParameter(t, new ErasureOptions(null, Set.of(t))) instanceof FallbackType);
    }

    @Test
    public void nullabilityAnnotationStates() {
        MultiFacade states = new MultiFacade(Map.of("javax.annotation.Nonnull", "NOT_NULL"));
        MemoizedFunction stateOf = (MemoizedFunction) states.state;
        assertEquals("NOT_NULL", stateOf.invoke("javax.annotation.Nonnull"));
        assertNull(stateOf.invoke("other"));
    }

    @Test
    public void capturingContext() {
        CheckerState state = mf.createCapturingContext();
        assertTrue(state.errorTypeEqualsToAnything && state.stubTypeEqualsToAnything);
        assertSame(mf, state.context);
        assertSame(DefaultRefiner.INSTANCE, state.refiner);
    }
}
