// Stand-in for Minecraft's input constants: UNKNOWN is the key of a mapping bound to nothing.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    public record Key(int getValue) {}
}
