package solberel.resource;

/** Finds the resources (files and folders) under a document root by their virtual path. */
public interface ResourceManager {

    /**
     * The folder that virtual paths are resolved from.
     */
    String getDocumentRoot();

    /** The resource at a virtual path ("/dir/file"), or null. */
    Resource getResource(String path);

    Resource getAbsoluteResource(String path);

    String getRealPath(String path);
}
