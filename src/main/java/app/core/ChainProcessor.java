/*
 * Hands a block to the first owner after setting the block's owner field to the second, so code
 * run by the first can reach the second through the block.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ChainProcessor implements BlockOwner {
    public final BlockOwner first;
    public final BlockOwner second;

    public ChainProcessor(BlockOwner first, BlockOwner second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void process(@NonNull Block2 block) throws IOException {
        // The owner is set before forwarding so it is already in place when first.process runs.
        block.owner = second;
        first.process(block);
    }

}
