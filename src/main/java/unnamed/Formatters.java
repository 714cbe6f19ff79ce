package unnamed;

import kotlin.jvm.functions.Function1;

/** Formatting functions handed to joinToString. */
public class Formatters {
    // A type name longer than one character becomes an object descriptor "L…;"; "I" stays "I".
    public static final Function1<String, String> TYPE_DESCRIPTOR = name -> name.length() > 1 ? "L" + name + ";" : name;
}
