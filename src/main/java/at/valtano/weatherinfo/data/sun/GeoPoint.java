package at.valtano.weatherinfo.data.sun;

/**
 * A place on earth, in decimal degrees: north and east are positive.
 */
public final class GeoPoint {
    final double latitude;
    final double longitude;

    public GeoPoint(String latitude, String longitude) {
        // Throws NumberFormatException for text that is not a decimal number.
        this.latitude = Double.parseDouble(latitude);
        this.longitude = Double.parseDouble(longitude);
    }
}
