// Stand-in for Minecraft's pool of render resources kept across frames.
package com.mojang.blaze3d.resource;

public class CrossFrameResourcePool {
}
