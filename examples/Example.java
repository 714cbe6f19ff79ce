/*
 * Runs several library calls on fixed inputs and prints each answer: a Content-Range parse, a
 * lookup in a newline-separated byte table, an intersection of two hand-built types, string
 * interning, and a UTF-8 decode fed in two chunks.
 */
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.*;

/** Calls a few of the library's jobs and prints what they answer. */
public class Example {
    public static void main(String[] args) {
        ByteRange range = ClassicTypeSystemContext.parseContentRange("bytes 0-99/200");
        System.out.println("Content-Range: " + range.start + ".." + ClassicTypeSystemContext.rangeEndToString(range.end));

        byte[] table = "co\nco.uk\ncom\n".getBytes(StandardCharsets.UTF_8);
        byte[][] labels = {"www".getBytes(), "co".getBytes(), "uk".getBytes()};
        System.out.println("Public suffix: " + ClassicTypeSystemContext.findInRange(table, labels, 1));

        ConcreteSimpleType any = new ConcreteSimpleType(new TypeConstructor(new ClassLike("kotlin.Any", List.of(), false, false), List.of()), List.of(), false);
        // String is final and marked nullable, and lists Any in its constructor, while Any is
        // neither final nor nullable.
        ConcreteSimpleType string = new ConcreteSimpleType(new TypeConstructor(new ClassLike("kotlin.String", List.of(), true, false), List.of(any)), List.of(), true);
        ClassicTypeSystemContext context = ClassicTypeSystemContext.TYPE_3;
        System.out.println("Intersection: " + context.createIntersectionType(new ArrayList<>(List.of(string, any))));

        MultiFacade strings = new MultiFacade(19);
        System.out.println("Interned ids: " + strings.internStringId("a") + ", " + strings.internStringId("b") + ", " + strings.internStringId("a"));

        MultiFacade decoder = new MultiFacade(StandardCharsets.UTF_8.newDecoder(), null);
        byte[] euro = "€".getBytes(StandardCharsets.UTF_8);
        // The euro sign is three UTF-8 bytes: the first call gets two of them, the second gets the
        // last, and they run in left-to-right order.
        System.out.println("UTF-8 chunks: '" + decoder.decodeUtf8Chunk(euro, 2) + "' then '" + decoder.decodeUtf8Chunk(new byte[]{euro[2]}, 1) + "'");
    }
}
