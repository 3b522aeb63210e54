// Stand-in for Minecraft's pose stack (stubs/): a stack of 2D translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<double[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[2]);
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void popPose() {
        poses.pop();
    }

    /**
     * Drops z, unlike Minecraft's PoseStack, which translates along z too.
     */
    public void translate(double x, double y, double z) {
        poses.peek()[0] += x;
        poses.peek()[1] += y;
    }

    public double x() {
        return poses.peek()[0];
    }

    public double y() {
        return poses.peek()[1];
    }
}
