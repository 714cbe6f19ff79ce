/*
 * Drives MultiFacade in roles chosen by its constructor. It resolves qualified names from string
 * and name tables, builds JVM signature keys in a SignatureRegistry and lists regex group values.
 * It also interns strings, reads an architecture list from a stream, builds attribute lists and
 * decodes UTF-8 across chunks.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class NameJobsTest {
    @Test
    public void nameTables() {
        StringTable strings = new StringTable(List.of("kotlin", "Map", "Entry", "Local"));
        // Each entry holds a string index, a kind and a parent entry index, with -1 for none.
        // Entry 2 is Entry under Map under the package kotlin, giving kotlin/Map.Entry: a slash
        // follows the package and a dot separates classes. Entry 4's Map parent has no package, so
        // it resolves to Map.Entry.
        QualifiedNameTable names = new QualifiedNameTable(List.of(
                new QualifiedNameEntry(0, NameKind.PACKAGE, -1), new QualifiedNameEntry(1, NameKind.CLASS, 0),
                new QualifiedNameEntry(2, NameKind.CLASS, 1), new QualifiedNameEntry(1, NameKind.CLASS, -1),
                new QualifiedNameEntry(2, NameKind.CLASS, 3), new QualifiedNameEntry(3, NameKind.LOCAL, 1)));
        MultiFacade mf = new MultiFacade(strings, names);
        assertEquals("Entry", mf.getString(2));
        assertEquals("kotlin/Map.Entry", mf.qualifiedNameOf(2));
        assertEquals("Map.Entry", mf.qualifiedNameOf(4));
        assertFalse(mf.isLocalClassName(2));
        assertEquals("kotlin/Map.Local", mf.qualifiedNameOf(5));
        assertTrue(mf.isLocalClassName(5));
    }

    @Test
    public void signatures() {
        SignatureRegistry registry = new SignatureRegistry();
        MultiFacade mf = new MultiFacade("java/lang/String", registry);
        mf.addFunctionSignature("length", "I", b -> null);
        TypeQualifiers ret = new TypeQualifiers(), p1 = new TypeQualifiers(), p2 = new TypeQualifiers();
        mf.addFunctionSignature("concat", "java/lang/String", (Function1<SignatureBuilder, Object>) b -> {
            b.parameter("java/lang/String", p1);
            b.parameter("I", p2);
            b.returns(ret);
            return null;
        });
        PredefinedSignature concat = registry.signatures.get("java/lang/String.concat(Ljava/lang/String;I)Ljava/lang/String;");
        assertSame(ret, concat.returnQualifiers);
        assertEquals(List.of(p1, p2), concat.parameterQualifiers);
        mf.addFunctionSignature("length", "I", (Function1<SignatureBuilder, Object>) b -> {
            b.flags = 1;
            return null;
        });
        // Adding length again replaces its value, now with flags 1, yet the key keeps its first
        // place ahead of concat.
        assertEquals(List.of("java/lang/String.length()I", "java/lang/String.concat(Ljava/lang/String;I)Ljava/lang/String;"),
                List.copyOf(registry.signatures.keySet()));
        assertEquals(1, registry.signatures.get("java/lang/String.length()I").flags);
    }

    @Test
    public void groupValues() {
        Matcher m = Pattern.compile("(a)(x)?(b)").matcher("zab");
        assertTrue(m.find());
        MultiFacade mf = new MultiFacade(m, "zab");
        List list = mf.getGroupValues();
        // Group 0 comes first, and the unmatched optional group 2 appears as an empty string; a
        // second call returns the same list object.
        assertEquals(List.of("ab", "a", "", "b"), list);
        assertSame(list, mf.getGroupValues());
    }

    @Test
    public void internStringId() {
        MultiFacade mf = new MultiFacade(19);
        // Ids start at 0 in first-seen order, and a repeated string gets its earlier id back.
        assertEquals(0, mf.internStringId("a"));
        assertEquals(1, mf.internStringId("b"));
        assertEquals(0, mf.internStringId("a"));
        assertEquals(2, mf.internStringId("c"));
    }

    @Test
    public void readArchitectureList() throws Exception {
        MultiFacade list = MultiFacade.readArchitectureList(new ByteArrayInputStream(new byte[]{1, 0, 1, 0, 3, 'a', 'b', 'c'}));
        assertEquals("arm64-v8a", list.delegate);
        assertEquals(List.of("abc"), list.state);
        // A stream starting with 9 fails with an IllegalStateException that names 9 as the
        // unrecognized arch id.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> MultiFacade.readArchitectureList(new ByteArrayInputStream(new byte[]{9, 0, 0})));
        assertEquals("Unrecognized arch id: 9", e.getMessage());
    }

    @Test
    public void attributesOfEmpty() {
        assertSame(AttributeList.EMPTY, MultiFacade.attributesOf(List.of()));
    }

    @Test
    public void decodeUtf8Chunk() {
        MultiFacade mf = new MultiFacade(StandardCharsets.UTF_8.newDecoder(), null);
        // The decoder carries partial sequences between calls. Only the first 3 bytes count, so E2
        // 82 is held back and "a" returned, and the next chunk's AC completes the euro sign. A
        // chunk opening with invalid 0xFF returns an empty string, and a later chunk still
        // decodes.
        assertEquals("a", mf.decodeUtf8Chunk(new byte[]{'a', (byte) 0xE2, (byte) 0x82, 0}, 3));
        assertEquals("\u20acb", mf.decodeUtf8Chunk(new byte[]{(byte) 0xAC, 'b'}, 2));
        assertEquals("", mf.decodeUtf8Chunk(new byte[]{(byte) 0xFF, 'a', 'b', 'c', 'd'}, 5));
        assertEquals("z", mf.decodeUtf8Chunk(new byte[]{'z'}, 1));
    }
}
