/*
 * Three nested holders mirror the geocoder reply, so a coordinate is read as
 * getResult().getLocation().getLat().
 */
package com.galdador.model.Position;

import java.io.Serializable;

/** Geocoder reply: {"status":0,"result":{"location":{"lat":..,"lng":..}}}. */
public class PositionRoot implements Serializable {
    /**
     * A missing status also reads as 0, the same value as in the sample reply.
     */
    private int status;
    /**
     * Null when the reply has no result, so check it before going deeper.
     */
    private Result result;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }

    public static class Result implements Serializable {
        private Location location;

        public Location getLocation() { return location; }
        public void setLocation(Location location) { this.location = location; }
    }

    public static class Location implements Serializable {
        /**
         * Missing coordinates stay 0.0, which cannot be told apart from a real zero.
         */
        private double lat;
        private double lng;

        public double getLat() { return lat; }
        public void setLat(double lat) { this.lat = lat; }
        public double getLng() { return lng; }
        public void setLng(double lng) { this.lng = lng; }
    }
}
