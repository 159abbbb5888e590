// Stand-in for Minecraft's GPU buffer, backed by a byte buffer.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
    public static final int USAGE_COPY_DST = 8;
    public static final int USAGE_UNIFORM = 128;
    private final int usage;
    private final ByteBuffer data;

    public GpuBuffer(int usage, long size) {
        this.usage = usage;
        this.data = ByteBuffer.allocate((int) size).order(ByteOrder.nativeOrder());
    }

    public int usage() {
        return usage;
    }

    public ByteBuffer data() {
        return data;
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0, data.capacity());
    }

    /**
     * In this stub, close frees nothing, whereas closing Minecraft's buffer releases its GPU
     * memory.
     */
    @Override
    public void close() {
    }
}
