package org.us_vo.www;

/**
 * The answer of QueryRegistry: the matching resources.
 */
public class ArrayOfSimpleResource {
    protected SimpleResource[] _simpleResource;

    /**
     * The array is kept as given, so later changes to it show through.
     */
    public ArrayOfSimpleResource(SimpleResource[] simpleResource) {
        _simpleResource = simpleResource;
    }

    public SimpleResource[] getSimpleResource() {
        return _simpleResource;
    }
}
