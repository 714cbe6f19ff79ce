package unnamed;

import java.util.List;

/** The type of a type variable that inference is solving for. */
public class TypeVariableType extends ConcreteSimpleType {
    public TypeVariableType(TypeConstructor constructor, boolean nullable) {
        super(constructor, List.of(), nullable);
    }
}
