/*
 * Read-only mapping of the search reply, with each pharmacy as a nested Data entry. No setters
 * exist, so values come only through deserialization.
 */
package com.galdador.model;

import java.io.Serializable;
import java.util.List;

/** Bare reply of the pharmacy map search (datasearch around/local): status 1 = OK, the pharmacies in datas. */
public class PharmacyInfo implements Serializable {
    /**
     * An absent status leaves the int default 0, which differs from the OK value 1.
     */
    private int status;
    private String info;
    private List<Data> datas;

    public int getStatus() { return status; }
    public String getInfo() { return info; }
    public List<Data> getDatas() { return datas; }

    public static class Data implements Serializable {
        private String _name;
        private String _address;
        /**
         * Longitude comes first, so "121.5,31.2" splits on the comma into lng 121.5 and lat 31.2.
         */
        private String _location;
        private String tel;

        public String get_name() { return _name; }
        public String get_address() { return _address; }
        /** "lng,lat". */
        public String get_location() { return _location; }
        public String getTel() { return tel; }
    }
}
