/*
 * Any id other than 22 takes the erasure path. Erasure tracks the parameters already visited, so a
 * parameter reached again while erasing its own bounds gets resolveUpperBound's answer. Bound
 * arguments that are unvisited type parameters are erased first and substituted into the bounds,
 * whose collected results form the answer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * A function picked by id over the MultiFacade in captured: 27 erases an ErasureKey's type
 * parameter to its upper bound; 22 answers the nullability-annotation state of a name.
 */
public class SwitchLambda implements Function1 {
    public final int id;
    public final Object captured;

    public SwitchLambda(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object argument) {
        MultiFacade facade = (MultiFacade) captured;
        if (id == 22) {
            return ((Map) facade.delegate).get(argument);
        }
        ErasureKey key = (ErasureKey) argument;
        ErasureOptions options = key.options();
        // A parameter met again while erasing its own bounds, as T in T : Comparable<T>, is
        // answered by resolveUpperBound.
        if (options.visitedParameters != null && options.visitedParameters.contains(key.parameter())) {
            return facade.resolveUpperBound(options);
        }
        // The set is copied, so sibling branches do not see each other's visits.
        Set visited = options.visitedParameters != null ? new HashSet(options.visitedParameters) : new HashSet();
        visited.add(key.parameter());
        ErasureOptions inner = new ErasureOptions(options.defaultType, visited);
        // Type parameters used as arguments of the bounds stand for their own erased bounds.
        Map<Classifier, ArgumentMarker> erased = new HashMap<>();
        for (Object bound : key.parameter().getUpperBounds()) {
            for (Object argument2 : ((KotlinTypeBase) bound).getArguments()) {
                Classifier parameter = argument2 instanceof StarProjection ? null : ((ArgumentMarker) argument2).getType().getConstructor().getDeclaration();
                if (parameter instanceof TypeParam && !visited.contains(parameter)) {
                    erased.put(parameter, new TypeProjection(ProjectionVariance.INVARIANT, facade.getErasedUpperBound((TypeParam) parameter, inner)));
                }
            }
        }
        TypeSet bounds = facade.collectSupertypeBounds(new Substitution(new SubstitutionMap(erased)), key.parameter().getUpperBounds(), inner);
        // With no bounds collected, the fallback is the same as for a cycle.
        if (bounds.isEmpty()) {
            return facade.resolveUpperBound(options);
        }
        // A single bound is the result; two or more are intersected.
        return bounds.size() == 1 ? bounds.iterator().next() : facade.intersectTypes(new ArrayList(bounds));
    }
}
