// Stand-in for Minecraft's command encoder: writes go straight into the buffer's bytes.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.nio.ByteBuffer;

public class CommandEncoder {
    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
        slice.buffer().data().put((int) slice.offset(), data, data.position(), data.remaining());
    }
}
