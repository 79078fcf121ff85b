/*
 * Fixed-size byte block carrying a count and an owner, linked into chains through next.
 */
package app.core;

/**
 * 定长字节块，通过 next 链接成链
 */
public final class Block2 {

    public final byte[] data;
    public int count;
    public BlockOwner owner;
    public Block2 next;

    public Block2(int size) {
        this.data = new byte[size];
    }
}
