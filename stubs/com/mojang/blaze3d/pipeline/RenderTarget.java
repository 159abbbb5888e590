// Stand-in for Minecraft's render target.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
