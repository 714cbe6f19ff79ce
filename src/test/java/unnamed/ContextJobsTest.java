/*
 * Exercises ClassicTypeSystemContext's static helpers and its TYPE_3, TYPE_5 and TYPE_6 instances.
 * It covers Content-Range parsing, lookup of dotted labels in a newline-separated list, return
 * kinds and value conversion, the WebView provider methods, library loading and an
 * annotation-marker check. Each test calls the context directly and checks the result or the
 * exception.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ContextJobsTest {
    @Test
    public void contentRange() {
        ByteRange r = ClassicTypeSystemContext.parseContentRange("bytes 0-99/200");
        assertEquals(0, r.start);
        assertEquals(99, r.end);
        // A range whose end reaches the last byte, 199 of 200, stores Integer.MAX_VALUE as its
        // end, and rangeEndToString renders that as an empty string; 0-99 keeps its end of 99.
        ByteRange open = ClassicTypeSystemContext.parseContentRange("bytes 100-199/200");
        assertEquals(100, open.start);
        assertEquals(Integer.MAX_VALUE, open.end);
        assertEquals("99", ClassicTypeSystemContext.rangeEndToString(r.end));
        assertEquals("", ClassicTypeSystemContext.rangeEndToString(open.end));
        assertNull(ClassicTypeSystemContext.parseContentRange(null));
    }

    @Test
    public void contentRangeErrors() {
        // The headers cover a wrong unit, a missing total, an end before its start, an end equal
        // to the total, and a non-numeric end. Each error quotes the header and wraps an
        // IllegalArgumentException as its cause.
        for (String h : new String[]{"items 0-99/200", "bytes 0-99", "bytes 6-5/200", "bytes 0-200/200", "bytes 0-x/200"}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ClassicTypeSystemContext.parseContentRange(h));
            assertEquals("Invalid Content-Range header value: \"" + h + "\"", e.getMessage());
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }

    /**
     * Encodes the labels as UTF-8 keys and searches the list co, co.uk, com, net; index names the
     * label the lookup starts from.
     */
    private static String find(int index, String... labels) {
        byte[][] key = new byte[labels.length][];
        for (int i = 0; i < labels.length; i++) key[i] = labels[i].getBytes(UTF_8);
        return ClassicTypeSystemContext.findInRange("co\nco.uk\ncom\nnet\n".getBytes(UTF_8), key, index);
    }

    @Test
    public void findInRange() {
        assertEquals("co.uk", find(0, "co", "uk"));
        assertEquals("co.uk", find(1, "www", "co", "uk"));
        assertEquals("co", find(0, "co"));
        assertEquals("com", find(0, "com"));
        assertEquals("net", find(0, "net"));
        // A prefix such as ne of net matches nothing; only whole entries count.
        assertNull(find(0, "ne"));
        assertNull(find(0, "org"));
        assertNull(find(0, "a"));
        assertEquals("c", ClassicTypeSystemContext.findInRange("aa\nb\nc\n".getBytes(UTF_8), new byte[][] {{'c'}}, 0));
    }

    @Test
    public void valueConversion() {
        assertEquals(ReturnKind.STRING, ClassicTypeSystemContext.TYPE_5.getReturnType());
        assertEquals(ReturnKind.MAP, ClassicTypeSystemContext.TYPE_6.getReturnType());
        assertEquals(ReturnKind.UNKNOWN, ClassicTypeSystemContext.TYPE_3.getReturnType());
        assertEquals(ReturnKind.UNKNOWN, new ClassicTypeSystemContext(new Settings()).getReturnType());
        byte[] bytes = {1, 2};
        String key = (String) ClassicTypeSystemContext.TYPE_5.convertValue(bytes);
        // Converting the same bytes twice gives unequal strings.
        assertNotEquals(key, ClassicTypeSystemContext.TYPE_5.convertValue(bytes));
        assertNull(ClassicTypeSystemContext.TYPE_5.convertValue(null));
        assertNull(ClassicTypeSystemContext.TYPE_6.convertValue(null));
        // TYPE_6 passes null through but rejects an empty map.
        assertThrows(UnsupportedOperationException.class, () -> ClassicTypeSystemContext.TYPE_6.convertValue(Map.of()));
        Object any = List.of("x");
        assertSame(any, ClassicTypeSystemContext.TYPE_3.convertValue(any));
    }

    @Test
    public void webViewProvider() {
        ClassicTypeSystemContext c = ClassicTypeSystemContext.TYPE_3;
        // Three provider methods throw, while getSupportedFeatures returns the shared empty
        // NO_FEATURES array.
        assertThrows(UnsupportedOperationException.class, c::getStatics);
        assertThrows(UnsupportedOperationException.class, c::getWebkitToCompatConverter);
        assertThrows(UnsupportedOperationException.class, () -> c.createWebView(null));
        assertSame(ClassicTypeSystemContext.NO_FEATURES, c.getSupportedFeatures());
        assertEquals(0, c.getSupportedFeatures().length);
    }

    @Test
    public void loadLibraryOfUnknownName() {
        assertThrows(UnsatisfiedLinkError.class, () -> ClassicTypeSystemContext.TYPE_3.loadLibrary("no_such_library_h3"));
    }

    @Test
    public void isUnannotated() {
        ClassicTypeSystemContext c = ClassicTypeSystemContext.TYPE_3;
        // Attributes count as annotated only when they hold AnnotationNames.MARKER; an empty list
        // is unannotated.
        assertFalse(c.isUnannotated(null, () -> MultiFacade.attributesOf(List.of("a", AnnotationNames.MARKER))));
        assertTrue(c.isUnannotated(null, () -> MultiFacade.attributesOf(List.of("a"))));
        assertTrue(c.isUnannotated(null, () -> MultiFacade.attributesOf(List.of())));
    }
}
