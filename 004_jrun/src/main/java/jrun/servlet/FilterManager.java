package jrun.servlet;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import jrun.servlet.metadata.FilterMappingMetaData;
import jrun.servlet.metadata.FilterMetaData;
import jrun.servlet.metadata.WebAppMetaData;
import jrun.servlet.security.SecurityFilter;
import jrun.servlet.security.WebAppSecurity;

import solberel.logger.Logger;
import solberel.util.RB;

/**
 * FilterManager
 */
public class FilterManager {

    protected Logger logger;

    protected ClassLoader loader;

    protected ServletContext context;

    protected WebAppMetaData webAppMetaData;

    protected WebAppSecurity appSecurity;

    protected Hashtable filterObjects;

    protected Vector filterMappings;

    /**
     * Number of mappings, not filters; a filter mapped twice counts twice. Set by init, it bounds
     * every mask index.
     */
    protected int count = 0;

    // Above this many mappings a BitSet is used instead of a long mask
    public static final int MASK_BUCKET_SIZE = 64;

    /**
     * One cached chain per distinct set of matching mappings, reused across requests.
     */
    protected Vector filterChains;

    protected FilterManager(ServletContext context, Logger logger,
        ClassLoader loader) {
        this.context = context;
        this.logger = logger;
        this.loader = loader;
    }


    public static FilterManager create(ServletContext context,
        WebAppMetaData metadata,
        WebAppSecurity appSecurity,
        Logger logger, 
        ClassLoader loader) {

        // Returns null when metadata is null or no mapping was created, so callers treat null as
        // no filtering.
        FilterManager fm = null;

        if(metadata != null) {
            fm = new FilterManager(context, logger, loader);
            fm.init(metadata, appSecurity);
            // Do not have filters that satistfy the WebAppMetaData
            // and security filter settings.
            if(fm.count() == 0)
                fm = null;
        }
        return fm;
    }


    public int count() {
        return count;
    }


    protected void init(WebAppMetaData metadata, WebAppSecurity appSecurity) {
        webAppMetaData = metadata;
        this.appSecurity = appSecurity;
        filterObjects = new Hashtable();
        filterMappings = new Vector();
        filterChains = new Vector();

        // Register the security filters first
        FilterObject filterObj;
        // Security filters are registered before the web application's mappings, so they get the
        // lowest indices. Chains are built in index order, so they run first.
        Iterator iterator = appSecurity.getSecurityFilters();
        while (iterator.hasNext()) {
            filterObj = (FilterObject) iterator.next();
            // Cache the security filters by name
            filterObjects.put(filterObj.getFilterName(), filterObj);
            // Save the filter mapping to retrive the filter object when
            // applying filters
            String mapping = ((SecurityFilter)filterObj.getFilter()).getMapping();
            int mapType = FilterMapping.URL_MAPPING;
            createMapping(mapping, mapType, filterObj);
         }

        // Create the mappings for the filters declared in the web
        // application metadata, loading each filter once.
        Iterator it = metadata.getFilterMappings();
        while (it.hasNext()) {
            FilterMappingMetaData mapping = 
                (FilterMappingMetaData) it.next();
            String name = mapping.getFilterName();
            FilterMetaData filterMetadata = metadata.getFilter(name);
            if (filterMetadata == null) {
                logger.logWarning(
                    RB.getString(
                    this,
                    "FilterManager.NoFilter",
                    name));
                continue;
            }

            // Use either the url pattern or servlet name to determine what
            // the filter should be applied to
            int mapType = FilterMapping.SERVLET_NAME;
            String map = mapping.getServletName();
            // A servlet name takes precedence; the URL pattern is used only when no servlet name
            // is given.
            if (mapping.getServletName() == null) {
                mapType = FilterMapping.URL_MAPPING;
                map = mapping.getURLPattern();
            }

            String className = filterMetadata.getFilterClass();
            if (className == null) {
                logger.logWarning(
                    RB.getString(
                    this,
                    "FilterManager.NoFilterClass",
                    name));
                continue;
            }

            // Each filter name is loaded once. Several mappings of the same name share one
            // instance.
            FilterObject fo = (FilterObject)filterObjects.get(name);
            if (fo == null) {
                // If we have not already created the filter then create it
                fo = loadFilter(name, className, filterMetadata);
            }
            // A failed load is logged and only its mapping is skipped. Nothing is cached, so a
            // later mapping of the same name tries again.
            if (fo != null) {
                // Create the filter mapping that will be used when process
                // requests to see if they need to apply the filters
                createMapping(map, mapType, fo);
            }
        }
        count = filterMappings.size();
    }

    protected void createMapping(String map, int mapType, 
        FilterObject fo) {
    FilterMapping fm = new FilterMapping(map, mapType, fo);
        filterMappings.addElement(fm);
        if (logger.isDebugEnabled()) {
            logger.logDebug(
                RB.getString(
                this,
                "FilterManager.CreatedFilter",
                fo, map));
        }
    }

    protected FilterObject loadFilter(String name, String className, 
        FilterMetaData filterMetadata) {

        FilterObject fo = null;

        try {
            Filter f = null;
            Object o = loader.loadClass(className).newInstance();
            if (!(o instanceof Filter)) {
                logger.logError(
                    RB.getString(
                    this,
                    "FilterManager.NotFilter",
                    name, className));
            } else {
                f = (Filter)o;
                fo = new FilterObject(context, f, filterMetadata);
                fo.init();
                filterObjects.put(name, fo);
            }
        } catch (Exception ex) {
            fo = null;
            logger.logError(
                RB.getString(
                this,
                "FilterManager.FilterClassError",
                name), ex);
        }
        return fo;
    }

    public Servlet getFilterChain(Servlet servlet, 
        HttpServletRequest request) {

        // Determine if there is a set of filters that apply to this
        // request and the given servlet so create the filter chain.

        // Determine the request path to test the mapping tables
        String path = request.getServletPath();
        String info = request.getPathInfo();
        if(info != null) {
            path = path.concat(info);
        }

        // Determine the servlet name so it can be tested with the
        // mapping that contain servlet names.
        String servletName = null;
        // Only a ForwardRequest supplies a servlet name. For other requests, servlet-name mappings
        // never match.
        if (request instanceof ForwardRequest) {
            servletName = ((ForwardRequest)request).getServletName();
        }

        // Up to 64 mappings fit in bits 0 to 63 of a long; beyond that a BitSet sized to count is
        // used. Example: if mappings 0 and 2 match, shortMask is 5.
        long shortMask = 0;
        BitSet longMask = null;
        if (count > MASK_BUCKET_SIZE) {
            longMask = new BitSet(count);
        }
        int numFilters = 0;
        for (int i = 0; i < count; i++) {
            FilterMapping fm = (FilterMapping)filterMappings.elementAt(i);
            boolean mapit = fm.applyMapping(path, servletName);
            if (mapit) {
                shortMask = setMask(shortMask, longMask, i);
                numFilters++;
            }
        }

        // With no match, the servlet is returned unchanged.
        if (numFilters > 0) {
            FilterChain chain = null;
            // Determine if we have already created a filter chain for
            // this filter bitmask
            for (int i = 0; i < filterChains.size(); i++) {
                FilterChain fc = (FilterChain)filterChains.elementAt(i);
                if (fc.equals(shortMask, longMask)) {
                    chain = fc;
                    break;
                }
            }
            if (chain == null) {
                chain = new FilterChain(shortMask, longMask);
                // Build the chain's list of filters from the bit mask
                long bit = 1;
                for (int i = 0; i < count; i++) {
                    boolean rc = false;
                    if (longMask != null) {
                        rc = longMask.get(i);
                    } else {
                        rc = (shortMask & bit) != 0;
                        bit = (bit << 1);
                    }
                    if (rc) {
                        FilterMapping fm = 
                            (FilterMapping)filterMappings.elementAt(i);
                        chain.addFilter(fm.getFilter());
                    } 
                }
                // Store the chain so subsequent requests do not need
                // to create them
                filterChains.addElement(chain);
            }
            // A cached chain is re-initialised with the current servlet on every request.
            chain.init(servlet);
            servlet = chain;
        } 
        
        return servlet;
    }


    /**
     * Returns the updated short mask. When a BitSet is in use the short mask comes back unchanged.
     * The long path only runs with count at most 64, so index stays below 64.
     */
    protected long setMask(long shortMask, BitSet longMask, int index) {
        if (longMask != null) {
            longMask.set(index);
        } else { 
            long n = (1L << index);
            shortMask |= n;
        }
        return shortMask;
    }


    /**
     * Old filters are destroyed first. init then replaces the filter objects, mappings and chain
     * cache with new collections, so no old chain survives.
     */
    public void reload(ClassLoader loader) {
        destroyFilters();
        logger.logInfo(
            RB.getString(
            this,
            "FilterManager.Reloading"));
        this.loader = loader;
        init(webAppMetaData, appSecurity);
    }

    /**
     * Chains are dropped first so the cache no longer returns chains whose filters are destroyed.
     */
    public void destroy() {
        clearChainCache();
        destroyFilters();
    }

    protected void clearChainCache() {
        // Remove all of the filter chains so that they get reinitialized
        // the next request.
        filterChains.removeAllElements();
    }

    /**
     * filterObjects is keyed by name, so each filter is destroyed once even if it was mapped
     * several times.
     */
    protected void destroyFilters() {
        Enumeration enumeration = filterObjects.elements();
        while(enumeration.hasMoreElements()) {
            FilterObject fo = (FilterObject) enumeration.nextElement();
            fo.destroy();
        }
    }
}
