/*
 * Answers type-system questions by casting the marker interfaces to the model classes (TypeCtor,
 * KotlinTypeBase, ConcreteSimpleType, CapturedTypeImpl and others) and reading their fields, so a
 * marker of another implementation fails with ClassCastException. Most methods are stateless
 * one-step reads, and the as... methods return null instead of throwing when the kind does not
 * match. The larger pieces are the recursive bound check and the parameter-to-argument
 * substitution built by supertypeStrategy. allSupertypes applies that substitution repeatedly to
 * walk the supertype graph.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The type-system queries, answered from the type model, under ClassicTypeSystemContext's names. */
public class TypeSystemUtils {
    public static boolean areEqualConstructors(ConstructorMarker first, ConstructorMarker second) {
        return first.equals(second);
    }

    public static boolean isClassConstructor(ConstructorMarker constructor) {
        return ((TypeCtor) constructor).getDeclaration() instanceof ClassLike;
    }

    public static boolean isFinalClassConstructor(ConstructorMarker constructor) {
        // The short-circuit keeps the ClassLike cast from running on a type-parameter or
        // declaration-less constructor.
        return isClassConstructor(constructor) && ((ClassLike) ((TypeCtor) constructor).getDeclaration()).isFinal;
    }

    public static boolean isTypeParameterConstructor(ConstructorMarker constructor) {
        return ((TypeCtor) constructor).getDeclaration() instanceof TypeParam;
    }

    /** An intersection constructor is the only plain constructor with neither declaration nor possible types. */
    public static boolean isIntersection(ConstructorMarker constructor) {
        // The exact class comparison excludes every subclass of TypeConstructor, even one whose
        // declaration and possible types are both null.
        return constructor.getClass() == TypeConstructor.class && ((TypeConstructor) constructor).declaration == null && ((TypeConstructor) constructor).possibleTypes == null;
    }

    public static boolean isNothing(ConstructorMarker constructor) {
        return isClassNamed(constructor, "kotlin.Nothing");
    }

    static boolean isClassNamed(ConstructorMarker constructor, String name) {
        // Compares the declaration's name with a fully qualified string such as kotlin.Nothing,
        // and only after the class check, so a type parameter with that name never matches.
        return isClassConstructor(constructor) && ((TypeCtor) constructor).getDeclaration().name.equals(name);
    }

    public static boolean isDenotable(ConstructorMarker constructor) {
        // A constructor counts as denotable exactly when it has a declaration, so an intersection
        // constructor, which has none, is never denotable.
        return ((TypeCtor) constructor).getDeclaration() != null;
    }

    public static boolean isClassifier(ConstructorMarker constructor) {
        // The same test as isDenotable.
        return isDenotable(constructor);
    }

    public static Collection supertypes(ConstructorMarker constructor) {
        return ((TypeCtor) constructor).supertypes();
    }

    public static int parametersCount(ConstructorMarker constructor) {
        return ((TypeCtor) constructor).getParameters().size();
    }

    public static TypeParam parameterAt(ConstructorMarker constructor, int index) {
        // The index is zero-based into the constructor's parameter list; a value outside it fails
        // in the list lookup.
        return (TypeParam) ((TypeCtor) constructor).getParameters().get(index);
    }

    /** Whether a bound of the parameter, or an argument inside one, is of the constructor. */
    public static boolean hasRecursiveBounds(TypeParameterMarker parameter, ConstructorMarker constructor) {
        // An empty bound list answers false, and the first bound that mentions the constructor
        // anywhere ends the scan. For T : Comparable<T> asked about Comparable's constructor, the
        // bound's own constructor matches at once.
        for (Object bound : ((TypeParam) parameter).getUpperBounds()) {
            if (contains((KotlinTypeBase) bound, constructor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A depth-first search of the type tree: the type's own constructor first, then each
     * argument's type. Star projections are skipped because they carry no type to search, and
     * recursion goes as deep as the arguments nest.
     */
    private static boolean contains(KotlinTypeBase type, ConstructorMarker constructor) {
        if (type.getConstructor().equals(constructor)) {
            return true;
        }
        for (Object argument : type.getArguments()) {
            if (!(argument instanceof StarProjection) && contains(((ArgumentMarker) argument).getType(), constructor)) {
                return true;
            }
        }
        return false;
    }

    public static TypeConstructor typeConstructor(SimpleTypeMarker type) {
        return ((KotlinTypeBase) type).getConstructor();
    }

    /**
     * These as... helpers return null on a kind mismatch instead of throwing, so callers must test
     * the result.
     */
    public static ConcreteSimpleType asSimpleType(TypeMarker type) {
        return type instanceof ConcreteSimpleType ? (ConcreteSimpleType) type : null;
    }

    public static FlexibleType asFlexibleType(TypeMarker type) {
        return type instanceof FlexibleType ? (FlexibleType) type : null;
    }

    public static DynamicType asDynamicType(TypeMarker type) {
        return type instanceof DynamicType ? (DynamicType) type : null;
    }

    public static DefinitelyNotNullType asDefinitelyNotNull(SimpleTypeMarker type) {
        return type instanceof DefinitelyNotNullType ? (DefinitelyNotNullType) type : null;
    }

    public static CapturedTypeImpl asCapturedType(TypeCheckerContext context, TypeMarker type) {
        // The context is ignored, and only the runtime class decides.
        return type instanceof CapturedTypeImpl ? (CapturedTypeImpl) type : null;
    }

    public static ConcreteSimpleType unwrapDefinitelyNotNull(SimpleTypeMarker type) {
        // A definitely-not-null wrapper yields the type it wraps; any other input is cast as it
        // is, so it must already be a ConcreteSimpleType.
        return type instanceof DefinitelyNotNullType ? ((DefinitelyNotNullType) type).original : (ConcreteSimpleType) type;
    }

    public static ConcreteSimpleType lowerBound(FlexibleKotlinType type) {
        return type.lowerBound;
    }

    public static ConcreteSimpleType upperBound(FlexibleKotlinType type) {
        return type.upperBound;
    }

    public static UnwrappedType createFlexibleType(TypeCheckerContext context, TypeMarker lower, TypeMarker upper) {
        // Both bounds must be SimpleKotlinType or the casts throw; the context plays no part.
        return TypeFactory.flexibleType((SimpleKotlinType) lower, (SimpleKotlinType) upper);
    }

    public static UnwrappedType unwrap(TypeMarker type) {
        return ((KotlinTypeBase) type).unwrap();
    }

    public static boolean isMarkedNullable(TypeMarker type) {
        return ((KotlinTypeBase) type).isMarkedNullable();
    }

    public static boolean isNullableSimpleType(SimpleTypeMarker type) {
        return isMarkedNullable(type);
    }

    public static ConcreteSimpleType withNullability(SimpleTypeMarker type, boolean nullable) {
        return ((ConcreteSimpleType) type).withNullability(nullable);
    }

    public static boolean isStubType(SimpleTypeMarker type) {
        // Anything that is not a ConcreteSimpleType is never a stub.
        return type instanceof ConcreteSimpleType && ((ConcreteSimpleType) type).stub;
    }

    /** Requires a simple type; anything else is named with its class in an IllegalArgumentException. */
    public static void visitType(TypeMarker type) {
        if (!(type instanceof ConcreteSimpleType)) {
            throw new IllegalArgumentException("ClassicTypeCheckerContext couldn't handle: " + type + ", " + type.getClass());
        }
    }

    public static void visitTypeArguments(SimpleTypeMarker type) {
        visitType(type);
    }

    public static int argumentsCount(TypeMarker type) {
        return ((KotlinTypeBase) type).getArguments().size();
    }

    public static ArgumentMarker getArgument(TypeMarker type, int index) {
        return (ArgumentMarker) ((KotlinTypeBase) type).getArguments().get(index);
    }

    public static ArgumentListMarker typeArguments(SimpleTypeMarker type) {
        // The simple type serves as its own argument list, so the cast is the whole conversion and
        // no list is built.
        return (SimpleKotlinType) type;
    }

    /** Whether the two types share the very same argument list. */
    public static boolean identicalArguments(SimpleTypeMarker first, SimpleTypeMarker second) {
        // A reference comparison: two types whose argument lists are equal but separate objects
        // answer false.
        return ((KotlinTypeBase) first).getArguments() == ((KotlinTypeBase) second).getArguments();
    }

    public static boolean isStarProjection(TypeArgumentMarker argument) {
        return argument instanceof StarProjection;
    }

    public static UnwrappedType argumentType(TypeCheckerContext context, TypeArgumentMarker argument) {
        return ((ArgumentMarker) argument).getType().unwrap();
    }

    public static VarianceKind argumentVariance(TypeArgumentMarker argument) {
        // Maps the stored projection variance through TypeFactory.varianceKindOf, the same mapping
        // TypeParam uses for its declared variance.
        return TypeFactory.varianceKindOf(((TypeProjection) argument).variance);
    }

    public static UnwrappedType capturedLowerType(CapturedTypeMarker captured) {
        return ((CapturedTypeImpl) captured).lowerType;
    }

    public static CapturedConstructor capturedConstructor(CapturedTypeMarker captured) {
        return (CapturedConstructor) ((CapturedTypeImpl) captured).constructor;
    }

    public static ArgumentMarker projection(CapturedConstructorMarker constructor) {
        return ((CapturedConstructor) constructor).projection;
    }

    public static CaptureKind captureMode(CapturedTypeMarker captured) {
        return ((CapturedTypeImpl) captured).captureKind;
    }

    public static boolean isProjectionNotNull(CapturedTypeMarker captured) {
        // The instanceof guard lets any other captured-type implementation answer false instead of
        // throwing.
        return captured instanceof CapturedTypeImpl && ((CapturedTypeImpl) captured).projectionNotNull;
    }

    public static Set possibleTypes(TypeCheckerContext context, SimpleTypeMarker type) {
        // Null for any constructor without possible types; the context is ignored.
        return typeConstructor(type).possibleTypes;
    }

    /** Supertypes of the type found by putting its arguments in place of its constructor's parameters. */
    public static SupertypesPolicy supertypeStrategy(TypeCheckerContext context, SimpleTypeMarker type) {
        // Pairs parameter i with argument i, so the type needs at least as many arguments as its
        // constructor has parameters. For a List constructor with parameter E and the type
        // List<String>, the map holds E to String, and substituting it into a declared supertype
        // Collection<E> yields Collection<String>.
        List parameters = typeConstructor(type).getParameters();
        Map<Classifier, ArgumentMarker> arguments = new HashMap<>();
        for (int i = 0; i < parameters.size(); i++) {
            arguments.put((TypeParam) parameters.get(i), getArgument(type, i));
        }
        return new SupertypesPolicy(new Substitution(new SubstitutionMap(arguments)));
    }

    public static TypeMarker refineType(TypeCheckerContext context, TypeMarker type) {
        // Refinement goes to the shared DefaultRefiner instance; the context is not passed on.
        return DefaultRefiner.INSTANCE.refineType(type);
    }

    /**
     * Every supertype of the type, nearest first, following each constructor's supertypes with the
     * arguments of the type they are reached from put in for that constructor's parameters.
     */
    static Set allSupertypes(KotlinTypeBase type) {
        // Breadth-first: the deque is used as a FIFO queue, so direct supertypes are added before
        // their own supertypes, and the LinkedHashSet keeps that nearest-first order.
        Set<Object> result = new LinkedHashSet<>();
        Deque<KotlinTypeBase> queue = new ArrayDeque<>(List.of(type));
        while (!queue.isEmpty()) {
            KotlinTypeBase next = queue.poll();
            // Each dequeued type gets its own substitution built from its own arguments. The null
            // context is fine because supertypeStrategy never reads it, and the cast means every
            // supertype reached must be a simple type.
            Substitution substitution = supertypeStrategy(null, (SimpleTypeMarker) next).substitution;
            for (Object declared : next.getConstructor().supertypes()) {
                UnwrappedType supertype = substitution.safeSubstitute((KotlinTypeBase) declared, ProjectionVariance.INVARIANT);
                // A supertype already in the result is not queued again. A diamond, where two
                // interfaces share a parent, therefore visits that parent once, and the walk ends
                // when no new types appear.
                if (result.add(supertype)) {
                    queue.add((KotlinTypeBase) supertype);
                }
            }
        }
        return result;
    }
}
