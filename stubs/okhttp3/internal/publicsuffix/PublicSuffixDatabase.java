// Stand-in for okhttp's PublicSuffixDatabase: only the static byte array that findInRange reads
// (and does not use). The real library has no such member.
package okhttp3.internal.publicsuffix;

public class PublicSuffixDatabase {
    public static byte[] e;
}
