package com.syvavex.callingwifi.Model;

/**
 * Holds a brand's name and image as strings, and both stay null until set.
 */
public class DeviceSuport {
    String name, image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
