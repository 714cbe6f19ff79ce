package unnamed;

/** A byte pool whose buffers come in fixed bucket sizes; a request is rounded up to a bucket. */
public class MemoryPool extends SizedBytePool {
    public final int[] bucketSizes;

    public MemoryPool(int... bucketSizes) {
        this.bucketSizes = bucketSizes;
    }

    @Override
    public byte[] get(int size) {
        for (int bucket : bucketSizes) {
            if (bucket >= size) {
                return super.get(bucket);
            }
        }
        return super.get(size);
    }
}
