package app.core;

import java.io.IOException;

/**
 * Takes the blocks read from a connection: a chain passes them on (process), a pool queues them
 * (enqueue), a writer stores them (write).
 */
public interface BlockOwner {

    default void process(Block2 block) throws IOException {
        enqueue(block);
    }

    default void enqueue(Block2 block) {
    }

    default void write(Block2 block) throws IOException {
        process(block);
    }
}
