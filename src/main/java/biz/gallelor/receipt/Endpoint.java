/*
 * Holds an endpoint name, an optional version and an ordered list of path segments, created only
 * through the of factories. A null segments array yields an empty list.
 */
package biz.gallelor.receipt;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoint name with an optional version and its path segments.
 */
public class Endpoint {


    public final String name;
    public final String version;
    public final List<String> segments = new ArrayList<String>();

    private Endpoint(String name, String version, String... segments) {
        this.name = name;
        this.version = version;
        if(segments != null){
            for(String seg : segments){
                this.segments.add(seg);
            }
        }
    }

    private Endpoint(String name, String... segments) {
        this.name = name;
        this.version = null;
        if(segments != null){
            for(String seg : segments){
                this.segments.add(seg);
            }
        }
    }

    /**
     * Only chosen when the third argument is a String[] or null. of("users", "v1") goes to the
     * varargs overload, so its version is null and its segments are ["v1"].
     */
    public static Endpoint of(String name, String version, String[] segments){
        return new Endpoint(name, version, segments);
    }

    public static Endpoint of(String name, String... segments){
        return new Endpoint(name, segments);
    }

}
