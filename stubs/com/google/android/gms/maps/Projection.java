// Stand-in for Google Maps' Projection: what part of the world the placeholder map shows, worked
// out in Web Mercator from the camera and the view's size (256 dp of world at zoom 0).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;
    private final float density;

    Projection(CameraPosition camera, float widthDp, float heightDp, float density) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreen(0, 0);
        LatLng nearRight = fromScreen(widthDp, heightDp);
        return new VisibleRegion(new LatLng(nearRight.latitude, farLeft.longitude), nearRight,
                farLeft, new LatLng(farLeft.latitude, nearRight.longitude));
    }

    // The place under a point of the view, in dp from its top left corner.
    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x / density, point.y / density);
    }

    // Where a place appears in the view, in pixels from its top left corner.
    public Point toScreenLocation(LatLng latLng) {
        double world = world();
        double x = worldX(latLng.longitude, world) - worldX(camera.target.longitude, world) + widthDp / 2.0;
        double y = worldY(latLng.latitude, world) - worldY(camera.target.latitude, world) + heightDp / 2.0;
        return new Point((int) Math.round(x * density), (int) Math.round(y * density));
    }

    private LatLng fromScreen(double xDp, double yDp) {
        double world = world();
        double x = worldX(camera.target.longitude, world) + Math.max(-world / 2.0, Math.min(world / 2.0, xDp - widthDp / 2.0));
        double y = Math.max(0, Math.min(world, worldY(camera.target.latitude, world) + yDp - heightDp / 2.0));
        double longitude = x / world * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2.0 * Math.PI * y / world)));
        return new LatLng(latitude, longitude);
    }

    private double world() {
        return 256.0 * Math.pow(2.0, camera.zoom);
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private static double worldY(double latitude, double world) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }
}
