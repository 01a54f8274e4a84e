// Replacement for the PowerPreference library: describes the map class, key class and value
// class that PowerPreference.Preference.getMap should build from a stored JSON map.
package com.preference;

public class MapStructure {

    final Class<?> mapClass;
    final Class<?> keyClass;
    final Class<?> valueClass;

    private MapStructure(Class<?> mapClass, Class<?> keyClass, Class<?> valueClass) {
        this.mapClass = mapClass;
        this.keyClass = keyClass;
        this.valueClass = valueClass;
    }

    public static MapStructure create(Class<?> mapClass, Class<?> keyClass, Class<?> valueClass) {
        return new MapStructure(mapClass, keyClass, valueClass);
    }
}
