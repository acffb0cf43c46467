// Stand-in server's data (part of the AMap search stand-in): the area tree read once from district.txt, found at the path in
// system property amap.district.file, else as class-path resource com/amap/api/services/district.txt, else at
// stubs/java/com/amap/api/services/district.txt under the working directory. Format: see the file's header.
package com.amap.api.services.core;

import com.amap.api.services.district.DistrictItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class ServerData {
    public static final List<String> LEVELS = Arrays.asList("country", "province", "city", "district");
    private static DistrictItem root;

    /** The country item holding all areas, or null when the data file can't be read. */
    public static synchronized DistrictItem root() {
        if (root == null) {
            try (InputStream in = open()) {
                if (in == null) return null;
                DistrictItem[] last = new DistrictItem[LEVELS.size()];
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                for (String line; (line = reader.readLine()) != null; ) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] p = line.split("\\s+");
                    String[] ll = p[2].split(",");
                    int depth = LEVELS.indexOf(p[0]);
                    DistrictItem item = new DistrictItem(p[1], p[0],
                            new LatLonPoint(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
                    if (depth == 0) root = item;
                    else last[depth - 1].getSubDistrict().add(item);
                    last[depth] = item;
                }
            } catch (Exception e) {
                root = null;
            }
        }
        return root;
    }

    private static InputStream open() throws Exception {
        String path = System.getProperty("amap.district.file");
        if (path != null) return new FileInputStream(path);
        InputStream in = ServerData.class.getClassLoader().getResourceAsStream("com/amap/api/services/district.txt");
        if (in != null) return in;
        File file = new File("stubs/java/com/amap/api/services/district.txt");
        return file.exists() ? new FileInputStream(file) : null;
    }
}
