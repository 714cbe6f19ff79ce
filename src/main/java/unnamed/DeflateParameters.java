/*
 * A value holder for the permessage-deflate options a server's extension headers named; every
 * field is final and is set once by the constructor, which takes them in field order.
 */
package unnamed;

/** The permessage-deflate parameters a server's Sec-WebSocket-Extensions headers carried. */
public class DeflateParameters {
    public final boolean perMessageDeflate;
    /**
     * Boxed, unlike the flags, so the client and server window sizes may be null.
     */
    public final Integer clientMaxWindowBits;
    public final boolean clientNoContextTakeover;
    public final Integer serverMaxWindowBits;
    public final boolean serverNoContextTakeover;
    public final boolean unknownValues;

    public DeflateParameters(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover,
            Integer serverMaxWindowBits, boolean serverNoContextTakeover, boolean unknownValues) {
        this.perMessageDeflate = perMessageDeflate;
        this.clientMaxWindowBits = clientMaxWindowBits;
        this.clientNoContextTakeover = clientNoContextTakeover;
        this.serverMaxWindowBits = serverMaxWindowBits;
        this.serverNoContextTakeover = serverNoContextTakeover;
        this.unknownValues = unknownValues;
    }
}
