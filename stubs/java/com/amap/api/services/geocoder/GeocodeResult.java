// Stand-in for an AMap forward-geocoding answer (server response): the stand-in never sends one (no caller asks).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
