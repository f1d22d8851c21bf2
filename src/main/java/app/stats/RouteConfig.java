package app.stats;

/**
 * Values the host app hands to the SDK (StatConfigBuilder.setRoutes): device ids sent in place of
 * the ones the SDK would read when their switches are off, and the location.
 */
public class RouteConfig {
    /**
     * Every field is public and may be null; each getter returns the field as it is. Coordinates
     * are kept as text.
     */
    public String imsi;
    public String imei;
    public String macAddress;
    public String oaid;
    public String longitude;
    public String latitude;

    public String getImsi() {
        return imsi;
    }

    public String getImei() {
        return imei;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOaid() {
        return oaid;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
