// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit;

public class Location {
    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
