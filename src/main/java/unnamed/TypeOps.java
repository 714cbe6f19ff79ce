/*
 * Gives the type-system queries of TypeSystemUtils a second set of static names, most of them
 * one-line delegations that pass arguments and results through unchanged. It also adds queries
 * read straight off the model: integer-literal, Any and inline constructors, old-style captured
 * types, abbreviations, star projections and the full supertype set. The static methods share no
 * state, and the only instance method stamps a fetch's completion time.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * MultiFacade's names for the type-system queries of TypeSystemUtils, and the queries only it asks.
 * An instance is also the fetcher of a network fetch.
 */
public class TypeOps extends TypeSystemUtils {
    public static boolean constructorsEqual(ConstructorMarker first, ConstructorMarker second) {
        return areEqualConstructors(first, second);
    }

    public static boolean isNullableSimple(SimpleTypeMarker type) {
        return isNullableSimpleType(type);
    }

    public static TypeCtor constructorOf(SimpleTypeMarker type) {
        return typeConstructor(type);
    }

    public static ArgumentMarker argumentAt(TypeMarker type, int index) {
        return getArgument(type, index);
    }

    public static SimpleKotlinType lowerBoundOf(FlexibleKotlinType type) {
        return lowerBound(type);
    }

    public static SimpleKotlinType upperBoundOf(FlexibleKotlinType type) {
        return upperBound(type);
    }

    /**
     * Holds only for a ConcreteSimpleType; any other type makes visitType throw
     * IllegalArgumentException, and nothing is returned on success.
     */
    public static void checkSimple(SimpleTypeMarker type) {
        visitType(type);
    }

    /**
     * Same check as checkSimple: the abbreviation must be a ConcreteSimpleType or an
     * IllegalArgumentException is thrown.
     */
    public static void checkAbbreviation(SimpleTypeMarker type) {
        visitType(type);
    }

    public static Collection supertypesOf(ConstructorMarker constructor) {
        return supertypes(constructor);
    }

    public static CaptureKind captureStatusOf(CapturedTypeMarker captured) {
        return captureMode(captured);
    }

    public static boolean isNothingConstructor(ConstructorMarker constructor) {
        return isNothing(constructor);
    }

    public static UnwrappedKotlinType lowerTypeOf(CapturedTypeMarker captured) {
        return capturedLowerType(captured);
    }

    public static UnwrappedKotlinType unwrapType(TypeMarker type) {
        return unwrap(type);
    }

    /**
     * Unwraps the argument's own type; the context is passed through, but argumentType does not
     * read it.
     */
    public static UnwrappedKotlinType projectedType(TypeCheckerContext context, ArgumentMarker argument) {
        return argumentType(context, argument);
    }

    public static boolean dependsOnConstructor(TypeParam parameter, ConstructorMarker constructor) {
        return hasRecursiveBounds(parameter, constructor);
    }

    public static VarianceKind varianceOf(ArgumentMarker argument) {
        return argumentVariance(argument);
    }

    public static boolean isStubSimple(SimpleTypeMarker type) {
        return isStubType(type);
    }

    public static ArgumentListMarker argumentsOf(SimpleTypeMarker type) {
        return typeArguments(type);
    }

    public static CapturedConstructor capturedConstructorOf(CapturedTypeMarker captured) {
        return capturedConstructor(captured);
    }

    public static SupertypesPolicy supertypesPolicyOf(TypeCheckerContext context, SimpleTypeMarker type) {
        return supertypeStrategy(context, type);
    }

    public static UnwrappedKotlinType flexibleTypeOf(TypeCheckerContext context, RigidMarker lower, RigidMarker upper) {
        return createFlexibleType(context, lower, upper);
    }

    public static TypeMarker refine(TypeCheckerContext context, TypeMarker type) {
        return refineType(context, type);
    }

    public static ArgumentMarker projectionOf(CapturedConstructorMarker constructor) {
        return projection(constructor);
    }

    /**
     * Treats any constructor whose possibleTypes set is non-null as an integer-literal
     * constructor; the cast requires a TypeConstructor, so other ConstructorMarker kinds throw
     * ClassCastException.
     */
    public static boolean isIntegerLiteralConstructor(ConstructorMarker constructor) {
        return ((TypeConstructor) constructor).possibleTypes != null;
    }

    public static boolean isAnyConstructor(ConstructorMarker constructor) {
        return isClassNamed(constructor, "kotlin.Any");
    }

    /**
     * The class check runs first, so the cast to ClassLike is only reached when the declaration is
     * a class; a type-parameter constructor answers false.
     */
    public static boolean isInlineConstructor(ConstructorMarker constructor) {
        return isClassConstructor(constructor) && ((ClassLike) ((TypeCtor) constructor).getDeclaration()).isInline;
    }

    /** A captured type of the old inference: one that is not a NewCapturedMarker. */
    public static boolean isOldCaptured(CapturedTypeMarker captured) {
        return !(captured instanceof NewCapturedMarker);
    }

    public static SimpleKotlinType abbreviationOf(SimpleTypeMarker type) {
        return ((ConcreteSimpleType) type).abbreviation;
    }

    /** The star projection of the type parameter whose type this is. */
    public static StarProjection starProjectionOf(TypeMarker type) {
        // Works only when the type's constructor is declared by a type parameter; any other
        // declaration fails the cast to TypeParam with a ClassCastException.
        return new StarProjection((TypeParam) ((KotlinTypeBase) type).getConstructor().getDeclaration());
    }

    /**
     * The context is not consulted; the set comes from the breadth-first walk in allSupertypes, so
     * the type itself appears only if some supertype chain leads back to it.
     */
    public static Set correspondingSupertypes(TypeCheckerContext context, SimpleTypeMarker type) {
        return allSupertypes((KotlinTypeBase) type);
    }

    /** Notes when the fetch's body has been read whole. */
    public void onFetchComplete(FetchState fetchState) {
        // Stores wall-clock milliseconds on the shared FetchState, overwriting any value set there
        // before.
        fetchState.fetchCompleteTime = System.currentTimeMillis();
    }
}
