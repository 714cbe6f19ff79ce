package unnamed;

import java.util.ArrayList;

/** A pool of byte arrays: released buffers are kept and handed out again. */
public class SizedBytePool {
    public final ArrayList<byte[]> free = new ArrayList<>();

    public synchronized byte[] get(int size) {
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).length >= size) {
                return free.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void release(byte[] buffer) {
        free.add(buffer);
    }
}
